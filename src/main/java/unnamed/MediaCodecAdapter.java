/*
 * Abstraction over a MediaCodec that exchanges buffers by index: input indices are dequeued,
 * filled and queued, plainly or with crypto info, and output indices are dequeued and then
 * released or rendered to the output surface.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** Common interface for operating a {@link MediaCodec}. */
public interface MediaCodecAdapter {

  /**
   * Implementations report no format support unless they override this.
   */
  default boolean supportsFormat(MediaFormatHint format) {
    return false;
  }

  int dequeueInputBufferIndex();

  int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

  MediaFormat getOutputFormat();

  ByteBuffer getInputBuffer(int index);

  ByteBuffer getOutputBuffer(int index);

  void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

  void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags);

  void releaseOutputBuffer(int index);

  void flush();

  void release();

  void setOnFrameRenderedListener(FrameRenderListener frameRenderListener, Handler handler);

  void setOutputSurface(Surface surface);

  void setVideoScalingMode(int scalingMode);

  void setParameters(Bundle bundle);

  void renderOutputBuffer(int index, long pts);

  void startHeadless();

  void queueTasks(ArrayList arrayList);

  void setTasks(ArrayList arrayList);

  /**
   * Runs the task inline on the calling thread unless an implementation overrides it.
   */
  default void runTask(RunnableTask task) {
    task.run();
  }

}
