/* Stand-in for the ad network SDK's ad event listener type (no events: the stand-in has no ads). */
package unnamed;

public interface AdEventListener {
}
