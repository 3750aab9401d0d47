package com.rallatia.liommadar.toolsjobs;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import host.AppHost;

/** Test glue: the tools tab and its tiles, reached as a user does. */
class Tools {

    /** The home screen (this week's new-week dialog already seen, as after a first look at home). */
    static server.Server home(String seed) throws Exception {
        com.rallatia.liommadar.Setting.mLocalData.setWeekNumber(org.robolectric.RuntimeEnvironment.getApplication(), 8);
        return com.rallatia.liommadar.AtHome.start(server.Seed.of(seed));
    }

    /** Taps the footer tab "tools", then swipes to the page (0 child tools, 1 mother tools, the default). */
    static void openTab(int page) {
        AppHost.tap("linTools");
        AppHost.pass(1500);
        ((ViewPager) AppHost.find("viewPagerEntertainment")).setCurrentItem(page);
        AppHost.pass(1000);
    }

    /** Opens the tools tab page and taps the tile with that title (scrolling the grid to it first). */
    static void tapTile(int page, String title) {
        openTab(page);
        ViewPager pager = (ViewPager) AppHost.find("viewPagerEntertainment");
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.recy_alphba);
            if (grid == null || !AppHost.onScreen(grid)) continue;
            for (int pos = 0; pos < grid.getAdapter().getItemCount(); pos += 2) {
                try {
                    AppHost.find(title);
                    break;
                } catch (IllegalArgumentException notYet) {
                    grid.scrollToPosition(Math.min(pos + 3, grid.getAdapter().getItemCount() - 1));
                    AppHost.pass(100);
                }
            }
        }
        AppHost.tap(title);
        AppHost.pass(1500);
    }

    /** A view of the current screen by id name, shown or scrolled out of sight. */
    static android.view.View view(String id) {
        return screen().getView().findViewById(MainActivity.getGlobal().getResources().getIdentifier(id, "id", MainActivity.getGlobal().getPackageName()));
    }

    static String text(String id) {
        return ((android.widget.TextView) view(id)).getText().toString();
    }

    /** A finger tap at the middle of this view. */
    static void tapView(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        AppHost.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static Fragment screen() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }
}
