package com.app.tideswing;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.app.http.dns.HttpDnsManager;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.utils.SPUtil;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from a plain main(), outside surefire:
 *   ./run-app.sh [step ...]
 * The manifest's Application starts, then the launcher activity; each activity that the shown one starts
 * is started in turn. After the start and after each step the screen (view tree with texts) is printed and
 * saved as target/screens/NN.png. Steps: click:ID_NAME_OR_TEXT, type:ID_NAME=TEXT, back, home, launch, wait:MS, open:URI (a link
 * opened from outside), deny (refuses
 * the permission the shown activity asked for), pick:N=VALUE (sets the Nth wheel shown, from 0). A dialog shown is
 * searched before the activity.
 * Robolectric only boots inside its JUnit runner, so main() hands one session to JUnitCore; the class name
 * matches none of surefire's includes, so `mvn test` does not run it.
 */
public class RunApp {
    // Robolectric loads the test class again in its sandbox, so a static field set in main() stays empty there;
    // the steps go through a system property, which both sides see.
    static final String STEPS = "runapp.steps";

    /** The manifest's Application, pointed at the stand-in server before BaseApp starts anything. */
    public static class PointedApp extends TideSwingApp {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            try {
                String url = TideServer.shared().url();
                SPUtil.putString("sp_host_api", url);
                // the DNS servers, until the start's app-config names them: the stand-in's, not the built-in public ones
                HttpDnsManager.getInstance().initHttpDns(url + "/dns-query", "127.0.0.1", url + "/dns-query", "127.0.0.1");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The main thread's animation frames (ValueAnimator, ViewPropertyAnimator). Robolectric's Choreographer (not
     * paused) moves the clock on by a frame for each frame asked for, so idling the looper runs an animation to its
     * end (a loading one until the answer it waits for comes); one that starts itself again when it ends (a pulsing
     * hint) ran for ever. Animations that have run without a break for ANIMATING_MS of the clock get each next frame
     * once the clock moves on (wait:), as a device shows them.
     */
    public static final class Frames implements AnimationHandler.AnimationFrameCallbackProvider {
        static final long ANIMATING_MS = 2000;
        private final Choreographer choreographer = Choreographer.getInstance();
        private long since = -1; // the clock's time the running animations began, -1: none running
        private boolean asked;

        @Override
        public void postFrameCallback(Choreographer.FrameCallback callback) {
            asked = true;
            if (since < 0) since = android.os.SystemClock.uptimeMillis();
            // the animations have ended when a frame asks for no next one
            Choreographer.FrameCallback frame = t -> {
                asked = false;
                callback.doFrame(t);
                if (!asked) since = -1;
            };
            // a frame asked for now comes at once (moving the clock on), one a millisecond on waits for the clock
            if (android.os.SystemClock.uptimeMillis() - since < ANIMATING_MS) choreographer.postFrameCallback(frame);
            else choreographer.postFrameCallbackDelayed(frame, 1);
        }

        @Override
        public void postCommitCallback(Runnable runnable) {
            choreographer.postCallback(Choreographer.CALLBACK_COMMIT, runnable, null);
        }

        @Override
        public long getFrameTime() {
            return choreographer.getFrameTime();
        }

        @Override
        public long getFrameDelay() {
            return Choreographer.getFrameDelay();
        }

        @Override
        public void setFrameDelay(long delay) {
            Choreographer.setFrameDelay(delay);
        }
    }

