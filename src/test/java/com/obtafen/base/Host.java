/*
 * A test builds one Host per app run. start and launch open an activity through a Robolectric
 * controller kept in alive, while run and await repeat step. Each step drains started intents,
 * answers result requests from the front activity, tears down finishing activities, notes new
 * dialogs and taps the next queued word. run also advances the looper clock to the next scheduled
 * task, up to a deadline; await never moves the clock. Set allows, rationale and quiet before
 * running, since step reads them as it goes.
 */
package com.obtafen.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Plays the system for the app under Robolectric: starts each activity the app asks for, finishes
 * and destroys the ones it finishes, answers the permission prompt (Allow, unless told otherwise)
 * and the settings screen, runs the main looper and its clock, and taps the given words on the
 * dialog showing them.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers keyed by activity, in start order. top() picks the last one that is not
     * finishing, and run stops once this map is empty.
     */
    public final Map<Activity, ActivityController<?>> alive = new LinkedHashMap<>();
    /**
     * Simple name of each activity started, with the "class" extra in parentheses when present.
     */
    public final List<String> opened = new ArrayList<>();
    /**
     * Words to tap, in order; only the head is tried at each step.
     */
    public final Deque<String> taps = new ArrayDeque<>();
    /**
     * Dialogs already counted as work, so one that stays up does not keep every step busy.
     */
    private final Set<Dialog> seen = new HashSet<>();
    /** The answer to each permission request in turn, Allow past the end; rationale is what the system then reports. */
    public final List<Boolean> allows = new ArrayList<>();
    /**
     * print echoes each host action to standard output.
     */
    public boolean rationale = false, print = false;
    /** How many 30 ms pauses without work end a run, giving worker threads time to answer. */
    public int quiet = 10;
    /**
     * Every permission name requested so far; its size picks the entry of allows.
     */
    public final List<String> asked = new ArrayList<>();
    /** Intents for screens outside the app (a store, the settings). */
    public final List<Intent> system = new ArrayList<>();

    public Host(String... taps) {
        this.taps.addAll(Arrays.asList(taps));
    }

    /** Starts the stand-in servers of stubs/server as their own process; the caller destroys it. */
    public static Process servers() throws Exception {
        // Runs the server source file with the current JDK's java launcher, passing the
        // standin.store property. Errors are merged into standard output, so a startup failure
        // becomes the first line read.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StandInServer.java", System.getProperty("standin.store"))
                .redirectErrorStream(true).start();
        // Blocks until the first line arrives; any line other than the ready message throws.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (!"stand-in servers up".equals(line)) throw new IllegalStateException("stand-in servers: " + line);
        return server;
    }

    public Host launch(long clockMs) {
        start(new Intent(app, LaunchActivity.class));
        return run(clockMs);
    }

    public Activity start(Intent intent) {
        try {
            // The class comes from the intent's component and must be an Activity, or the cast
            // throws.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            String name = cls.getSimpleName() + (intent.hasExtra("class") ? "(" + intent.getStringExtra("class") + ")" : "");
            opened.add(name);
            if (print) System.out.println("[host] activity " + name);
            // setup drives create, start, postCreate, resume and visible in one go.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            alive.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Activity top() {
        Activity top = null;
        // The last activity in start order that is not finishing counts as the one in front.
        for (Activity a : alive.keySet()) if (!a.isFinishing()) top = a;
        return top;
    }

    /** Plays until nothing is left to do, advancing the clock by at most clockMs. */
    public Host run(long clockMs) {
        // The deadline is in uptime, the clock the looper schedules by.
        long deadline = SystemClock.uptimeMillis() + clockMs;
        int idle = 0;
        while (!alive.isEmpty()) {
            if (step()) {
                idle = 0;
                continue;
            }
            // Up to quiet empty steps, each followed by a 30 ms sleep (about 300 ms at the default
            // 10), come before the clock moves.
            if (idle++ < quiet) {
                // Worker threads (web requests) post their answers to the main looper.
                sleep(30);
                continue;
            }
            // Zero means nothing is scheduled, and a task past the deadline also ends the run.
            // Example: run(2_000) at uptime 100 with a task at 1_100 idles 1_000 ms, then carries
            // on stepping.
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > deadline) break;
            // Advances by the gap from now to that task, which makes it due and runs it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next.toMillis() - SystemClock.uptimeMillis()));
            idle = 0;
        }
        return this;
    }

    /** Plays, without moving the clock, until done holds; worker threads get 10 s. */
    public Host await(BooleanSupplier done) {
        // 200 rounds with a 50 ms sleep after each round without work give about 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            if (!step()) sleep(50);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
        return this;
    }

    private boolean step() {
        // Runs the tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        boolean acted = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            acted = true;
            // Intents for this app's own package are started here. Others, including intents with
            // no component, are kept in system and not opened.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                start(intent);
            } else {
                system.add(intent);
                if (print) System.out.println("[host] system screen " + intent);
            }
        }
        // Requests for a result are recorded for the whole app; the activity in front made them.
        ShadowActivity.IntentForResult request;
        while (top() != null && (request = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            // A negative code asks for no result, so nothing is sent back.
            if (request.requestCode < 0) continue;
            acted = true;
            answer(top(), request.intent);
        }
        // Iterates over a copy because finished activities are removed from alive inside the loop.
        for (Activity a : new ArrayList<>(alive.keySet())) {
            if (a.isFinishing()) {
                acted = true;
                ActivityController<?> controller = alive.remove(a);
                // Walks the activity through pause, stop and destroy so its teardown hooks run.
                controller.pause().stop().destroy();
                if (print) System.out.println("[host] finished " + a.getClass().getSimpleName());
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog not yet in seen counts as work.
            if (dialog.isShowing() && seen.add(dialog)) {
                acted = true;
                if (print) System.out.println("[host] dialog " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
            }
        }
        // tap() is the left operand, so it runs on every step whether or not anything else
        // happened.
        return tap() || acted;
    }

    /** The permission prompt answers Allow (or Deny); the settings screen answers on Back. */
    private void answer(Activity activity, Intent request) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            // Reads allows at the count of names asked so far, and answers Allow past the end.
            // Example: with allows [false], the first request is denied and the next allowed.
            boolean allow = asked.size() >= allows.size() || allows.get(asked.size());
            asked.addAll(Arrays.asList(names));
            int[] results = new int[names.length];
            // Every name in one request gets the same answer.
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // Granting on the application makes later permission checks see the permission as
            // held.
            if (allow) shadowOf(app).grantPermissions(names);
            // The rationale flag is set for each name whether the request was allowed or denied.
            for (String name : names) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, rationale);
            if (print) System.out.println("[host] permission " + Arrays.toString(names) + (allow ? " allowed" : " denied"));
            // Names and results are packed under the platform's permission-request extra keys.
            Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        } else {
            if (print) System.out.println("[host] system screen " + request + ", back");
            // Any other request, such as a settings screen, comes back as RESULT_CANCELED with no
            // data, as after Back.
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        }
    }

    private boolean tap() {
        if (taps.isEmpty()) return false;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first, so a dialog shown over another gets the tap.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            // Only the head word is tried; it stays queued until some showing dialog has it.
            View button = find(dialogs.get(i).getWindow().getDecorView(), taps.peek());
            if (button != null) {
                if (print) System.out.println("[host] tap " + taps.peek());
                taps.pop();
                button.performClick();
                return true;
            }
        }
        return false;
    }

    public static View find(View view, String text) {
        // Buttons are TextViews too, so a button matches when its shown text equals text exactly.
        // The search is depth-first and the first match wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The words a dialog shows: title, message and buttons. */
    public static List<String> texts(View view, List<String> out) {
        // Shown, non-empty texts are collected depth-first, so the title comes before the buttons
        // in view order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    public static List<String> latestDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Takes the newest dialog that is still showing; if none is showing, the result is an
            // empty list.
            if (dialogs.get(i).isShowing()) return texts(dialogs.get(i).getWindow().getDecorView(), new ArrayList<>());
        }
        return new ArrayList<>();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
