/*
 * Stand-in for the ad network SDK's privacy controller: the app overrides these to answer what
 * the SDK may collect. The defaults are the most restrictive answers.
 */
package unnamed;

import java.util.Map;

public abstract class PrivacyController {
    public String getAndroidId() { return null; }

    public boolean isWriteExternalAllowed() { return false; }

    public boolean isAppListAllowed() { return false; }

    public String getImei() { return null; }

    public String getMacAddress() { return null; }

    public boolean isRecordAudioAllowed() { return false; }

    public boolean isPhoneStateAllowed() { return false; }

    public PrivacyInfo getPrivacyInfo() { return null; }

    public boolean isLocationAllowed() { return false; }

    public boolean isAndroidIdAllowed() { return false; }

    public Map getUserPrivacyConfig() { return null; }

    public GeoPoint getLocation() { return null; }

    public boolean isWifiStateAllowed() { return false; }

    public String getOaid() { return null; }
}
