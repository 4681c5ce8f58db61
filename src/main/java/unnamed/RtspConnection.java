package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.common.collect.ImmutableMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Locale;

/**
 * An RTSP client session over one socket. Replies and server requests are read on a reader thread and run,
 * whole, as RunnableTask kind 21 on the thread that made the client. States: -1 not set up, 0 setting up,
 * 1 ready, 2 playing.
 */
public final class RtspConnection {
    static final long TIME_UNSET = -9223372036854775807L;

    public final MultiMessage messageChannel = new MultiMessage(this);
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final SessionListener sessionListener;
    public final PlaybackListener playbackListener;
    public Uri uri;
    public String sessionId;
    public int state = -1;
    public long sessionTimeoutMs = 60_000;
    public long pendingSeekPositionUs = TIME_UNSET;
    public KeepAliveTask keepAlive;
    public UserCredentials userInfo;
    public AuthChallenge authInfo;
    public boolean authRequested;
    public PacketWriter writer;
    final Handler handler = new Handler(Looper.myLooper());
    final ArrayDeque<Uri> pendingTracks = new ArrayDeque<>();
    private final RtspResponseHandler responseHandler = new RtspResponseHandler(this);
    private final String transport;
    private Socket socket;

    /** transport is the SETUP Transport value, e.g. "RTP/AVP/TCP;unicast;interleaved=0-1". */
    public RtspConnection(Uri uri, String transport, SessionListener sessionListener,
            PlaybackListener playbackListener) {
        this.uri = uri;
        this.transport = transport;
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        userInfo = RtspUtil.parseUserInfo(uri);
    }

    /** Connects (port 554 unless the URI names one), starts reading and sends OPTIONS. */
    public void start() throws IOException {
        socket = new Socket(uri.getHost(), uri.getPort() == -1 ? 554 : uri.getPort());
        writer = new PacketWriter(socket.getOutputStream());
        PushbackInputStream input = new PushbackInputStream(new BufferedInputStream(socket.getInputStream()));
        Thread reader = new Thread(() -> readMessages(input), "RtspConnection");
        reader.setDaemon(true);
        reader.start();
        messageChannel.send(messageChannel.buildRequest(4, null, ImmutableMap.of(), uri));
    }

    /** Seeks while playing: PAUSE now, PLAY from positionUs when the PAUSE is answered. */
    public void seekTo(long positionUs) {
        pendingSeekPositionUs = positionUs;
        messageChannel.send(messageChannel.buildRequest(5, sessionId, ImmutableMap.of(), uri));
    }

    public void close() throws IOException {
        if (keepAlive != null) {
            keepAlive.running = false;
            handler.removeCallbacks(keepAlive);
        }
        writer.close();
        socket.close();
    }

    /** Sets up the next kept track, or sends PLAY once all are set up. */
    void continueSetup() {
        Uri track = pendingTracks.poll();
        if (track == null) {
            play(pendingSeekPositionUs == TIME_UNSET ? 0 : pendingSeekPositionUs);
            return;
        }
        state = 0;
        messageChannel.send(messageChannel.buildRequest(10, sessionId, ImmutableMap.of("Transport", transport), track));
    }

    void play(long positionUs) {
        String range = String.format(Locale.US, "npt=%.3f-", positionUs / 1_000_000.0);
        messageChannel.send(messageChannel.buildRequest(6, sessionId, ImmutableMap.of("Range", range), uri));
    }

    void dispatchError(PlaybackFailure error) {
        sessionListener.onSessionFailure(error.getMessage(), error);
    }

    /**
     * Reads messages until the socket closes: the start line, headers, a blank line, Content-Length bytes.
     * Interleaved binary packets ('$', channel, 2-byte length, data) between them are skipped.
     */
    private void readMessages(PushbackInputStream input) {
        try {
            int first;
            while ((first = input.read()) != -1) {
                if (first == '$') {
                    DataInputStream packet = new DataInputStream(input);
                    packet.readUnsignedByte();
                    packet.readFully(new byte[packet.readUnsignedShort()]);
                    continue;
                }
                input.unread(first);
                String line = readLine(input);
                if (line == null) {
                    break;
                }
                if (line.isEmpty()) {
                    continue;
                }
                ListBuilder<String> lines = new ListBuilder<>(8);
                int contentLength = 0;
                do {
                    lines.add(line);
                    if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                        contentLength = Integer.parseInt(line.substring(15).trim());
                    }
                    line = readLine(input);
                } while (line != null && !line.isEmpty());
                lines.add("");
                if (contentLength > 0) {
                    byte[] body = new byte[contentLength];
                    new DataInputStream(input).readFully(body);
                    for (String bodyLine : new String(body, StandardCharsets.UTF_8).split("\r?\n")) {
                        lines.add(bodyLine);
                    }
                }
                handler.post(new RunnableTask(responseHandler, lines.build(), (byte) 21));
            }
        } catch (IOException e) {
            // The socket closed; reading ends.
        }
    }

    /** One line without its CR LF, or null at the end of the stream. */
    private static String readLine(InputStream input) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = input.read()) != '\n') {
            if (b == -1) {
                return null;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
