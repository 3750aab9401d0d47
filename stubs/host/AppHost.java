/*
 * Stand-in for the phone that hosts the app: the glue of the README's start command, not part of the app.
 * It starts the local backend of stubs/server (optional seed file), points the app at it through the
 * system property liom.server, launches MainActivity in Robolectric on a simulated phone and plays a
 * script of user actions, one per line (# starts a comment):
 *   tap ID_NAME_OR_TEXT    taps the middle of the part on screen of the first shown view with that id name, else
 *                          with that text; views are looked up in every shown window (dialogs, bottom sheets), the
 *                          topmost first, and ID#N names the N-th shown one (for tap and type)
 *   type ID_NAME TEXT      types TEXT into that field
 *   scroll ID_NAME_OR_TEXT swipes the scrolling view that holds it until it is on screen
 *   swipe ID_NAME DX DY    a finger drawn from the view's middle by DX, DY dp
 *   code ID_NAME           types the last sign-in code the local server sent into that field
 *   reopen                 closes the app and opens it again, its data (preferences, database) kept
 *   grant overlay|storage|microphone|camera   the person allows it when the phone asks
 *   back                   presses back
 *   wait MS                lets MS milliseconds pass (app timers and server answers)
 *   shot FILE.png          saves a screenshot under target/screens/
 *   texts                  prints the texts the screen shows
 * When the app finishes its activity and has started its own MainActivity (a theme switch, a logout), the
 * host opens the started one with its intent, as the phone does, and the next steps act on it.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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
        // A phone's display asks for frames at its own pace: a frame the app asks for does not move its clock on
        // (else each frame of an animation would, and a snack bar's 1500 ms would pass in one step).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        open();
        return server;
    }

    static ActivityController<MainActivity> activity;
    static ServiceController<LocalService> service;

    /** Opens the app as a fresh process does. */
    static void open() {
        // the phone runs the app's bound media service: bindService hands out the binder of a created LocalService
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.CreateNotification.register = false; // a fresh process
        service = Robolectric.buildService(LocalService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, LocalService.class), service.get().onBind(null));
        // and, as a phone does, calls onServiceDisconnected only when the service's process dies, not on unbindService
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        step("start", () -> activity = drawn(Robolectric.buildActivity(MainActivity.class).setup().visible()));
    }

    /** A phone draws in each traversal it runs, so what a drawn animation asks for waits for the next frame's draw. */
    static ActivityController<MainActivity> drawn(ActivityController<MainActivity> started) {
        started.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> { frame(); return true; });
        return started;
    }

    /** The app finished its activity and started its own MainActivity (a theme switch, a logout): the phone opens that one. */
    static void restart() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (activity == null || !activity.get().isFinishing() || next == null) return;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // a link or a share names no MainActivity: the phone leaves it to another app
        if (next.getComponent() == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) return;
        ActivityController<MainActivity> old = activity.pause();
        activity = drawn(Robolectric.buildActivity(MainActivity.class, next).setup().visible());
        old.stop().destroy();
    }

    /** The system re-creates the activity while it is shown (as after a configuration change): what it saved is handed back. */
    public static void recreate() {
        android.os.Bundle saved = new android.os.Bundle();
        activity.pause().stop().saveInstanceState(saved).destroy();
        activity = drawn(Robolectric.buildActivity(MainActivity.class).setup(saved).visible());
        pass(1000);
    }

    /** The person leaves the app and comes back to it later: the process ends, what the app stored stays. */
    static void reopen() {
        step("reopen", () -> activity.pause().stop().destroy());
        service.destroy();
        com.rallatia.liommadar.Setting.nValue.setGlobal(null);
        open();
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
                    case "scroll": step(line, () -> scroll(line.substring(7).trim())); break;
                    case "swipe": step(line, () -> swipe(find(w[1]), dp(w[2].split("\\s+")[0]), dp(w[2].split("\\s+")[1]))); break;
                    case "code": step(line, () -> { ((EditText) find(w[1])).setText(String.valueOf(server.lastLoginCode())); return null; }); break;
                    case "reopen": reopen(); break;
                    case "grant": step(line, () -> { grant(w[1]); return null; }); break;
                    case "back": step(line, () -> { key(KeyEvent.KEYCODE_BACK); return null; }); break;
                    case "wait": step(line, () -> null); pass(Long.parseLong(w[1])); break;
                    case "shot": step(line, () -> shot(w[1])); break;
                    case "texts": step(line, () -> { for (View r : windows()) texts(r); return null; }); break;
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
                restart();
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

    /** A press of a hardware key: the topmost window's focused view (a guided tour, a field) gets it first, then its window. */
    static void key(int code) {
        windows().get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        windows().get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    public static View root() {
        return MainActivity.getGlobal().getWindow().getDecorView();
    }

    /** The root views of the shown windows (the activity's, dialogs', bottom sheets'), the topmost first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>(android.view.inspector.WindowInspector.getGlobalWindowViews());
        roots.removeIf(r -> !r.isShown());
        Collections.reverse(roots);
        return roots;
    }

    /** The views with that id name, else with that text, on screen (or only shown) in every shown window, topmost first. */
    static List<View> named(String key, boolean onScreen) {
        int id = MainActivity.getGlobal().getResources().getIdentifier(key, "id", MainActivity.getGlobal().getPackageName());
        List<View> all = new ArrayList<>(), found = new ArrayList<>();
        for (View r : windows()) collect(r, all);
        for (View v : all) if (id != 0 && v.getId() == id && (onScreen ? onScreen(v) : v.isShown())) found.add(v);
        if (found.isEmpty())
            for (View v : all) if (v instanceof TextView && (onScreen ? onScreen(v) : v.isShown()) && key.equals(((TextView) v).getText().toString().trim())) found.add(v);
        return found;
    }

    /** The first shown view with that id name, else with that text; ID#N is the N-th. */
    public static View find(String key) {
        boolean nth = key.matches(".+#\\d+");
        int n = nth ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        List<View> found = named(nth ? key.substring(0, key.lastIndexOf('#')) : key, true);
        if (found.size() < n) throw new IllegalArgumentException("no shown view with id or text '" + key + "'");
        return found.get(n - 1);
    }

    /** Shown and inside the screen (a pager's neighbouring pages are not). */
    public static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** A finger tap at the middle of the view's part on screen: what lies on top there in its window (a guided tour) gets it. */
    public static View tap(String key) {
        View v = find(key);
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        return v;
    }

    /** A finger drawn from the middle of the view's part on screen by dx, dy pixels, held still at the end (no fling). */
    public static View swipe(View v, float dx, float dy) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        float x = r.exactCenterX(), y = r.exactCenterY();
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return v;
    }

    static float dp(String n) {
        return Float.parseFloat(n) * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    /**
     * Swipes the scrolling view that holds the view with that id name or text until the view is wholly on screen.
     * While no such view is shown yet (a list makes its rows as they come on screen), swipes the largest list on screen onwards.
     */
    public static View scroll(String key) {
        for (int i = 0; i < 40; i++) {
            List<View> found = named(key, false);
            View v = found.isEmpty() ? null : found.get(0), list = null;
            Rect seen = new Rect(), r = new Rect();
            if (v != null && v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight()) return v;
            List<View> all = new ArrayList<>();
            for (View w : windows()) collect(w, all);
            for (View s : all)
                if (onScreen(s) && (v == null ? s.canScrollVertically(1) && (list == null || s.getHeight() > list.getHeight())
                        : isAncestor(s, v) && (s.canScrollVertically(1) || s.canScrollVertically(-1) || s.canScrollHorizontally(1) || s.canScrollHorizontally(-1)))) list = s;
            if (list == null) break;
            list.getGlobalVisibleRect(r);
            int[] before = new int[2], after = new int[2];
            if (v != null) {
                v.getLocationInWindow(before);
                swipe(list, Math.max(-r.width() / 2f, Math.min(r.width() / 2f, r.exactCenterX() - before[0] - v.getWidth() / 2f)),
                        Math.max(-r.height() / 2f, Math.min(r.height() / 2f, r.exactCenterY() - before[1] - v.getHeight() / 2f)));
            } else swipe(list, 0, -r.height() / 2f);
            pass(500);
            if (v != null && v.isAttachedToWindow()) {
                v.getLocationInWindow(after);
                if (before[0] == after[0] && before[1] == after[1]) break;
            }
        }
        return find(key);
    }

    static boolean isAncestor(View a, View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) if (p == a) return true;
        return false;
    }

    static void grant(String what) {
        if (what.equals("overlay")) org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        else shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(what.equals("storage")
                ? new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{what.equals("camera") ? android.Manifest.permission.CAMERA : android.Manifest.permission.RECORD_AUDIO});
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
        // an id set in code (0x1, a generated one) has no package byte and names no resource
        String name = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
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
        List<View> above = windows(); // dialogs and bottom sheets, drawn over it where their windows lie
        Collections.reverse(above);
        for (View w : above) {
            if (w == root) continue;
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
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
