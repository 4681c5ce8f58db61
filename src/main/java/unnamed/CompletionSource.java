package unnamed;

import java.util.concurrent.CompletableFuture;

/** A future completed by hand with a result or an exception. */
public final class CompletionSource extends CompletableFuture<Object> {
    public void setResult(Object result) {
        complete(result);
    }

    public void setException(Exception exception) {
        completeExceptionally(exception);
    }
}
