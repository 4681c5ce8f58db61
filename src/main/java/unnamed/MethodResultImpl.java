package unnamed;

/** The reply that reaches the caller of a channel method: its value, error code or not implemented. */
public final class MethodResultImpl extends SafeMethodResult implements MethodResultHandle {
    public volatile boolean done;
    public Object value;
    public String errorCode;
    public boolean notImplemented;

    public MethodResultImpl() {
        super(null);
    }

    @Override
    public void success(Object value) {
        this.value = value;
        done = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        done = true;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        done = true;
    }
}
