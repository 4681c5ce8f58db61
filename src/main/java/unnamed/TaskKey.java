package unnamed;

/** Tasks submitted under the same key run one at a time, in order. */
public final class TaskKey {
}
