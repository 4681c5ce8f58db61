package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Processes PCM audio buffers; configure, then flush before queueing input. */
public interface AudioProcessor {

    /** Handed out when there is no output. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Returns the output format for inputAudioFormat; it takes effect at the next flush. */
    AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledFormatException;

    boolean isActive();

    void queueInput(ByteBuffer inputBuffer);

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void flush();

    void reset();

    /** Returns the output duration of durationUs of input. */
    long scaleDuration(long durationUs);
}
