package unnamed;

/** Relays renderer events to a player (RunnableTask kinds 27, 28 and the default kind). */
public final class PlayerEventRelay {

    public final PlayerHandle player;

    public PlayerEventRelay(PlayerHandle player) {
        this.player = player;
    }
}
