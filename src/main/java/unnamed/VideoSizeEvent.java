package unnamed;

/** Event 25: the video size changed. */
public final class VideoSizeEvent {

    public final VideoDimensions videoSize;

    public VideoSizeEvent(VideoDimensions videoSize) {
        this.videoSize = videoSize;
    }
}
