package unnamed;

/** Priority of a transport's events; uploads go at the highest. */
public enum EventPriority {
    DEFAULT,
    HIGHEST
}
