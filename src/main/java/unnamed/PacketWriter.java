package unnamed;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Writes to the connection's output on its own thread, one packet at a time (RunnableTask kind 22). */
public final class PacketWriter {
    public final OutputStream output;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PacketWriter(OutputStream output) {
        this.output = output;
    }

    /** The lines go out joined by CRLF as one packet. */
    public void writeLines(List<String> lines) {
        byte[] packet = new TextJoiner(RtspUtil.LINE_SEPARATOR, (byte) 2).join(lines).getBytes(StandardCharsets.UTF_8);
        executor.execute(new RunnableTask(this, packet, (byte) 22));
    }

    void close() {
        executor.shutdown();
    }
}
