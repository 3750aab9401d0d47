package com.rallatia.liommadar.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;

import host.AppHost;
import server.Seed;
import server.Server;

/** Test helpers of this package: the home screen with this week's new-week dialog already seen. */
class Data {

    static Server home(String seed) throws Exception {
        mLocalData.setWeekNumber(RuntimeEnvironment.getApplication(), 8);
        return AtHome.start(Seed.of(seed));
    }

    static void tap(String key) {
        AppHost.tap(key);
        AppHost.pass(1000);
    }

    /** Scrolls the shown lists down, as a finger does, until the view with that id or text is shown, and taps it. */
    static void scrollTap(String key) {
        scrollTo(key);
        tap(key);
    }

    /** Scrolls the shown lists down until the view with that id or text is shown; fails if it never is. */
    static View scrollTo(String key) {
        for (int i = 0; i < 15; i++) {
            try {
                return AppHost.find(key);
            } catch (IllegalArgumentException e) {
                java.util.List<View> all = new java.util.ArrayList<>();
                collect(AppHost.root(), all);
                for (View v : all)
                    if (AppHost.onScreen(v) && (v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.core.widget.NestedScrollView || v instanceof android.widget.ScrollView))
                        v.scrollBy(0, 300);
                AppHost.pass(300);
            }
        }
        return AppHost.find(key);
    }

    private static void collect(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static Fragment screen() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }

    /** The texts shown on screen, one a line. */
    static String texts() {
        StringBuilder sb = new StringBuilder();
        texts(AppHost.root(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!AppHost.onScreen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId())).append(": ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
