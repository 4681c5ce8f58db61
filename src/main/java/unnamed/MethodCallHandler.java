package unnamed;

/** Answers the calls made on one method channel. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResultHandle result) throws InterruptedException;
}
