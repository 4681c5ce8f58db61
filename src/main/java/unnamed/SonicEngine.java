package unnamed;

import java.nio.ByteBuffer;

/**
 * The sample buffers of a {@link SonicState} (short[] for 16-bit audio, float[] for float audio,
 * interleaved frames) and the loops over them.
 */
public final class SonicEngine {
    private final SonicState state;
    private final int channels;
    private final boolean isFloat;
    Object input;
    Object output;
    Object pitchBuffer;
    /** Mono signal for the pitch search. */
    private double[] down;

    SonicEngine(SonicState state, boolean isFloat) {
        this.state = state;
        this.isFloat = isFloat;
        channels = state.channelCount;
        flush();
    }

    public int bytesPerSample() {
        return isFloat ? 4 : 2;
    }

    /** The output samples. */
    public Object array() {
        return output;
    }

    /** Drops all buffered samples. */
    public void flush() {
        int frames = state.maxRequiredFrameCount;
        input = alloc(frames * channels);
        output = alloc(frames * channels);
        pitchBuffer = alloc(frames * channels);
        down = new double[frames];
    }

    /** Makes room for frames more input frames. */
    public void ensureAdditionalCapacity(int frames) {
        input = grow(input, state.inputFrameCount + frames);
    }

    void ensureOutput(int frames) {
        output = grow(output, state.outputFrameCount + frames);
    }

    void ensurePitch(int frames) {
        pitchBuffer = grow(pitchBuffer, state.pitchFrameCount + frames);
    }

    /** Appends byteCount bytes of samples to the input. */
    public void put(int byteCount, ByteBuffer source) {
        int offset = state.inputFrameCount * channels;
        if (isFloat) {
            source.asFloatBuffer().get((float[]) input, offset, byteCount / 4);
        } else {
            source.asShortBuffer().get((short[]) input, offset, byteCount / 2);
        }
        source.position(source.position() + byteCount);
    }

    /** Writes the first frames output frames to target. */
    public void writeTo(int frames, ByteBuffer target) {
        int samples = frames * channels;
        if (isFloat) {
            target.asFloatBuffer().put((float[]) output, 0, samples);
        } else {
            target.asShortBuffer().put((short[]) output, 0, samples);
        }
        target.position(target.position() + samples * bytesPerSample());
    }

    /** Zeroes frames input frames from sample offset on. */
    public void fillSilence(int offset, int frames) {
        for (int i = offset; i < offset + frames * channels; i++) {
            set(input, i, 0);
        }
    }

    void copy(Object from, int fromFrame, Object to, int toFrame, int frames) {
        System.arraycopy(from, fromFrame * channels, to, toFrame * channels, frames * channels);
    }

    /** Fills the mono search signal with count averages of skip input frames from position on. */
    void downSample(int position, int skip, int count) {
        int samples = skip * channels;
        for (int i = 0; i < count; i++) {
            double sum = 0;
            int start = (position + i * skip) * channels;
            for (int j = 0; j < samples; j++) {
                sum += get(input, start + j);
            }
            down[i] = sum / samples;
        }
    }

    /** Sum of the differences between the search signal and itself shifted by period. */
    double difference(int period) {
        double sum = 0;
        for (int i = 0; i < period; i++) {
            sum += Math.abs(down[i] - down[i + period]);
        }
        return sum;
    }

    /** Output = input at fadeOutFrame fading out plus input at fadeInFrame fading in. */
    void overlapAdd(int frames, int outFrame, int fadeOutFrame, int fadeInFrame) {
        for (int t = 0; t < frames; t++) {
            for (int c = 0; c < channels; c++) {
                double value = get(input, (fadeOutFrame + t) * channels + c) * (frames - t)
                        + get(input, (fadeInFrame + t) * channels + c) * t;
                set(output, (outFrame + t) * channels + c, value / frames);
            }
        }
    }

    /** Output frame from pitch frames pitchFrame and the next, weight / width on the first. */
    void interpolate(int outFrame, int pitchFrame, long weight, long width) {
        for (int c = 0; c < channels; c++) {
            int i = pitchFrame * channels + c;
            double value = get(pitchBuffer, i) * weight + get(pitchBuffer, i + channels) * (width - weight);
            set(output, outFrame * channels + c, value / width);
        }
    }

    private Object alloc(int samples) {
        return isFloat ? new float[samples] : new short[samples];
    }

    private Object grow(Object array, int frames) {
        int have = isFloat ? ((float[]) array).length : ((short[]) array).length;
        if (have >= frames * channels) {
            return array;
        }
        Object bigger = alloc(Math.max(frames * channels, 2 * have));
        System.arraycopy(array, 0, bigger, 0, have);
        return bigger;
    }

    private double get(Object array, int index) {
        return isFloat ? ((float[]) array)[index] : ((short[]) array)[index];
    }

    private void set(Object array, int index, double value) {
        if (isFloat) {
            ((float[]) array)[index] = (float) value;
        } else {
            ((short[]) array)[index] = (short) Math.round(value);
        }
    }
}
