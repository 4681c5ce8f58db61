package unnamed;

/** The reply to one method call: exactly one of these is called. */
public interface MethodResultHandle {
    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
}
