/* Stand-in for the ad network SDK's location value. */
package unnamed;

public class GeoPoint {
}
