/*
 * Refreshes one identifier whenever its watched content changes. Each onChange call forwards the
 * stored type and query name to the client's refreshIdentifier, or only logs an error when no
 * client was given.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

public class IdentifierChangeObserver extends ContentObserver {
   public IdentifierIdClient mIdentifierIdClient;
   public int mType;
   public String mQueryName;

   public IdentifierChangeObserver(IdentifierIdClient client, int type, String name) {
      // With a null Handler, onChange is not posted to a looper and runs on the thread that
      // delivers the change.
      super((Handler)null);
      this.mIdentifierIdClient = client;
      this.mType = type;
      this.mQueryName = name;
   }

   @Override
   public void onChange(boolean selfChange) {
      if (this.mIdentifierIdClient != null) {
         this.mIdentifierIdClient.refreshIdentifier(this.mType, this.mQueryName);
      } else {
         Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
      }

   }
}
