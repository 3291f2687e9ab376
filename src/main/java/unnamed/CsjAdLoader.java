/*
 * Builds an ad loader through a fluent builder that gathers every setting into one params object.
 * Typed setters call the matching setters on the params, while SDK start options are stored with
 * put under string keys. The builder reads the elapsed-realtime clock when it is created, and
 * build writes that time into the params before passing them to the new loader.
 */
package unnamed;

import android.os.SystemClock;

public final class CsjAdLoader extends AdLoaderBase {
   public CsjAdLoader(AdLoaderBase.Params params) {
      super(params);
   }

   public static class Builder {
      public AdLoaderBase.Params config;
      public final long startElapsedTime;

      /**
       * Each builder owns a new params object; every setter changes it in place and returns the
       * same builder so calls can be chained.
       */
      public Builder() {
         this.config = new AdLoaderBase.Params();
         // Read once here from the monotonic clock that keeps counting through deep sleep, so
         // wall-clock changes do not affect it; build does not read the clock again.
         this.startElapsedTime = SystemClock.elapsedRealtime();
      }

      public CsjAdLoader.Builder setAdListener(AdEventListener listener) {
         this.config.setAdListener(listener);
         return this;
      }

      public CsjAdLoader.Builder setCodeId(String codeId) {
         this.config.setCodeId(codeId);
         return this;
      }

      public CsjAdLoader.Builder setEnabled(boolean enabled) {
         this.config.setEnabled(enabled);
         return this;
      }

      public CsjAdLoader.Builder setMuted(boolean muted) {
         this.config.setMuted(muted);
         return this;
      }

      public CsjAdLoader.Builder setSkippable(boolean skippable) {
         this.config.setSkippable(skippable);
         return this;
      }

      public CsjAdLoader.Builder setSlotId(String slotId) {
         this.config.setSlotId(slotId);
         return this;
      }

      public CsjAdLoader.Builder setSplashMode(boolean splashMode) {
         this.config.setSplashMode(splashMode);
         return this;
      }

      /**
       * Called with no arguments, sizes is an empty array rather than null.
       */
      public CsjAdLoader.Builder setSizes(int... sizes) {
         this.config.setSizes(sizes);
         return this;
      }

      public CsjAdLoader.Builder setTimeout(int timeout) {
         this.config.setTimeout(timeout);
         return this;
      }

      public CsjAdLoader.Builder setUserId(String userId) {
         this.config.setUserId(userId);
         return this;
      }

      // The SDK config members (TTAdsSdk builds the SDK's start config with these).
      public CsjAdLoader.Builder appId(String appId) {
         this.config.put("app_id", appId);
         return this;
      }

      public CsjAdLoader.Builder appName(String appName) {
         this.config.put("app_name", appName);
         return this;
      }

      public CsjAdLoader.Builder useTextureView(boolean use) {
         this.config.put("use_texture_view", use);
         return this;
      }

      public CsjAdLoader.Builder allowShowNotify(boolean allow) {
         this.config.put("allow_show_notify", allow);
         return this;
      }

      public CsjAdLoader.Builder debug(boolean debug) {
         this.config.put("debug", debug);
         return this;
      }

      /**
       * Called with no arguments, an empty int array is stored under this key.
       */
      public CsjAdLoader.Builder directDownloadNetworkType(int... types) {
         this.config.put("direct_download_network_type", types);
         return this;
      }

      public CsjAdLoader.Builder supportMultiProcess(boolean support) {
         this.config.put("support_multi_process", support);
         return this;
      }

      public CsjAdLoader.Builder customController(PrivacyController controller) {
         this.config.put("custom_controller", controller);
         return this;
      }

      public CsjAdLoader.Builder themeStatus(int status) {
         this.config.put("theme_status", status);
         return this;
      }

      public CsjAdLoader.Builder data(String data) {
         this.config.put("data", data);
         return this;
      }

      public CsjAdLoader build() {
         // Calling build more than once reuses this same params object and the same start time for
         // each loader.
         this.config.putLong("csj_b_st_ts", this.startElapsedTime);
         return new CsjAdLoader(this.config);
      }
   }
}
