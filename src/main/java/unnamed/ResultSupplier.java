package unnamed;

/** Work whose value or exception completes a CompletionSource. */
public interface ResultSupplier {
    Object compute() throws Exception;
}
