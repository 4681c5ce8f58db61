package unnamed;

/** Has the playlist of its entry loaded again. */
public final class PlaylistRefreshTask {
    public final PlaylistEntry holder;

    public PlaylistRefreshTask(PlaylistEntry holder) {
        this.holder = holder;
    }
}
