/*
 * Stand-in for the phone that hosts the app: the glue of the README's start command, not part of the app.
 * It starts the local backend of stubs/server (optional seed file), points the app at it through the
 * system property liom.server, launches MainActivity in Robolectric on a simulated phone and plays a
 * script of user actions, one per line (# starts a comment):
 *   tap ID_NAME_OR_TEXT    taps the middle of the first shown view with that id name, else with that text
 *   type ID_NAME TEXT      types TEXT into that field
 *   back                   presses back
 *   wait MS                lets MS milliseconds pass (app timers and server answers)
 *   shot FILE.png          saves a screenshot under target/screens/
 *   texts                  prints the texts the screen shows
 * Without a script it waits for the first screen after the splash and saves target/screens/start.png.
 * It prints what each step did, and any exception from the app's code with its stack.
 *   mvn -B test -Dtest=AppHost [-Dhost.script=FILE] [-Dhost.seed=FILE]
 * The start test drives the app through the same steps.
 */
package host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Seed;
import server.Server;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** Starts the local server and the app against it, on this simulated phone. */
    public static Server launch(Seed seed) throws Exception {
        Server server = new Server(seed);
        server.start(0);
        System.setProperty("liom.server", "http://127.0.0.1:" + server.port() + "/");
        System.out.println("host: server on http://127.0.0.1:" + server.port() + "/");
        // the simulated phone can play every sound and video the app opens
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // the phone is online: connectivity is a sticky broadcast, delivered to each receiver that registers for it
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.out.println("host: exception in thread " + t.getName());
            e.printStackTrace(System.out);
        });
        // the phone runs the app's bound media service: bindService hands out the binder of a created LocalService
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.CreateNotification.register = false; // a fresh process
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, LocalService.class),
                Robolectric.buildService(LocalService.class).create().get().onBind(null));
        step("start", () -> Robolectric.buildActivity(MainActivity.class).setup().visible());
        return server;
    }

    @Test
    public void run() throws Exception {
        String seedFile = System.getProperty("host.seed", "");
        String scriptFile = System.getProperty("host.script", "");
        Server server = launch(seedFile.isEmpty() ? Seed.empty() : Seed.load(Path.of(seedFile)));
        try {
            List<String> lines = scriptFile.isEmpty()
                    ? List.of("wait 6000", "shot start.png", "texts") : Files.readAllLines(Path.of(scriptFile));
            for (String raw : lines) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] w = line.split("\\s+", 3);
                switch (w[0]) {
                    case "tap": step(line, () -> tap(line.substring(4).trim())); break;
                    case "type": step(line, () -> { ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); return null; }); break;
                    case "back": step(line, () -> { key(KeyEvent.KEYCODE_BACK); return null; }); break;
                    case "wait": step(line, () -> null); pass(Long.parseLong(w[1])); break;
                    case "shot": step(line, () -> shot(w[1])); break;
                    case "texts": step(line, () -> { texts(root()); return null; }); break;
                    default: System.out.println("host: unknown step: " + line);
                }
            }
        } finally {
            server.stop();
        }
    }

    interface Step { Object run() throws Exception; }

    /** Runs one step, lets pending UI work run, and prints what happened. */
    public static void step(String name, Step s) {
        try {
            Object r = s.run();
            pass(1000);
            System.out.println("host: " + name + (r instanceof View ? " -> " + describe((View) r) : " -> done"));
        } catch (Throwable e) {
            System.out.println("host: " + name + " -> exception");
            e.printStackTrace(System.out);
        }
    }

    /** Lets ms milliseconds pass, in step with real time, so the server's answers come in as on a phone. */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                long start = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                frame();
                Thread.sleep(Math.max(1, 50 - (System.currentTimeMillis() - start)));
            } catch (Throwable e) {
                System.out.println("host: exception from the app");
                e.printStackTrace(System.out);
            }
        }
    }

    static Bitmap screen;

    /** Draws the screen as a display would, which moves scrolling pagers and lists on. */
    public static void frame() {
        View root = root();
        if (root.getWidth() == 0) return;
        if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight())
            screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A phone's frame carries its time to the views, and view animations step by it.
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(new Canvas(screen));
    }

    /** A press of a hardware key: the focused view (a guided tour, a field) gets it first, then the activity. */
    static void key(int code) {
        root().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    public static View root() {
        return MainActivity.getGlobal().getWindow().getDecorView();
    }

    public static View find(String key) {
        int id = MainActivity.getGlobal().getResources().getIdentifier(key, "id", MainActivity.getGlobal().getPackageName());
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) if (id != 0 && v.getId() == id && onScreen(v)) return v;
        for (View v : all) if (v instanceof TextView && onScreen(v) && key.equals(((TextView) v).getText().toString().trim())) return v;
        throw new IllegalArgumentException("no shown view with id or text '" + key + "'");
    }

    /** Shown and inside the screen (a pager's neighbouring pages are not). */
    public static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** A finger tap at the middle of the view: what lies on top there (a guided tour, a dialog) gets it. */
    public static View tap(String key) {
        View v = find(key);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return v;
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static void texts(View v) {
        if (!onScreen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("host:   " + describe(v) + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }

    static String describe(View v) {
        String name = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + (name.isEmpty() ? "" : "#" + name);
    }

    public static Object shot(String file) throws Exception {
        View root = root();
        if (root.getWidth() == 0) {
            int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, file);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("host: saved " + out.getPath());
        return null;
    }
}
