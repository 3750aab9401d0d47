// Stand-in for the Pushe push SDK's listener service (co.ronash.pushe.PusheListenerService).
// Nothing delivers push messages, so onMessageReceived is never called by the stand-in.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

public abstract class PusheListenerService extends Service {

    public void onMessageReceived(JSONObject messageData, JSONObject messageMetadata) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
