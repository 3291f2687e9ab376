/*
 * Capability that reports, through one isReady query, whether its owner is ready.
 */
package unnamed;

public interface ReadyCheck extends Capability {
    boolean isReady();
}
