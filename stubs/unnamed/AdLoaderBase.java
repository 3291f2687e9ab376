/*
 * Stand-in for the ad network SDK's config base class: a bag of named values that the SDK reads.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AdLoaderBase {
    private final Params params;

    protected AdLoaderBase(Params params) {
        this.params = params;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Object get(String key) {
            return values.get(key);
        }

        public void put(String key, Object value) {
            values.put(key, value);
        }

        public void putLong(String key, long value) {
            values.put(key, value);
        }

        public void setAdListener(AdEventListener listener) {
            put("ad_listener", listener);
        }

        public void setCodeId(String codeId) {
            put("code_id", codeId);
        }

        public void setEnabled(boolean enabled) {
            put("enabled", enabled);
        }

        public void setMuted(boolean muted) {
            put("muted", muted);
        }

        public void setSkippable(boolean skippable) {
            put("skippable", skippable);
        }

        public void setSlotId(String slotId) {
            put("slot_id", slotId);
        }

        public void setSplashMode(boolean splashMode) {
            put("splash_mode", splashMode);
        }

        public void setSizes(int... sizes) {
            put("sizes", sizes);
        }

        public void setTimeout(int timeout) {
            put("timeout", timeout);
        }

        public void setUserId(String userId) {
            put("user_id", userId);
        }
    }
}
