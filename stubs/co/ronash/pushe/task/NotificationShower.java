// Stand-in for the Pushe push SDK's NotificationShower (co.ronash.pushe.task.NotificationShower).
// No push notification is built by the stand-in, so show does nothing.
package co.ronash.pushe.task;

import android.content.Context;

public final class NotificationShower {

    private NotificationShower() {
    }

    public static void show(Context context, String messageId, int status) {
    }
}
