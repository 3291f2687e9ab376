/*
 * Declares a blocking request call and a log upload that reports its outcome as a boolean.
 */
package unnamed;

import org.json.JSONException;

public interface LogApi {
   LogResponse fetchResponse(LogRequest request) throws InterruptedException;

   boolean logCollect(String payload) throws JSONException;
}
