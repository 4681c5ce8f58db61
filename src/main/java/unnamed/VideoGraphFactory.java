package unnamed;

/** The effect library's video graph factory, which VideoGraphLoader loads by name and sets up. */
public interface VideoGraphFactory {
    void initVideoGraph();
}
