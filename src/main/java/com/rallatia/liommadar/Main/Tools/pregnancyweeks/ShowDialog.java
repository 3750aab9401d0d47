/*
 * Lets a list row hand the item arrays and the tapped position to whatever shows the detail
 * dialog.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks;

import android.content.Context;

public interface ShowDialog {
    void showDialogListener(Context context, String[][] dangerOrNotItemsText, int[] dangerOrNotItemsIcon, int position);
}
