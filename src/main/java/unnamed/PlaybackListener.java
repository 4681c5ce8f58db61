package unnamed;

/** Told when the server has started playback; handed in by whoever starts the client. */
public interface PlaybackListener {
    void onPlaybackStarted(long startPositionUs, FixedList rtpInfo);
}
