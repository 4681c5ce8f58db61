package unnamed;

/** An aux effect event; the code only passes it along. */
public final class AuxEvent {
}
