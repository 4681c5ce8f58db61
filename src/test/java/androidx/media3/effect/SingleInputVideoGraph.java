package androidx.media3.effect;

import unnamed.FrameProcessorFactory;
import unnamed.VideoGraphFactory;

/** The effect library's video graph, as VideoGraphLoader loads it by name; it counts the set-ups. */
public final class SingleInputVideoGraph {
    public static int setUps;
    public static boolean failConstruction;

    public static final class Factory implements VideoGraphFactory {
        public Factory(FrameProcessorFactory frameProcessorFactory) {
            if (failConstruction) {
                throw new IllegalStateException();
            }
        }

        @Override
        public void initVideoGraph() {
            setUps++;
        }
    }
}
