package com.seltano.androidapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (the host on this machine) against the API server stand-in,
 * prints the visible screen as a view tree and takes commands:
 * show, click:ID, type:ID=TEXT, swipe:ID (a pager to its next page), back, wait:MS, quit.
 * Commands come from the system property "cmds" (separated by ';'), or else from standard input.
 */
public class AppLauncher {

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("cmds", String.join(" ", args));
        Result r = new JUnitCore().run(Session.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final List<Object[]> forResult = new ArrayList<>();
        private CharSequence lastToast;

        @Test
        public void run() throws Exception {
            Object server = Class.forName("stub.server.ApiServer").getMethod("start", int.class)
                    .invoke(null, Integer.getInteger("api.port", 0));
            String url = (String) server.getClass().getMethod("url").invoke(server);
            System.setProperty("app.host", url);
            System.out.println("API server stand-in: " + url);
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                launch = new Intent().setClassName(app, app.getPackageName() + ".StartActivity");
            }
            open(launch);
            String cmds = System.getProperty("cmds", "");
            if (!cmds.isEmpty()) {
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

        private void command(String c) throws Exception {
            System.out.println("== " + c);
            try {
                if (c.equals("show")) {
                    show();
                } else if (c.startsWith("click:")) {
                    View v = find(c.substring(6));
                    if (v == null) System.out.println("no visible view " + c.substring(6));
                    else if (v instanceof CompoundButton) ((CompoundButton) v).toggle();
                    else if (!v.performClick()) ((View) v.getParent()).performClick();
                } else if (c.startsWith("type:")) {
                    String[] kv = c.substring(5).split("=", 2);
                    View v = find(kv[0]);
                    if (v instanceof EditText) ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
                    else System.out.println("no edit text " + kv[0]);
                } else if (c.startsWith("swipe:")) {
                    View v = find(c.substring(6));
                    if (v instanceof androidx.viewpager.widget.ViewPager) {
                        androidx.viewpager.widget.ViewPager p = (androidx.viewpager.widget.ViewPager) v;
                        p.setCurrentItem(p.getCurrentItem() + 1);
                    } else if (v instanceof androidx.viewpager2.widget.ViewPager2) {
                        androidx.viewpager2.widget.ViewPager2 p = (androidx.viewpager2.widget.ViewPager2) v;
                        p.setCurrentItem(p.getCurrentItem() + 1);
                    } else {
                        System.out.println("no pager " + c.substring(6));
                    }
                } else if (c.equals("back")) {
                    if (!stack.isEmpty()) top().onBackPressed();
                } else if (c.startsWith("wait:")) {
                    long end = System.currentTimeMillis() + Long.parseLong(c.substring(5));
                    while (System.currentTimeMillis() < end) {
                        Thread.sleep(50);
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    }
                } else {
                    System.out.println("commands: show, click:ID, type:ID=TEXT, swipe:ID, back, wait:MS, quit");
                }
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            settle();
        }

        private void settle() throws Exception {
            for (int round = 0; round < 20; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                boolean changed = false;
                ShadowActivity.IntentForResult ifr;
                while (!stack.isEmpty() && (ifr = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    forResult.add(new Object[]{ifr.intent, ifr.requestCode, stack.isEmpty() ? null : stack.get(stack.size() - 1)});
                }
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    open(next);
                    changed = true;
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> ac = stack.get(i);
                    if (ac.get().isFinishing()) {
                        finish(ac);
                        changed = true;
                    }
                }
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                if (toast != null && toast != lastToast) {
                    System.out.println("toast: " + toast);
                    lastToast = toast;
                }
                if (!changed) return;
            }
        }

        private void open(Intent intent) throws Exception {
            if (intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                return;
            }
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            if (!Activity.class.isAssignableFrom(cls)) {
                System.out.println("started: " + intent);
                return;
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> ac =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            stack.add(ac);
            System.out.println("-> " + cls.getName());
            ac.setup();
        }

        private void finish(ActivityController<? extends Activity> ac) {
            int i = stack.indexOf(ac);
            boolean wasTop = i == stack.size() - 1;
            Activity a = ac.get();
            stack.remove(i);
            System.out.println("<- " + a.getClass().getName());
            try {
                ac.pause().stop().destroy();
            } catch (Throwable t) {
                System.out.println("error on close: " + t);
            }
            for (Object[] f : new ArrayList<>(forResult)) {
                Intent req = (Intent) f[0];
                if (req.getComponent() != null && req.getComponent().getClassName().equals(a.getClass().getName())) {
                    forResult.remove(f);
                    @SuppressWarnings("unchecked")
                    ActivityController<? extends Activity> parent = (ActivityController<? extends Activity>) f[2];
                    if (parent != null && stack.contains(parent)) {
                        ShadowActivity sa = shadowOf(a);
                        shadowOf(parent.get()).receiveResult(req, sa.getResultCode(), sa.getResultIntent());
                    }
                    break;
                }
            }
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        }

        private Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        @SuppressWarnings("unchecked")
        private List<View> roots() throws Exception {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object g = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) f.get(g));
            List<View> shown = new ArrayList<>();
            List<View> hidden = new ArrayList<>();
            for (int i = 0; i < stack.size() - 1; i++) hidden.add(stack.get(i).get().getWindow().getDecorView());
            for (View v : all) {
                if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && !hidden.contains(v)) shown.add(v);
            }
            return shown;
        }

        private View find(String idName) throws Exception {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), idName);
                if (v != null) return v;
            }
            return null;
        }

        private View find(View v, String idName) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (idName.equals(name(v))) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View r = find(g.getChildAt(i), idName);
                    if (r != null) return r;
                }
            }
            return null;
        }

        private String name(View v) {
            if (v.getId() == View.NO_ID) return null;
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
            if (v.getVisibility() == View.GONE) return;
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            String n = name(v);
            if (n != null) sb.append(" #").append(n);
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t != null && t.length() > 0) sb.append(" \"").append(t.toString().replace("\n", "\\n")).append('"');
                CharSequence h = ((TextView) v).getHint();
                if (v instanceof EditText && h != null) sb.append(" hint=\"").append(h).append('"');
            }
            if (v.getVisibility() == View.INVISIBLE) sb.append(" [invisible]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" [checked]");
            boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
            if (n != null || leaf && v instanceof TextView && ((TextView) v).length() > 0 || v instanceof ViewGroup && indent.isEmpty()) {
                System.out.println(sb);
            }
            if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
