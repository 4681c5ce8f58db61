/*
 * Measures SonicAudioProcessor output on a one-second 440 Hz tone. run derives duration from the
 * number of frames returned and frequency from rising zero crossings. The test checks that speed
 * changes length while pitch changes frequency, for mono 16-bit and stereo float input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class MediaSonicAudioProcessorTest {

    /** Runs one second of 440 Hz through a new processor; returns {seconds out, Hz out}. */
    private static double[] run(float speed, float pitch, int channels, int encoding) throws Exception {
        SonicAudioProcessor p = new SonicAudioProcessor();
        p.speed = speed;
        p.pitch = pitch;
        p.configure(new AudioFormat(44100, channels, encoding));
        p.flush();
        // encoding is the number of bytes per sample: 2 writes shorts and 4 writes floats, in
        // native byte order.
        ByteBuffer in = ByteBuffer.allocateDirect(44100 * channels * encoding).order(ByteOrder.nativeOrder());
        for (int i = 0; i < 44100 * channels; i++) {
            // i / channels is the frame index, so every channel of a frame gets the same sample.
            double v = 0.5 * Math.sin(2 * Math.PI * 440 * (i / channels) / 44100);
            if (encoding == 2) in.putShort((short) (v * 32767)); else in.putFloat((float) v);
        }
        in.flip();
        p.queueInput(in);
        p.queueEndOfStream();
        int frames = 0, crossings = 0;
        double last = 0;
        while (!p.isEnded()) {
            ByteBuffer out = p.getOutput();
            for (; out.hasRemaining(); frames++) {
                double v = encoding == 2 ? out.getShort() : out.getFloat();
                for (int c = 1; c < channels; c++) {
                    if (encoding == 2) out.getShort(); else out.getFloat();
                }
                // Only the first channel is tracked. Each cycle gives one rising crossing, so
                // crossings * 44100 / frames estimates Hz; for example, speed 2 gives about 22050
                // frames and 220 crossings, which is 440 Hz.
                if (last < 0 && v >= 0) crossings++;
                last = v;
            }
        }
        // scaleDuration must scale by the output-to-input byte ratio, so half the bytes maps
        // 1,000,000 µs to 500,000.
        assertEquals(1_000_000 * p.outputBytes / p.inputBytes, p.scaleDuration(1_000_000));
        return new double[] {frames / 44100.0, crossings * 44100.0 / frames};
    }

    @Test
    public void changesSpeedAndPitch() throws Exception {
        double[] fast = run(2, 1, 1, 2);
        assertEquals(0.5, fast[0], 0.01);
        assertEquals(440, fast[1], 10);
        double[] high = run(1, 2, 1, 2);
        assertEquals(1, high[0], 0.01);
        assertEquals(880, high[1], 15);
        double[] stereoFloat = run(2, 2, 2, 4);
        assertEquals(0.5, stereoFloat[0], 0.01);
        assertEquals(880, stereoFloat[1], 15);

        SonicAudioProcessor p = new SonicAudioProcessor();
        p.configure(new AudioFormat(44100, 2, 2));
        // With speed and pitch left unset, the processor reports itself inactive.
        assertFalse(p.isActive());
        // A 3-byte encoding is rejected.
        assertThrows(UnhandledFormatException.class, () -> p.configure(new AudioFormat(44100, 2, 3)));
    }
}
