package com.rallatia.liommadar.other;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.AppHost;
import server.Seed;
import server.Server;

/** Small steps a user takes in this area, on top of AtHome and AppHost. */
class Phone {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen, with the new-week suggestion that opens over it closed (a back press). */
    static Server home(String seed) throws Exception {
        Server server = AtHome.start(Seed.of(seed));
        if (MainActivity.getGlobal().findViewById(R.id.imgBlackMain).getVisibility() == View.VISIBLE) {
            MainActivity.getGlobal().onBackPressed();
            AppHost.pass(1000);
        }
        return server;
    }

    /** Opens the drawer with the header's menu icon and taps one of its items. */
    static void drawer(String item) {
        AppHost.tap("relRight");
        AppHost.pass(1500);
        AppHost.tap(item);
        AppHost.pass(2000);
    }

    /** Scrolls the page until the view is on the screen, as a finger would. */
    static void scrollTo(String id) {
        MainActivity activity = MainActivity.getGlobal();
        View v = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppHost.pass(500);
    }

    static void tap(String key) {
        AppHost.tap(key);
        AppHost.pass(1000);
    }

    static Fragment screen() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }

    static String text(String id) {
        return ((TextView) AppHost.find(id)).getText().toString();
    }

    /** True if some shown view carries exactly this text. */
    static boolean shows(String text) {
        try {
            AppHost.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static boolean shown(String id) {
        try {
            return AppHost.find(id).getVisibility() == View.VISIBLE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** What the local server answers this user for a POST of this JSON body, as the app would ask it. */
    static String post(Server server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + mLocalData.getToken(context()));
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the local server answers this user for a GET, as the app would ask it. */
    static String get(Server server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + mLocalData.getToken(context()));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
