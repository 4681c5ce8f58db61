/*
 * setCause and reset return a LogBuilder, so calls can be chained before logFormatted.
 */
package unnamed;

public interface LogBuilder {
  void logFormatted(String message, Object[] args);

  LogBuilder setCause(Throwable cause);

  LogBuilder reset();
}
