package unnamed;

/**
 * One speed/pitch stream. The time stretch finds the pitch period and overlap-adds whole periods,
 * dropping them to speed up and repeating them to slow down; the pitch change then resamples.
 */
public final class SonicState {
    private static final int MIN_PITCH_HZ = 65;
    private static final int MAX_PITCH_HZ = 400;
    // The pitch search first runs on a mono signal brought down to about this rate.
    private static final int SEARCH_RATE = 4000;

    public final int sampleRate;
    public final int channelCount;
    public final float speed;
    public final float pitch;
    /** Input sample rate over output sample rate. */
    public final float rate;
    public final int minPeriod;
    public final int maxPeriod;
    public final int maxRequiredFrameCount;
    public final SonicEngine engine;

    public int inputFrameCount;
    public int outputFrameCount;
    public int pitchFrameCount;
    public int oldRatePosition;
    public int newRatePosition;
    public int remainingInputToCopyFrameCount;
    public int prevPeriod;
    /** Output frames still owed through rounding frame counts in the time stretch. */
    public double accumulatedSpeedAdjustmentError;

    public SonicState(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate,
            boolean isFloat) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        rate = (float) sampleRate / outputSampleRate;
        minPeriod = sampleRate / MAX_PITCH_HZ;
        maxPeriod = sampleRate / MIN_PITCH_HZ;
        maxRequiredFrameCount = 2 * maxPeriod;
        engine = new SonicEngine(this, isFloat);
    }

    /** Turns the buffered input into output as far as it goes. */
    public void processStreamInput() {
        int originalOutputFrameCount = outputFrameCount;
        // Pitch p at speed s: stretch time by s / p, then resample by p.
        float stretch = speed / pitch;
        float resample = rate * pitch;
        if (stretch > 1.00001f || stretch < 0.99999f) {
            changeSpeed(stretch);
        } else {
            appendInput(0, inputFrameCount);
            removeInput(inputFrameCount);
        }
        if (resample != 1f) {
            adjustRate(resample, originalOutputFrameCount);
        }
    }

    private void changeSpeed(float stretch) {
        if (inputFrameCount < maxRequiredFrameCount) {
            return;
        }
        int position = 0;
        do {
            if (remainingInputToCopyFrameCount > 0) {
                int frames = Math.min(maxRequiredFrameCount, remainingInputToCopyFrameCount);
                appendInput(position, frames);
                remainingInputToCopyFrameCount -= frames;
                position += frames;
            } else {
                int period = findPitchPeriod(position);
                position += stretch > 1f
                        ? period + skipPeriod(position, stretch, period)
                        : insertPeriod(position, stretch, period);
            }
        } while (position + maxRequiredFrameCount <= inputFrameCount);
        removeInput(position);
    }

    /** Speeding up: a period fades into the next one. Returns the frames output. */
    private int skipPeriod(int position, float stretch, int period) {
        int frames;
        if (stretch >= 2f) {
            frames = rounded(period / (stretch - 1f));
        } else {
            frames = period;
            remainingInputToCopyFrameCount = rounded(period * (2f - stretch) / (stretch - 1f));
        }
        engine.ensureOutput(frames);
        engine.overlapAdd(frames, outputFrameCount, position, position + period);
        outputFrameCount += frames;
        return frames;
    }

    /** Slowing down: a period is output, then played again fading in. Returns the frames used. */
    private int insertPeriod(int position, float stretch, int period) {
        int frames;
        if (stretch < 0.5f) {
            frames = rounded(period * stretch / (1f - stretch));
        } else {
            frames = period;
            remainingInputToCopyFrameCount = rounded(period * (2f * stretch - 1f) / (1f - stretch));
        }
        engine.ensureOutput(period + frames);
        engine.copy(engine.input, position, engine.output, outputFrameCount, period);
        engine.overlapAdd(frames, outputFrameCount + period, position + period, position);
        outputFrameCount += period + frames;
        return frames;
    }

    /** Rounds a frame count, carrying the rounding over to the next one. */
    private int rounded(double exact) {
        double wanted = exact + accumulatedSpeedAdjustmentError;
        int frames = (int) Math.round(wanted);
        accumulatedSpeedAdjustmentError = wanted - frames;
        return frames;
    }

    private int findPitchPeriod(int position) {
        int skip = Math.max(1, sampleRate / SEARCH_RATE);
        engine.downSample(position, skip, maxRequiredFrameCount / skip);
        int period = bestPeriod(minPeriod / skip, maxPeriod / skip);
        if (skip > 1) {
            engine.downSample(position, 1, maxRequiredFrameCount);
            period = bestPeriod(Math.max(minPeriod, (period - 1) * skip),
                    Math.min(maxPeriod, (period + 1) * skip));
        }
        // The previous period is kept when it fits nearly as well, so the period doesn't jitter.
        if (prevPeriod >= minPeriod && prevPeriod <= maxPeriod
                && engine.difference(prevPeriod) / prevPeriod
                        <= 1.05 * engine.difference(period) / period) {
            period = prevPeriod;
        }
        prevPeriod = period;
        return period;
    }

    /** The period with the least average difference between the signal and itself shifted. */
    private int bestPeriod(int from, int to) {
        int best = from;
        double bestScore = Double.MAX_VALUE;
        for (int period = from; period <= to; period++) {
            double score = engine.difference(period) / period;
            if (score < bestScore) {
                bestScore = score;
                best = period;
            }
        }
        return best;
    }

    /** Resamples the output made since originalOutputFrameCount by linear interpolation. */
    private void adjustRate(float resample, int originalOutputFrameCount) {
        if (outputFrameCount == originalOutputFrameCount) {
            return;
        }
        long oldRate = sampleRate;
        long newRate = (long) (sampleRate / resample);
        int frames = outputFrameCount - originalOutputFrameCount;
        engine.ensurePitch(frames);
        engine.copy(engine.output, originalOutputFrameCount, engine.pitchBuffer, pitchFrameCount, frames);
        pitchFrameCount += frames;
        outputFrameCount = originalOutputFrameCount;
        for (int position = 0; position < pitchFrameCount - 1; position++) {
            // Output frame n lies at n * oldRate and input frame m at m * newRate on one time line.
            while ((oldRatePosition + 1) * newRate > newRatePosition * oldRate) {
                engine.ensureOutput(1);
                engine.interpolate(outputFrameCount, position,
                        (oldRatePosition + 1) * newRate - newRatePosition * oldRate, newRate);
                newRatePosition++;
                outputFrameCount++;
            }
            if (++oldRatePosition == oldRate) {
                oldRatePosition = 0;
                newRatePosition = 0;
            }
        }
        // The last frame stays as the left neighbour for the next call.
        int used = pitchFrameCount - 1;
        engine.copy(engine.pitchBuffer, used, engine.pitchBuffer, 0, 1);
        pitchFrameCount = 1;
    }

    private void appendInput(int position, int frames) {
        engine.ensureOutput(frames);
        engine.copy(engine.input, position, engine.output, outputFrameCount, frames);
        outputFrameCount += frames;
    }

    private void removeInput(int frames) {
        engine.copy(engine.input, frames, engine.input, 0, inputFrameCount - frames);
        inputFrameCount -= frames;
    }
}
