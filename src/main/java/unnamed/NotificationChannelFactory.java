/*
 * Builds an Android NotificationChannel from an id, display name and importance.
 */
package unnamed;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
   public static NotificationChannel create(String channelId, CharSequence channelName, int importance) {
      return new NotificationChannel(channelId, channelName, importance);
   }
}
