// Stand-in for the Pushe push SDK's IntentTaskRunner (co.ronash.pushe.service.IntentTaskRunner),
// the service that TaskManager.buildIntent addresses. Nothing starts it in the stand-in (no task
// is ever scheduled to run), so it binds to nothing and stops at once if started.
package co.ronash.pushe.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IntentTaskRunner extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
