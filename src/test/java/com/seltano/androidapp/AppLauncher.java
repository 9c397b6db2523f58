/*
 * Drives the app by text commands inside a Robolectric test. main runs Session through JUnit, and
 * Session starts the ApiServer class from stub.server, publishes its URL as the app.host property,
 * opens the launcher screen, then runs commands from the cmds property or from standard input.
 * Session keeps its own back stack of ActivityControllers and its own list of running services,
 * because Robolectric only records started activities, services and permission requests; settle
 * acts on those records after each command. Views are addressed by resource entry name or visible
 * text across the top activity's window and its dialogs and pop-ups, and show prints that tree.
 */
package com.seltano.androidapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (the host on this machine) against the API server stand-in,
 * prints the visible screen as a view tree and takes the commands listed in README.md (show, click:ID,
 * type:ID=TEXT, ime:ID, swipe:ID, draw:ID, pick:PATH, back, wait:MS, launch, quit), doing what a finger
 * and the device would: services run, permission requests are allowed, launch modes hold.
 * Commands come from the system property "cmds" (separated by ';'), or else from standard input.
 */
public class AppLauncher {
    /**
     * Printed for any command that isn't recognised, including "quit" given through cmds, which
     * only standard-input mode treats as the end.
     */
    private static final String HELP = "commands: show, click:ID[#N], click:TEXT, type:ID=TEXT, ime:ID, swipe:ID, draw:ID, "
            + "pick:PATH[,PATH], back, wait:MS, launch, quit";

