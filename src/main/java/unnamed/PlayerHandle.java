package unnamed;

public final class PlayerHandle {

    public final PlayerCore core;

    public PlayerHandle(PlayerCore core) {
        this.core = core;
    }
}
