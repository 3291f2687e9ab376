/*
 * Returns the Outcome held by the given ResultSource by calling getOutcome.
 */
package unnamed;

public abstract class ResultHelper {
  public static final Outcome resolve(ResultSource p) {
    return p.getOutcome();
  }
}
