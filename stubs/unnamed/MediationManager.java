/* Stand-in for the ad network SDK's mediation handle of a loaded ad. */
package unnamed;

public interface MediationManager {
    void destroy();
}
