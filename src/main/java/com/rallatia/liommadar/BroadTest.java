package com.rallatia.liommadar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the taps on the app's notifications. The broadcast's action is the launch key, and
 * MainActivity.OpanApp opens the screen it names; the FRAG extra of tracking notifications goes
 * along.
 */
public class BroadTest extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent main = new Intent(context, MainActivity.class);
        main.putExtra("key", intent.getAction());
        if (intent.hasExtra("FRAG"))
            main.putExtra("FRAG", intent.getStringExtra("FRAG"));
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(main);
    }
}
