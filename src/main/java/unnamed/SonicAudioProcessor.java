/*
 * Changes audio speed, pitch and sample rate by feeding PCM bytes into a SonicState and draining
 * its output frames. configure only records pending formats; these take effect at the next flush
 * while the processor is active, and that flush either builds the SonicState or rewinds it.
 * queueInput pushes frames into the engine, queueEndOfStream pads with silence and trims output to
 * the expected length, and getOutput copies ready frames into a reused direct buffer that is
 * handed out once. inputBytes and outputBytes track totals, so scaleDuration can convert durations
 * by the measured ratio.
 */
package unnamed;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** An {@link AudioProcessor} that changes audio speed and pitch. */
public final class SonicAudioProcessor implements AudioProcessor {

  /** The threshold for which the difference between two pitch/speed factors is negligible. */
  private static final float CLOSE_THRESHOLD = 0.0001f;

  /**
   * Set by queueEndOfStream and cleared by flush and reset; isEnded needs it together with an
   * empty output.
   */
  public boolean inputEnded;
  /**
   * Set by configure; it makes the next active flush build a fresh SonicState instead of rewinding
   * the current one.
   */
  public boolean pendingSonicRecreation;
  public SonicState sonic;
  public AudioFormat inputAudioFormat = AudioFormat.NOT_SET;
  public AudioFormat outputAudioFormat = AudioFormat.NOT_SET;
  public AudioFormat pendingInputAudioFormat = AudioFormat.NOT_SET;
  public AudioFormat pendingOutputAudioFormat = AudioFormat.NOT_SET;
  /**
   * Reused output storage, reallocated only when a drain needs more than its capacity.
   */
  public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
  /**
   * Holds at most one drained buffer; getOutput hands it out and replaces it with EMPTY_BUFFER.
   */
  public ByteBuffer outputBuffer = AudioProcessor.EMPTY_BUFFER;
  /**
   * Byte totals since the last flush or reset, used by scaleDuration.
   */
  public long inputBytes;
  public long outputBytes;

  /** The pitch multiple; 1.0 leaves the pitch unchanged. */
  public float pitch = 1f;

  /** The speed multiple; 1.0 leaves the speed unchanged. */
  public float speed = 1f;

  @Override
  public AudioFormat configure(AudioFormat inputAudioFormat)
      throws UnhandledFormatException {
    int encoding = inputAudioFormat.encoding;
    // Only encodings 2 and 4 are accepted; whether the encoding is 4 is passed to SonicState as a
    // boolean in flush.
    if (encoding != 2 && encoding != 4) {
      throw new UnhandledFormatException(inputAudioFormat);
    }
    int outputSampleRate = inputAudioFormat.sampleRate;

    pendingInputAudioFormat = inputAudioFormat;
    AudioFormat outputFormat =
        pendingOutputAudioFormat = new AudioFormat(outputSampleRate, inputAudioFormat.channelCount, encoding);
    pendingSonicRecreation = true;
    return outputFormat;
  }

  @Override
  public boolean isActive() {
    // A pending output rate of -1 makes the processor inactive. Otherwise it is active when speed
    // or pitch differs from 1 by at least 0.0001, or when the rates differ; a speed of 1.00005
    // counts as 1.
    return pendingOutputAudioFormat.sampleRate != -1
        && (!(Math.abs(speed - 1f) < CLOSE_THRESHOLD)
            || !(Math.abs(pitch - 1f) < CLOSE_THRESHOLD)
            || pendingOutputAudioFormat.sampleRate != pendingInputAudioFormat.sampleRate);
  }

  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    if (!inputBuffer.hasRemaining()) {
      return;
    }

