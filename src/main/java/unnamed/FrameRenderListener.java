package unnamed;

/** Told when a codec renders a frame. */
public interface FrameRenderListener {
}
