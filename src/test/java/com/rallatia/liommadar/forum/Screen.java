package com.rallatia.liommadar.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import androidx.fragment.app.Fragment;

import host.AppHost;

/** What the screen shows: the texts of shown views, the current screen. */
class Screen {

    /** From the home screen, the footer tab "گفتگو". */
    static void openForum() {
        AppHost.tap("linHome"); // closes this week's new-week dialog, which slides out over 500 ms
        AppHost.pass(1000);
        tap("linChat");
        AppHost.pass(2000);
    }

    static void tap(String key) {
        AppHost.tap(key);
        AppHost.pass(1000);
    }

    /** A finger tap at the middle of the view with that id name in the dialog last shown (a bottom sheet). */
    static void tapInDialog(String idName) {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(1000);
    }

    static void type(String idName, String text) {
        ((android.widget.EditText) AppHost.find(idName)).setText(text);
    }

    /** From the home screen, the forum's newest list, then the post with that text opened. */
    static void openPost(String text) {
        openForum();
        tap("txtNew");
        AppHost.pass(500);
        tap(text);
        AppHost.pass(1500);
    }

    /** Scrolls the shown lists down, as a finger does, until the view with that id or text is shown, and taps it. */
    static void scrollTap(String key) {
        for (int i = 0; i < 15; i++) {
            try {
                AppHost.find(key);
                break;
            } catch (IllegalArgumentException e) {
                java.util.List<View> all = new java.util.ArrayList<>();
                all(AppHost.root(), all);
                for (View v : all)
                    if (AppHost.onScreen(v) && (v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.core.widget.NestedScrollView || v instanceof android.widget.ScrollView))
                        v.scrollBy(0, 300);
                AppHost.pass(300);
            }
        }
        tap(key);
    }

    private static void all(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    static String texts() {
        StringBuilder b = new StringBuilder();
        collect(AppHost.root(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (!AppHost.onScreen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** A finger tap at the middle of view v (one row's view of a list, which has no id or text of its own). */
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        AppHost.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(1000);
    }

    static Fragment current() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }
}
