/* Stand-in for the ad network SDK's rewarded video ad. */
package unnamed;

public interface TTRewardedVideoAd {
    MediationManager getMediationManager();
}
