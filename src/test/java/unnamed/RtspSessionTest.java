package unnamed;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspSessionTest {
    private static final String TCP = "RTP/AVP/TCP;unicast;interleaved=0-1";
    private ServerSocket server;
    private String base;
    private final List<Throwable> failures = new ArrayList<>();
    private final List<Object> started = new ArrayList<>();
    private RtspConnection client;
    private Socket peer;
    private BufferedReader in;

    @Before
    public void setUp() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        base = "rtsp://127.0.0.1:" + server.getLocalPort() + "/s";
    }

    @After
    public void tearDown() throws IOException {
        if (peer != null) {
            client.close();
            peer.close();
        }
        server.close();
    }

    @Test
    public void sessionRunsOptionsThroughPlayAndKeepsAlive() throws Exception {
        List<String> r = describe("", TCP);
        assertEquals("DESCRIBE " + base + " RTSP/1.0", r.get(0));
        assertEquals("application/sdp", header(r, "Accept"));
        reply(r, "200 OK", "v=0\r\nm=video 0 RTP/AVP 96\r\na=control:t1\r\nm=audio 0 RTP/AVP 97\r\na=control:t2\r\n");
        r = request();
        assertEquals("SETUP " + base + "/t1 RTSP/1.0", r.get(0));
        assertEquals(TCP, header(r, "Transport"));
        reply(r, "200 OK", "", "Session: abc", "Transport: " + TCP);
        r = request();
        assertEquals("SETUP " + base + "/t2 RTSP/1.0", r.get(0));
        assertEquals("abc", header(r, "Session"));
        reply(r, "200 OK", "", "Session: abc;timeout=60", "Transport: " + TCP);
        r = request();
        assertEquals("PLAY " + base + " RTSP/1.0", r.get(0));
        reply(r, "200 OK", "", "Range: npt=1.5-", "RTP-Info: url=" + base + "/t1;seq=7;rtptime=9");
        waitFor(() -> !started.isEmpty());
        assertEquals(1_500_000L, started.get(0));
        assertEquals(7, ((RtpInfoParser.Entry) ((List<?>) started.get(1)).get(0)).sequence);
        client.seekTo(2_000_000);
        r = request();
        assertEquals("PAUSE " + base + " RTSP/1.0", r.get(0));
        write("$\u0000\u0000\u0002ab");
        reply(r, "200 OK", "");
        assertEquals("npt=2.000-", header(request(), "Range"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("OPTIONS " + base + " RTSP/1.0", request().get(0));
    }

    @Test
    public void publicListWithoutDescribeFails() throws Exception {
        start("", TCP);
        reply(request(), "200 OK", "", "Public: OPTIONS, SETUP");
        assertEquals("DESCRIBE not supported.", failure().getMessage());
    }

    @Test
    public void setupReplyWithoutSessionFails() throws Exception {
        reply(setup(TCP), "200 OK", "", "Transport: " + TCP);
        assertTrue(failure().getCause() instanceof MalformedDataException);
    }

    @Test
    public void redirectFollowsLocationElseFails() throws Exception {
        String other = "rtsp://127.0.0.1:" + server.getLocalPort() + "/other";
        reply(describe("", TCP), "302 Moved", "", "Location: " + other.replace("//", "//u:p@"));
        List<String> r = request();
        assertEquals("DESCRIBE " + other + " RTSP/1.0", r.get(0));
        reply(r, "401 Unauthorized", "", "WWW-Authenticate: Basic realm=\"r\"");
        r = request();
        assertEquals("Basic dTpw", header(r, "Authorization"));
        reply(r, "301 Moved", "");
        assertEquals("Redirection without new location.", failure().getMessage());
    }

    @Test
    public void redirectToAnotherHostDropsTheCredentials() throws Exception {
        List<String> r = describe("user:pass@", TCP);
        reply(r, "302 Moved", "", "Location: rtsp://other.invalid/s");
        r = request();
        assertEquals("DESCRIBE rtsp://other.invalid/s RTSP/1.0", r.get(0));
        reply(r, "401 Unauthorized", "", "WWW-Authenticate: Basic realm=\"r\"");
        assertEquals("DESCRIBE 401", failure().getMessage());
    }

    @Test
    public void unauthorizedRetriesOnceThenFails() throws Exception {
        List<String> r = describe("user:pass@", TCP);
        reply(r, "401 Unauthorized", "", "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"");
        List<String> retry = request();
        assertTrue(header(retry, "Authorization").startsWith("Digest username=\"user\""));
        assertEquals(Integer.parseInt(header(r, "CSeq")) + 1, Integer.parseInt(header(retry, "CSeq")));
        reply(retry, "401 Unauthorized", "", "WWW-Authenticate: Basic realm=\"r\"");
        assertEquals("DESCRIBE 401", failure().getMessage());
    }

    @Test
    public void udpSetupRefusedWith461Fails() throws Exception {
        reply(setup("RTP/AVP;unicast;client_port=5000-5001"), "461 Unsupported Transport", "");
        Throwable failure = failure();
        assertEquals("SETUP 461", failure.getMessage());
        assertTrue(failure instanceof UnsupportedTransportFailure);
    }

    @Test
    public void unmatchedReplyIsDroppedAndServerRequestGets405() throws Exception {
        reply(setup(TCP), "200 OK", "", "Session: abc", "Transport: " + TCP);
        List<String> play = request();
        write("RTSP/1.0 200 OK\r\nCSeq: 99\r\n\r\nGET_PARAMETER " + base + " RTSP/1.0\r\nCSeq: 40\r\n\r\n");
        assertEquals(List.of("RTSP/1.0 405 Method Not Allowed", "CSeq: 40", "Session: abc"), request());
        reply(play, "404 Not Found", "");
        assertEquals("PLAY 404", failure().getMessage());
    }

    @Test
    public void packetWriteReachesOutputOrIsDropped() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        new RunnableTask(new PacketWriter(output), new byte[] {36, 0, 1}, (byte) 22).run();
        assertArrayEquals(new byte[] {36, 0, 1}, output.toByteArray());
        // An unconnected pipe throws IOException on write.
        new RunnableTask(new PacketWriter(new PipedOutputStream()), new byte[] {1}, (byte) 22).run();
    }

    private void start(String userInfo, String transport) throws IOException {
        client = new RtspConnection(Uri.parse(base.replace("//", "//" + userInfo)), transport,
                (message, cause) -> failures.add(cause != null ? cause : new Exception(message)),
                (startUs, rtpInfo) -> started.addAll(List.of(startUs, rtpInfo)));
        client.start();
        peer = server.accept();
        peer.setSoTimeout(5000);
        in = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF_8));
    }

    private List<String> describe(String userInfo, String transport) throws Exception {
        start(userInfo, transport);
        reply(request(), "200 OK", "", "Public: OPTIONS, DESCRIBE, SETUP, PLAY");
        return request();
    }

    private List<String> setup(String transport) throws Exception {
        reply(describe("", transport), "200 OK", "v=0\r\nm=video 0 RTP/AVP 96\r\na=control:*\r\n");
        return request();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private List<String> request() throws Exception {
        waitFor(in::ready);
        List<String> lines = new ArrayList<>();
        for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
            lines.add(line);
        }
        return lines;
    }

    private Throwable failure() throws Exception {
        waitFor(() -> !failures.isEmpty());
        return failures.get(0);
    }

    private static String header(List<String> request, String name) {
        for (String line : request) {
            if (line.startsWith(name + ": ")) {
                return line.substring(name.length() + 2);
            }
        }
        return null;
    }

    private void reply(List<String> request, String status, String body, String... headers) throws IOException {
        StringBuilder message = new StringBuilder("RTSP/1.0 " + status + "\r\nCSeq: " + header(request, "CSeq") + "\r\n");
        for (String h : headers) {
            message.append(h).append("\r\n");
        }
        if (!body.isEmpty()) {
            message.append("Content-Length: ").append(body.length()).append("\r\n");
        }
        write(message.append("\r\n").append(body).toString());
    }

    private void write(String text) throws IOException {
        peer.getOutputStream().write(text.getBytes(UTF_8));
    }
}