    public static void main(String[] args) {
        System.setProperty(STEPS, String.join("\n", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Session.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = PointedApp.class)
    public static class Session {
        private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
        // stopped activities (below a newly started one, or all after home); home: the app is in the background
        private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
        private boolean home;
        private int shot;
        private String lastToast;
        private final Frames frames = new Frames();

        @Test
        public void run() throws Exception {
            System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
            step("launch");
            show("start");
            String all = System.getProperty(STEPS, "");
            for (String step : all.isEmpty() ? new String[0] : all.split("\n")) {
                step(step);
                show(step);
            }
        }

        /** One step (as run-app.sh takes it); "launch" first starts the app. Tests go through the app this way too. */
        public void step(String step) throws Exception {
            AnimationHandler.getInstance().setProvider(frames);
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            View root = started.isEmpty() ? null : top().getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
            if (step.startsWith("click:")) {
                View v = find(root, step.substring(6));
                if (v == null) v = find(top().getWindow().getDecorView(), step.substring(6));
                if (v == null) throw new AssertionError("no view " + step.substring(6));
                // a text in a list row: the tap lands on the row that takes it
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(root, kv[0]);
                if (!(v instanceof EditText)) throw new AssertionError("no text field " + kv[0]);
                ((EditText) v).setText(kv[1].startsWith("sms:") ? TideServer.shared().lastSmsCode(kv[1].substring(4)) : kv[1]);
            } else if (step.startsWith("open:")) {
                // a link tapped outside the app: the activity whose intent-filter takes it starts
                Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(step.substring(5)));
                android.content.pm.ActivityInfo taker = view.resolveActivityInfo(top().getPackageManager(), 0);
                start(view.setClassName(taker.packageName, taker.name));
            } else if (step.equals("deny")) {
                ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(top()).getLastRequestedPermission();
                int[] denied = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            } else if (step.startsWith("pick:")) {
                String[] kv = step.substring(5).split("=", 2);
                List<NumberPicker> wheels = new ArrayList<>();
                wheels(root, wheels);
                wheels.get(Integer.parseInt(kv[0])).setValue(Integer.parseInt(kv[1]));
            } else if (step.equals("back")) {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.equals("home")) {
                // the home key: the shown activity is paused and stopped, the app goes to the background
                home = true;
                stopBelow();
            } else if (step.equals("launch")) {
                // the launcher icon tapped again: after home the task comes back, else (after back out of the
                // main screen) the launcher activity starts
                if (home) home = false;
                else start(launch);
            } else if (step.startsWith("wait:")) {
                // the main looper's clock moves on with real time, so delayed posts and animations run,
                // and work on other threads (network) has the time to answer
                for (long left = Long.parseLong(step.substring(5)); left > 0; left -= 50) {
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    idle();
                    Thread.sleep(50);
                }
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            idle();
        }

        public Activity top() {
            for (int i = started.size() - 1; i >= 0; i--) {
                if (!started.get(i).get().isFinishing()) return started.get(i).get();
            }
            return started.get(started.size() - 1).get();
        }

        @SuppressWarnings("unchecked")
        private void start(Intent intent) throws Exception {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            home = false;
            stopBelow();
            // on a device the shown window gets focus
            started.add(Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true));
            idle();
        }

        // The shown activity (not finishing, not stopped yet) is paused and stopped, as when another one starts above it.
        private void stopBelow() {
            for (ActivityController<? extends Activity> c : started) {
                if (!c.get().isFinishing() && stopped.add(c)) c.pause().stop();
            }
        }

        // Runs the main looper, and starts what the shown activities asked to start; the activity shown again
        // (after back, or launch after home) is restarted and resumed; a finished one is then stopped and destroyed.
        private void idle() throws Exception {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (int i = started.size() - 1; !home && i >= 0; i--) {
                ActivityController<? extends Activity> c = started.get(i);
                if (c.get().isFinishing()) continue;
                if (stopped.remove(c)) c.restart().resume().windowFocusChanged(true);
                break;
            }
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) {
                    System.out.println("(intent outside the app: " + next + ")");
                    continue;
                }
                start(next);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
                if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
                if (!stopped.remove(c)) c.pause().stop();
                c.destroy();
            }
        }

        private void show(String step) throws Exception {
            idle();
            Activity a = top();
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            System.out.println("== after " + step + ": " + a.getClass().getName());
            dump(root, "");
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast \"" + toast + "\"");
            lastToast = toast;
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                System.out.println("-- dialog " + d.getClass().getName());
                dump(d.getWindow().getDecorView(), "  ");
            }
            Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            new java.io.File("target/screens").mkdirs();
            String png = String.format("target/screens/%02d.png", shot++);
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(saved " + png + ")");
        }

        private static View find(View v, String key) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v;
                } catch (RuntimeException ignored) {
                    // an id that names no resource
                }
            }
            if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = g.getChildCount() - 1; i >= 0; i--) {
                    View f = find(g.getChildAt(i), key);
                    if (f != null) return f;
                }
            }
            return null;
        }

        private static void wheels(View v, List<NumberPicker> found) {
            if (v instanceof NumberPicker) found.add((NumberPicker) v);
            else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
            }
        }

        private static void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    id = " @" + v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = " @" + Integer.toHexString(v.getId());
                }
            }
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
