/* Stand-in for the ad network SDK's privacy info value. */
package unnamed;

public class PrivacyInfo {
}