    public static void main(String[] args) {
        // Arguments are joined with spaces into one cmds string, so separate commands still need
        // ';' between them.
        if (args.length > 0) System.setProperty("cmds", String.join(" ", args));
        // Running Session through JUnitCore lets the Robolectric runner set up the Android
        // environment; the exit code is 0 only when the run succeeded.
        Result r = new JUnitCore().run(Session.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen, not Robolectric's small default
    public static class Session {
        /** How long a phone takes from resuming the screen below to destroying a finished one: frames and the system's round trip. */
        private static final long CLOSE_MS = 100;
        /**
         * The back stack, bottom first; top() is its last entry, and every screen change goes
         * through open or close.
         */
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * Services created so far, kept until they stop themselves or are stopped by an intent.
         */
        private final List<ServiceController<? extends Service>> services = new ArrayList<>();
        /**
         * Pending startActivityForResult calls as {request intent, request code, requesting
         * controller}; deliver matches them with filterEquals.
         */
        private final List<Object[]> forResult = new ArrayList<>();
        /**
         * Permission requests already granted, compared by identity, so a request that
         * getLastRequestedPermission keeps returning is answered only once.
         */
        private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Application app = RuntimeEnvironment.getApplication();
        /**
         * Screens finished while another was resumed, as {controller, close time in ms};
         * destroyClosed stops and destroys them after CLOSE_MS.
         */
        private final List<Object[]> closing = new ArrayList<>();
        /**
         * Number of toasts already printed, used as an index into the shadow application's growing
         * toast list.
         */
        private int toasts;
        /**
         * Increasing start id passed to each onStartCommand.
         */
        private int startId;

        @Test
        public void run() throws Exception {
            // The server is reached by reflection, so this class has no compile-time dependency on
            // it; the port comes from api.port and defaults to 0.
            Object server = Class.forName("stub.server.ApiServer").getMethod("start", int.class)
                    .invoke(null, Integer.getInteger("api.port", 0));
            String url = (String) server.getClass().getMethod("url").invoke(server);
            // The URL is published before the first screen opens, so any code that reads app.host
            // sees it from the start.
            System.setProperty("app.host", url);
            System.out.println("API server stand-in: " + url);
            open(launchIntent());
            // Lets the first screen's start-up work, and anything it starts, run before the first
            // command.
            settle(100);
            String cmds = System.getProperty("cmds", "");
            if (!cmds.isEmpty()) {
                // With cmds set, the commands run in order and the final screen is printed once;
                // empty pieces from doubled separators are skipped.
                for (String c : cmds.split(";")) if (!c.trim().isEmpty()) command(c.trim());
                command("show");
            } else {
                command("show");
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                String line;
                System.out.print("> ");
                while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
                    if (!line.trim().isEmpty()) command(line.trim());
                    System.out.print("> ");
                }
            }
            server.getClass().getMethod("stop").invoke(server);
        }

        private Intent launchIntent() {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Falls back to StartActivity in the app's package when the package manager reports no
            // launch intent.
            return launch != null ? launch : new Intent().setClassName(app, app.getPackageName() + ".StartActivity");
        }

        private void command(String c) throws Exception {
            System.out.println("== " + c);
            // Everything after the first ':'; with no ':', indexOf gives -1 and arg is the whole
            // command.
            String arg = c.substring(c.indexOf(':') + 1);
            try {
                // Commands aimed at a view resolve it first, from the part before '=', and a
                // missing view ends the command with a message.
                boolean onView = c.matches("(click|type|ime|swipe|draw):.*");
                View v = onView ? find(arg.split("=", 2)[0]) : null;
                if (onView && v == null) {
                    System.out.println("no visible view " + arg.split("=", 2)[0]);
                } else if (c.equals("show")) {
                    show();
                } else if (c.startsWith("click:")) {
                    // key strips any "#N", so a link search uses the bare text.
                    click(v, key(arg));
                } else if (c.startsWith("type:")) {
                    // setText fires the field's text watchers as typing would; "type:ID" with no
                    // '=' empties the field.
                    if (v instanceof EditText) ((EditText) v).setText(arg.contains("=") ? arg.split("=", 2)[1] : "");
                    else System.out.println("no edit text " + arg);
                } else if (c.startsWith("ime:")) {
                    // Sends the action the field declares, or Done when it declares none, as the
                    // keyboard's action key would; a view that isn't a TextView fails the cast and
                    // is reported by the catch below.
                    int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    ((TextView) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                } else if (c.startsWith("swipe:")) {
                    swipe(v, arg);
                } else if (c.startsWith("draw:")) {
                    draw(v);
                } else if (c.startsWith("pick:")) {
                    pick(arg.split(","));
                } else if (c.equals("back")) {
                    back();
                } else if (c.startsWith("wait:")) {
                    long end = System.currentTimeMillis() + Long.parseLong(arg);
                    // Real time passes in 50 ms steps, each idling the main looper by the same
                    // amount and advancing scrollers, so network replies and animations both make
                    // progress.
                    while (System.currentTimeMillis() < end) {
                        Thread.sleep(50);
                        settle(50);
                        for (View r : roots()) frame(r);
                    }
                } else if (c.equals("launch")) {
                    // Closes every screen from the top down without resuming any, destroys
                    // deferred closed screens at once (a 0 ms wait), then starts the launch intent
                    // again.
                    for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i), false);
                    destroyClosed(0);
                    open(launchIntent());
                } else {
                    System.out.println(HELP);
                }
            } catch (Throwable t) {
                // Any failure, including a ClassCastException from the wrong kind of view, is
                // printed and the session goes on.
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            // Every command, even a failed one, is followed by settle, so its effects show before
            // the next command runs.
            settle(100);
        }

        /**
         * A tap: a link in a text, else the view or its nearest clickable ancestor, pressed while its click runs (a disabled
         * one ignores it; with none clickable, nothing happens).
         */
        private void click(View v, String text) {
            // A ClickableSpan over the text takes precedence over the view's own click; the text
            // is the same key used to find the view, so "click:TEXT" on a link taps that link.
            ClickableSpan link = link(v, text);
            if (link != null) {
                link.onClick(v);
                return;
            }
            // Walks up to the nearest clickable ancestor, as a touch passes to the view that
            // handles it.
            View t = v;
            while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
            if (!t.isClickable()) {
                System.out.println("not clickable: the tap does nothing");
            } else if (!t.isEnabled()) {
                System.out.println("disabled: the tap does nothing");
            } else {
                // The pressed state is held around performClick, so selectors and code that checks
                // isPressed see a real press.
                t.setPressed(true);
                t.performClick();
                t.setPressed(false);
            }
        }

        private ClickableSpan link(View v, String text) {
            if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) return null;
            Spanned s = (Spanned) ((TextView) v).getText();
            // Only the first occurrence of text is checked, the span must overlap that range, and
            // only the first span found is used.
            int at = s.toString().indexOf(text);
            ClickableSpan[] spans = at < 0 ? new ClickableSpan[0] : s.getSpans(at, at + text.length(), ClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }

        /** A pager turns to its next page, a pull-to-refresh refreshes, a scrolling view scrolls down a screen. */
        private void swipe(View v, String arg) throws Exception {
            // Checked in order: pagers and pull-to-refresh first, then any view that can still
            // scroll down. A list moves its rows through scrollListBy, and other views shift their
            // content with scrollBy. Past a pager's last page, setCurrentItem clamps and nothing
            // changes.
            if (v instanceof ViewPager) {
                ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
            } else if (v instanceof ViewPager2) {
                ((ViewPager2) v).setCurrentItem(((ViewPager2) v).getCurrentItem() + 1);
            } else if (v instanceof SwipeRefreshLayout) {
                // The refresh listener is only reachable through the private mListener field;
                // setRefreshing(true) alone doesn't call it, so it is invoked here to match a
                // user's pull.
                Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
                f.setAccessible(true);
                ((SwipeRefreshLayout) v).setRefreshing(true);
                if (f.get(v) != null) ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
            } else if (!v.canScrollVertically(1)) {
                // canScrollVertically(1) is false both at the bottom and for views that don't
                // scroll at all.
                System.out.println("nothing (more) to swipe in " + arg);
            } else if (v instanceof AbsListView) {
                ((AbsListView) v).scrollListBy(v.getHeight());
            } else {
                // Scrolls down by one view height, like a one-screen fling.
                v.scrollBy(0, v.getHeight());
            }
        }

        /** A finger stroke across the view: down, moves along a curve, up. */
        private void draw(View v) {
            // At least 100 px each way, so a view that hasn't been laid out still gets a stroke of
            // some length.
            float w = Math.max(v.getWidth(), 100), h = Math.max(v.getHeight(), 100);
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // Eleven events 16 ms apart: x runs from 10% to 90% of the width, and y swings
                // around the middle by up to ±30% of the height following sin(i).
                MotionEvent e = MotionEvent.obtain(t, t + 16 * i, action, w * (0.1f + 0.08f * i), h * (0.5f + 0.3f * (float) Math.sin(i)), 0);
                // dispatchTouchEvent passes through the view's touch listeners and onTouchEvent,
                // as a real finger's events would.
                v.dispatchTouchEvent(e);
                e.recycle();
            }
        }

        /** Answers the open PictureSelector with these files, as the gallery's picks (crop skipped). */
        private void pick(String[] paths) throws Exception {
            // Works only while a PictureSelector screen is on top of the stack.
            if (stack.isEmpty() || !(top() instanceof PictureBaseActivity)) {
                System.out.println("no picture picker open");
                return;
            }
            List<LocalMedia> list = new ArrayList<>();
            for (String p : paths) {
                File f = new File(p.trim());
                // A missing file is reported but still added, with a length of 0.
                if (!f.isFile()) System.out.println("no file " + f);
                // The MIME type is guessed from the extension, and unknown ones become image/jpeg.
                String mime = URLConnection.guessContentTypeFromName(f.getName());
                LocalMedia m = new LocalMedia();
                m.setPath(f.getAbsolutePath());
                m.setMimeType(mime == null ? "image/jpeg" : mime);
                m.setRealPath(f.getAbsolutePath());
                m.setFileName(f.getName());
                m.setSize(f.length());
                list.add(m);
            }
            // Invokes the picker's non-public handlerResult on the top screen with the list built
            // above.
            Method result = PictureBaseActivity.class.getDeclaredMethod("handlerResult", List.class);
            result.setAccessible(true);
            result.invoke(top(), list);
        }

        /** Back goes to the top focusable window: a dialog or pop-up over the screen, else the screen. */
        private void back() throws Exception {
            if (stack.isEmpty()) return;
            // Walks windows from the top down to the screen's own decor view, and the first
            // focusable one above it gets the key pair.
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View r = roots.get(i);
                if (r == top().getWindow().getDecorView()) break;
                // A window flagged as not focusable receives no keys, so back passes over it.
                if (flags(r, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
                r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            }
            // No focusable window sits above the screen, so the screen handles back itself; if
            // that finishes it, settle closes it through isFinishing.
            top().onBackPressed();
        }

        /** What drawing a frame does beyond pixels: scrollers and drawers advance. */
        private void frame(View v) {
            // computeScroll is what drawing calls to advance Scroller-driven motion, so without it
            // scrolls and drawers would stay frozen.
            v.computeScroll();
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }

        /** Lets ms pass (frames lay out new screens), then opens what was started, runs services, answers permissions. */
        private void settle(long ms) throws Exception {
            // Up to 20 rounds. It returns once a round opens, starts or closes nothing, so chains
            // of screens that open one another settle within a single call.
            for (int round = 0; round < 20; round++) {
                // Advances the main looper's clock by ms and runs the posted and delayed tasks
                // that come due.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
                boolean changed = false;
                ShadowActivity.IntentForResult ifr;
                // For-result requests are recorded against the current top before the started
                // intents are opened, so each result later goes to the screen that asked for it.
                while (!stack.isEmpty() && (ifr = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    forResult.add(new Object[]{ifr.intent, ifr.requestCode, stack.get(stack.size() - 1)});
                }
                Intent next;
                // Each intent the app started is opened in turn; anything those screens start is
                // picked up in a later round.
                while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                    open(next);
                    changed = true;
                }
                while ((next = shadowOf(app).getNextStartedService()) != null) {
                    startService(next);
                    changed = true;
                }
                // A stop intent destroys every running controller of the service's class.
                while ((next = shadowOf(app).getNextStoppedService()) != null) {
                    for (ServiceController<? extends Service> sc : new ArrayList<>(services)) {
                        if (sc.get().getClass().getName().equals(next.getComponent().getClassName())) stopService(sc);
                    }
                }
                for (ServiceController<? extends Service> sc : new ArrayList<>(services)) {
                    // A service that stopped itself is destroyed here.
                    if (shadowOf(sc.get()).isStoppedBySelf()) stopService(sc);
                }
                for (ActivityController<? extends Activity> ac : new ArrayList<>(stack)) {
                    // Only each screen's last request is seen; the answered set keeps it from
                    // being granted again in later rounds.
                    ShadowActivity.PermissionsRequest pr = shadowOf(ac.get()).getLastRequestedPermission();
                    if (pr != null && answered.add(pr)) {
                        System.out.println("permission allowed: " + String.join(", ", pr.requestedPermissions));
                        shadowOf(app).grantPermissions(pr.requestedPermissions);
                        // new int[n] is all zeros, which equals PackageManager.PERMISSION_GRANTED,
                        // so every permission is reported as granted.
                        ac.get().onRequestPermissionsResult(pr.requestCode, pr.requestedPermissions, new int[pr.requestedPermissions.length]);
                        changed = true;
                    }
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> ac = stack.get(i);
                    // Screens that called finish() are closed, with the one below resumed,
                    // scanning from the top so the indexes stay valid.
                    if (ac.get().isFinishing()) {
                        close(ac, true);
                        changed = true;
                    }
                }
                List<Toast> shown = shadowOf(app).getShownToasts();
                for (; toasts < shown.size(); toasts++) {
                    // The text is read from the shadow's private field; a toast without text
                    // prints nothing.
                    String toast = ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text");
                    if (toast != null) System.out.println("toast: " + toast);
                }
                // Closed screens older than CLOSE_MS are destroyed only after the looper has run,
                // so replies already queued for them have been handled.
                destroyClosed(CLOSE_MS);
                // Toasts and deferred destroys alone don't count as changes.
                if (!changed) return;
            }
        }

        private void startService(Intent intent) throws Exception {
            ServiceController<? extends Service> sc = null;
            // A running service of the same class is reused, so a second start only calls
            // onStartCommand again.
            for (ServiceController<? extends Service> s : services) {
                if (s.get().getClass().getName().equals(intent.getComponent().getClassName())) sc = s;
            }
            if (sc == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                sc = Robolectric.buildService(cls, intent).create();
                services.add(sc);
                System.out.println("service created: " + cls.getName());
            }
            // The new intent is set on the controller before each start command.
            sc.withIntent(intent).startCommand(0, ++startId);
        }

        private void stopService(ServiceController<? extends Service> sc) {
            services.remove(sc);
            sc.destroy();
            System.out.println("service destroyed: " + sc.get().getClass().getName());
        }

        /** Starts a screen as the device would: launch modes and task flags hold; a page outside the app returns at once. */
        private void open(Intent intent) throws Exception {
            // A permission dialog isn't opened as a screen: its pending for-result entry is
            // dropped, and settle grants the request recorded on the activity.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                forResult.removeIf(f -> ((Intent) f[0]).filterEquals(intent)); // answered in settle()
                return;
            }
            // Without an explicit component the target is treated as outside the app and answers
            // RESULT_CANCELED at once.
            if (intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                // The all-files access settings page is answered by granting
                // MANAGE_EXTERNAL_STORAGE, as if the user had switched it on.
                if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())) {
                    System.out.println("all-files access allowed");
                    shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }
                deliver(intent, Activity.RESULT_CANCELED, null);
                return;
            }
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            int flags = intent.getFlags(), mode = ActivityInfo.LAUNCH_MULTIPLE;
            try {
                // getActivityInfo throws for a class the manifest doesn't list.
                mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            } catch (Exception notInManifest) {
                // library screens keep the standard mode
            }
            // CLEAR_TASK takes effect only together with NEW_TASK; then every screen is finished
            // and destroyed, with none resumed.
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i), false);
            }
            // Index of the topmost existing instance of the same class, or -1 when there is none.
            int at = stack.size() - 1;
            while (at >= 0 && stack.get(at).get().getClass() != cls) at--;
            boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            // An existing instance is reused, or cleared down to, when the mode is singleTask or
            // singleInstance, CLEAR_TOP is set, or it is single-top and already on top; every
            // screen above it is closed first.
            if (at >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTop && at == stack.size() - 1)) {
                ActivityController<? extends Activity> ac = stack.get(at);
                boolean wasTop = at == stack.size() - 1;
                for (int i = stack.size() - 1; i > at; i--) close(stack.get(i), false);
                // In standard mode with CLEAR_TOP and no SINGLE_TOP, the old instance is closed
                // too, and a new one is created below.
                if (mode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {
                    close(ac, false);
                } else {
                    System.out.println("-> " + cls.getName() + " (onNewIntent)");
                    ac.newIntent(intent);
                    // A reused instance that was underneath restarts and resumes; one already on
                    // top stays resumed.
                    if (!wasTop) ac.restart().resume();
                    return;
                }
            }
            // The covered screen is paused and stopped, then setup takes the new one through
            // create, start and resume.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> ac =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            stack.add(ac);
            System.out.println("-> " + cls.getName());
            ac.setup();
        }

        /**
         * Closes a screen (its result goes to the screen that asked for it). With resume, the one below comes back and, as
         * on a phone, the closed one is stopped and destroyed only once the main thread is idle again, about CLOSE_MS later,
         * so a reply already on its way still reaches it.
         */
        private void close(ActivityController<? extends Activity> ac, boolean resume) {
            // Every caller passes a screen taken from the stack, so the index is valid.
            int i = stack.indexOf(ac);
            boolean wasTop = i == stack.size() - 1;
            Activity a = ac.get();
            stack.remove(i);
            System.out.println("<- " + a.getClass().getName());
            try {
                // finish() is called unless the screen already called it, so the shadow holds its
                // result code and data for delivery.
                if (!a.isFinishing()) a.finish();
                // Only the top screen is resumed; lower ones were already paused and stopped when
                // they were covered.
                if (wasTop) ac.pause();
                // Without resume, as when clearing several screens, the screen is destroyed
                // immediately.
                if (!resume) ac.stop().destroy();
            } catch (Throwable t) {
                System.out.println("error on close: " + t);
            }
            // With resume, stopping and destroying are deferred to destroyClosed.
            if (resume) closing.add(new Object[]{ac, System.currentTimeMillis()});
            ShadowActivity sa = shadowOf(a);
            // The first pending request whose component is this screen's class gets its result,
            // and the break keeps one close from answering two requests.
            for (Object[] f : new ArrayList<>(forResult)) {
                Intent req = (Intent) f[0];
                if (req.getComponent() != null && req.getComponent().getClassName().equals(a.getClass().getName())) {
                    deliver(req, sa.getResultCode(), sa.getResultIntent());
                    break;
                }
            }
            // The screen below comes back only when the closed one was on top; closing a lower
            // screen leaves the top as it is.
            if (resume && wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        }

        /** Stops and destroys the closed screens that have waited at least ms (real time: replies come over the network). */
        private void destroyClosed(long ms) {
            for (Object[] c : new ArrayList<>(closing)) {
                // Ages are wall-clock time, not looper time, so a deferred screen waits for real
                // elapsed time.
                if (System.currentTimeMillis() - (Long) c[1] < ms) continue;
                closing.remove(c);
                try {
                    ((ActivityController<?>) c[0]).stop().destroy();
                } catch (Throwable t) {
                    System.out.println("error on close: " + t);
                }
            }
        }

        /**
         * filterEquals compares action, data, type, component and categories, not extras. A
         * matching entry is removed even when its requester is gone, and the result goes only to a
         * requester still on the stack.
         */
        private void deliver(Intent req, int code, Intent data) {
            for (Object[] f : new ArrayList<>(forResult)) {
                if (((Intent) f[0]).filterEquals(req)) {
                    forResult.remove(f);
                    @SuppressWarnings("unchecked")
                    ActivityController<? extends Activity> parent = (ActivityController<? extends Activity>) f[2];
                    if (stack.contains(parent)) shadowOf(parent.get()).receiveResult(req, code, data);
                    return;
                }
            }
        }

        private Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        /** The shown windows, bottom first: the top screen and the dialogs and pop-ups it opened. */
        @SuppressWarnings("unchecked")
        private List<View> roots() throws Exception {
            // WindowManagerGlobal is hidden API, loaded by name; its mViews list holds the root
            // view of each added window in the order they were added.
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object g = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> shown = new ArrayList<>();
            // Iterates over a copy of the list instead of the live one.
            for (View v : new ArrayList<>((List<View>) f.get(g))) {
                if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow() || stack.isEmpty()) continue;
                // Unwraps context wrappers to the Activity a dialog or pop-up was created with.
                Context c = v.getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
                // Base-application windows are activity screens, and only the top one is kept.
                // Other windows are kept when they belong to the top activity or to no activity at
                // all.
                boolean screen = v.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                if (v == top().getWindow().getDecorView()) shown.add(0, v); // under the dialogs it opened while starting too
                else if (!screen && (c == top() || !(c instanceof Activity))) shown.add(v);
            }
            return shown;
        }

        /** "ID#N" without its "#N". */
        private static String key(String spec) {
            // Only a trailing '#' followed by digits is cut: "tab#2" gives "tab", while "a#b"
            // stays as it is.
            return spec.matches(".+#\\d+") ? spec.substring(0, spec.lastIndexOf('#')) : spec;
        }

        /**
         * The N-th (spec "ID#N", 1-based) visible view with that id, top window first, in screen order; else one showing
         * that text. Windows under a modal one (a dialog) can't be reached.
         */
        private View find(String spec) throws Exception {
            String key = key(spec);
            // The index defaults to 1, so "item#3" asks for the third match.
            int n = key.equals(spec) ? 1 : Integer.parseInt(spec.substring(key.length() + 1));
            List<View> found = new ArrayList<>(), under = new ArrayList<>();
            List<View> roots = roots();
            // The first pass matches by resource name; the second, by text, runs only when the
            // first found nothing, whether reachable or covered.
            for (int pass = 0; pass < 2 && found.isEmpty() && under.isEmpty(); pass++) {
                boolean covered = false;
                for (int i = roots.size() - 1; i >= 0; i--) {
                    collect(roots.get(i), key, pass == 1, covered ? under : found);
                    // Once a window that is both focusable and touch-modal has been searched,
                    // every window below it counts as covered.
                    covered |= flags(roots.get(i), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
                }
            }
            // Matches that exist only under a modal window are reported and return null, since a
            // finger couldn't reach them.
            if (found.size() < n && found.size() + under.size() >= n) System.out.println(spec + " is covered by a dialog or pop-up");
            return found.size() >= n ? found.get(n - 1) : null;
        }

        /** Which of these flags the window has (a modal window takes every touch; back skips an unfocusable one). */
        private static int flags(View root, int mask) {
            // A root without WindowManager.LayoutParams counts as having none of the flags, so it
            // is treated as focusable and modal.
            return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags & mask : 0;
        }

        private void collect(View v, String key, boolean byText, List<View> found) {
            // Invisible and gone subtrees are skipped whole, so none of their children can match.
            if (v.getVisibility() != View.VISIBLE) return;
            // A text match ignores leading and trailing spaces, and a link span that contains the
            // key also matches.
            if (byText ? v instanceof TextView && (key.equals(((TextView) v).getText().toString().trim()) || link(v, key) != null)
                    : key.equals(name(v))) found.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), key, byText, found);
            }
        }

        private String name(View v) {
            // An id whose top byte is zero has no resource entry (View.generateViewId gives such
            // ids), and a failed lookup also returns null.
            if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return null;
            }
        }

        private void show() throws Exception {
            System.out.println("screen: " + (stack.isEmpty() ? "(none)" : top().getClass().getName()));
            for (View r : roots()) print(r, "");
        }

        private void print(View v, String indent) {
            // Gone views and their children are left out; invisible ones are printed with a mark.
            if (v.getVisibility() == View.GONE) return;
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            String n = name(v);
            if (n != null) sb.append(" #").append(n);
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                // Newlines are escaped, so each view stays on one output line.
                if (t != null && t.length() > 0) sb.append(" \"").append(t.toString().replace("\n", "\\n")).append('"');
                CharSequence h = ((TextView) v).getHint();
                if (v instanceof EditText && h != null) sb.append(" hint=\"").append(h).append('"');
            }
            if (v instanceof WebView) {
                ShadowWebView w = shadowOf((WebView) v);
                // Content loaded with a base URL takes precedence over content from loadData.
                String html = w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data : w.getLastLoadData() != null ? w.getLastLoadData().data : null;
                // A loaded URL is printed as it is. Otherwise the HTML is shown as plain text,
                // with style and script blocks removed first so their code doesn't appear.
                if (w.getLastLoadedUrl() != null || html == null) sb.append(" url=").append(w.getLastLoadedUrl());
                else sb.append(" html=\"").append(Html.fromHtml(html.replaceAll("(?is)<(style|script).*?</\\1>", ""), 0).toString().trim().replace("\n", "\\n")).append('"');
            }
            if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) sb.append(" [refreshing]");
            if (v.getVisibility() == View.INVISIBLE) sb.append(" [invisible]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" [checked]");
            // Only lines that help find things are printed: named views, leaf TextViews with text,
            // top-level groups and web views. Unnamed containers are still walked, and their
            // children are indented one level deeper.
            boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
            if (n != null || leaf && v instanceof TextView && ((TextView) v).length() > 0 || v instanceof ViewGroup && indent.isEmpty()
                    || v instanceof WebView) {
                System.out.println(sb);
            }
            // Children of an invisible group aren't listed.
            if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
