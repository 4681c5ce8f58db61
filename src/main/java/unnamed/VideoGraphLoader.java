package unnamed;

import java.lang.reflect.Constructor;

public final class VideoGraphLoader {
    public final FrameProcessorFactory factoryProvider = new FrameProcessorFactory();
    /**
     * Loads the factory by name, so a missing class or a failed construction is reported and the
     * method returns instead of throwing.
     */
    public final void initVideoGraph() {
        final VideoGraphFactory factory;
        try {
            final Class<?> factoryClass = Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory");
            final Constructor<?> constructor = factoryClass.getConstructor(FrameProcessorFactory.class);
            // A created object that is not a VideoGraphFactory throws ClassCastException inside the
            // try and is reported the same way.
            factory = (VideoGraphFactory) constructor.newInstance(factoryProvider);
        } catch (final Exception e) {
            ErrorReporter.report(e);
            return;
        }
        factory.initVideoGraph();
    }
}