    SonicState sonic = this.sonic;
    // sonic is built only by flush while active, so queueing before that throws
    // NullPointerException here.
    sonic.getClass();
    int inputSize = inputBuffer.remaining();
    inputBytes += inputSize;
    int byteCount = inputBuffer.remaining();
    int channelCount = sonic.channelCount;
    SonicEngine engine = sonic.engine;
    // Only whole frames are counted: 4096 bytes of 2-byte samples in 2 channels give 1024 frames.
    int frameCount = byteCount / (engine.bytesPerSample() * channelCount);
    engine.ensureAdditionalCapacity(frameCount);
    engine.put(byteCount, inputBuffer);
    sonic.inputFrameCount += frameCount;
    sonic.processStreamInput();
  }

  @Override
  public void queueEndOfStream() {
      SonicState sonic = this.sonic;
      if (sonic != null) {
          int inputFrames = sonic.inputFrameCount;
          float sonicSpeed = sonic.speed;
          float sonicPitch = sonic.pitch;
          double rate = sonic.rate * sonicPitch;
          int remainingToCopy = sonic.remainingInputToCopyFrameCount;
          // Expected frames are those already output plus the rest of the input: uncopied input
          // divided by speed over pitch, plus frames still to copy, the carried error and pitch
          // frames, all divided by rate times pitch and rounded to nearest by adding 0.5.
          int expectedOutputFrames = sonic.outputFrameCount
              + (int) (((double) (inputFrames - remainingToCopy) / (sonicSpeed / sonicPitch)
                  + remainingToCopy + sonic.accumulatedSpeedAdjustmentError + sonic.pitchFrameCount) / rate + 0.5);
          sonic.accumulatedSpeedAdjustmentError = 0.0;
          SonicEngine engine = sonic.engine;
          // Pad the input with silence so the remaining frames get processed
          int silenceFrames = sonic.maxRequiredFrameCount * 2;
          engine.ensureAdditionalCapacity(silenceFrames + inputFrames);
          engine.fillSilence(inputFrames * sonic.channelCount, silenceFrames);
          sonic.inputFrameCount = silenceFrames + sonic.inputFrameCount;
          sonic.processStreamInput();
          // Output produced from the padding is cut back to the expected count, never below zero.
          if (sonic.outputFrameCount > expectedOutputFrames) {
              sonic.outputFrameCount = Math.max(expectedOutputFrames, 0);
          }
          // The input counters are cleared because the padded input has been processed.
          sonic.inputFrameCount = 0;
          sonic.remainingInputToCopyFrameCount = 0;
          sonic.pitchFrameCount = 0;
      }
    inputEnded = true;
  }

  @Override
  public ByteBuffer getOutput() {
      SonicState sonic = this.sonic;
      if (sonic != null) {
          SonicEngine engine = sonic.engine;
          int channelCount = sonic.channelCount;
          Checks.checkState(sonic.outputFrameCount >= 0);
          int outputSamples = sonic.outputFrameCount * channelCount;
          int outputSize = engine.bytesPerSample() * outputSamples;
          if (outputSize > 0) {
              // The direct buffer grows only when it is too small; otherwise it is cleared and
              // reused, so a buffer returned earlier is overwritten by the next drain.
              if (buffer.capacity() < outputSize) {
                  buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
              } else {
                  ((Buffer) buffer).clear();
              }
              ByteBuffer target = buffer;
              Checks.checkState(sonic.outputFrameCount >= 0);
              // Frames are limited by the buffer's room, which after the capacity check covers
              // every pending frame.
              int frames = Math.min(target.remaining() / (engine.bytesPerSample() * channelCount), sonic.outputFrameCount);
              engine.writeTo(frames, target);
              sonic.outputFrameCount -= frames;
              // Frames not yet written move to the start of the engine array, so the next drain
              // begins at index 0.
              System.arraycopy(engine.array(), frames * channelCount, engine.array(), 0, sonic.outputFrameCount * channelCount);
              ((Buffer) buffer).flip();
              outputBytes += (long) outputSize;
              outputBuffer = buffer;
          }
      }
      ByteBuffer outBuffer = outputBuffer;
      // Each drained buffer is returned once; the next call yields EMPTY_BUFFER unless new frames
      // were drained.
      outputBuffer = AudioProcessor.EMPTY_BUFFER;
      return outBuffer;
  }

  @Override
  public boolean isEnded() {
    if (inputEnded) {
      SonicState sonic = this.sonic;
      if (sonic != null) {
        Checks.checkState(sonic.outputFrameCount >= 0);
        int outputSamples = sonic.outputFrameCount * sonic.channelCount;
        // Any output bytes still pending keep the processor from ending, even after input has
        // ended.
        if (sonic.engine.bytesPerSample() * outputSamples != 0) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public void flush() {
    // Pending formats are applied only when active, so an inactive processor keeps its previous
    // formats and SonicState.
    if (isActive()) {
      inputAudioFormat = pendingInputAudioFormat;
      outputAudioFormat = pendingOutputAudioFormat;

        if (pendingSonicRecreation) {
        // The new SonicState receives the speed and pitch values current at this flush.
        sonic =
        new SonicState(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, speed, pitch, outputAudioFormat.sampleRate, inputAudioFormat.encoding == 4);
      } else {
        SonicState sonicState = sonic;
        if (sonicState != null) {
          // Without a pending recreation the existing state is rewound in place: every counter and
          // position returns to zero and the engine is flushed.
          sonicState.inputFrameCount = 0;
          sonicState.outputFrameCount = 0;
          sonicState.pitchFrameCount = 0;
          sonicState.oldRatePosition = 0;
          sonicState.newRatePosition = 0;
          sonicState.remainingInputToCopyFrameCount = 0;
          sonicState.prevPeriod = 0;
          sonicState.accumulatedSpeedAdjustmentError = 0.0d;
          sonicState.engine.flush();
        }
      }
    }
    // These are cleared even when inactive, so the byte totals restart after every flush.
    outputBuffer = AudioProcessor.EMPTY_BUFFER;
    inputBytes = 0;
    outputBytes = 0;
    inputEnded = false;
  }

  @Override
  public void reset() {
    // Restores unity speed and pitch, unset formats and no SonicState, so configure and an active
    // flush are needed before input can be queued again.
    speed = 1f;
    pitch = 1f;
    AudioFormat notSet = AudioFormat.NOT_SET;
    pendingInputAudioFormat = notSet;
    pendingOutputAudioFormat = notSet;
    inputAudioFormat = notSet;
    outputAudioFormat = notSet;
    buffer = AudioProcessor.EMPTY_BUFFER;
    outputBuffer = buffer;
    pendingSonicRecreation = false;
      sonic = null;
    inputBytes = 0;
    outputBytes = 0;
    inputEnded = false;
  }

  @Override
  public long scaleDuration(long durationUs) {
    // After at least 1024 output bytes the measured ratio is used, with bytes still waiting in the
    // engine first subtracted from the input total; at equal rates, 2048 output bytes for 4096
    // processed input bytes turn 1,000,000 us into 500,000 us. Below that threshold the duration
    // is divided by speed, so speed 2 gives the same 500,000 us.
    if (outputBytes >= 1024) {
      SonicState sonic = this.sonic;
      sonic.getClass();
      int pendingSamples = sonic.inputFrameCount * sonic.channelCount;
      long processedInputBytes = inputBytes - sonic.engine.bytesPerSample() * pendingSamples;
      int outputSampleRate = outputAudioFormat.sampleRate;
      int inputSampleRate = inputAudioFormat.sampleRate;
      if (outputSampleRate == inputSampleRate) {
        return Util.scaleLargeValue(durationUs, outputBytes, processedInputBytes, RoundingMode.DOWN);
      } else {
        return Util.scaleLargeValue(
            durationUs,
          outputBytes * inputSampleRate,
          processedInputBytes * outputSampleRate,
          RoundingMode.DOWN);
      }
    } else {
      // Falls back to the speed factor until enough output has been produced
      return (long) ((double) durationUs / speed);
    }
  }
}
