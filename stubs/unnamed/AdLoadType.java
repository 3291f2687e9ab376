/* Stand-in for the ad network SDK's load type. */
package unnamed;

public enum AdLoadType {
    LOAD
}
