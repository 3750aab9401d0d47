// Stand-in for the Pushe push SDK's entry class (co.ronash.pushe.Pushe), which no registry serves.
// No push service is rebuilt: it registers nothing and subscribes to no topic.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    private Pushe() {
    }

    public static void initialize(Context context, boolean showDialog) {
    }

    public static void subscribe(Context context, String topic) {
    }

    public static void unsubscribe(Context context, String topic) {
    }

    /**
     * No device is registered with a push service, so there is no id.
     */
    public static String getPusheId(Context context) {
        return "";
    }
}
