package unnamed;

/** Any action the code keeps to run later; NoArgAction is the kind that takes no argument. */
public interface AnyAction {
}
