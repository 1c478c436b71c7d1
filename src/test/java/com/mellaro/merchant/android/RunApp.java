/*
 * Drives the app as Android would start it, under Robolectric, against a BackendStandIn on port
 * 18080. It then replays the comma-separated steps and prints every screen it reaches. start
 * resolves and builds the manifest's launcher activity. settle lets the looper and the backend
 * answers run. print follows any activities started since and dumps the top one with its shown
 * dialogs. Each step finds its target through find, which searches shown dialogs before the
 * activity and falls back to matching shown text. settle must run after every action, or print
 * would see the screen from before it.
 */
package com.mellaro.merchant.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mellaro.merchant.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the program as Android starts it (the manifest's application and launcher activity)
 * under Robolectric, with the backend stand-in on 127.0.0.1:18080 (the manifest's hosts), prints
 * the visible texts of the screen it reaches (and of any dialog over it) and writes a screenshot
 * to target/screenshots/start.png.
 * mvn -q test-compile exec:exec@run-app [-Ddata=folder of JSON answers] [-Dsteps=click:id,type:id=text,...]
 * (click: also takes a shown text, e.g. a tab's title or a dialog's button)
 * -Dsteps clicks views or types into them (by id) one after another; each screen reached is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * Runs the class through JUnit from a plain main so the Robolectric runner still builds the
     * Android environment. Every failure trace goes to stderr, and the exit code is 0 only when
     * the test passed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // An empty value, or one beginning with "$", is taken as no data folder, and
        // BackendStandIn then gets null. Every request the backend sees is logged to
        // target/backend-requests.log.
        String data = System.getProperty("backend.data", "");
        File log = new File("target/backend-requests.log");
        BackendStandIn backend = new BackendStandIn(18080, data.isEmpty() || data.startsWith("$") ? null : new File(data), log).start();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // Builds the MAIN/LAUNCHER intent a launcher sends, limited to this package, so
            // resolveActivity yields the manifest's launcher activity. A null result means the
            // manifest declares none.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            if (info == null) throw new AssertionError("no launcher activity in the manifest of " + pkg);
            // Naming the class makes the intent explicit, so the activity is built with the same
            // intent it would get when launched.
            main.setClassName(pkg, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
            settle();
            // print can return a newer activity than the one built here, and every later step acts
            // on what it returns.
            activity = print(activity);
            String steps = System.getProperty("steps", "");
            // Each step has the form "kind:target" or "type:id=text". Splitting with a limit of 2
            // keeps later ":" or "=" in the text, so "type:etName=a=b" types "a=b". A comma always
            // ends a step. Empty entries and "$" entries are skipped, so an empty property runs no
            // steps.
            for (String step : steps.split(",")) {
                if (step.isEmpty() || step.startsWith("$")) continue;
                String[] kindAndTarget = step.split(":", 2);
                String[] idAndText = kindAndTarget[1].split("=", 2);
                View target = find(activity, idAndText[0]);
                if (target == null) throw new AssertionError("no view #" + idAndText[0] + " on the screen");
                System.out.println("=== " + step);
                // Only "type" sets text, and without "=" it clears the field. Every other kind is
                // performed as a click.
                if (kindAndTarget[0].equals("type")) {
                    ((TextView) target).setText(idAndText.length > 1 ? idAndText[1] : "");
                } else {
                    target.performClick();
                }
                settle();
                activity = print(activity);
            }
            screenshot(activity);
        } finally {
            // Stopping in finally frees port 18080 even when a step throws.
            backend.stop();
        }
    }

    /** Lets the main looper and the backend answers run, for up to two seconds. */
    private static void settle() throws InterruptedException {
        // Each round advances the looper clock by 100 ms, so tasks posted up to 4 s ahead in
        // looper time run. The 40 sleeps of 20 ms give the backend threads real time to answer.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Prints the screen on top (the newest started activity, else the current one). */
    private static Activity print(Activity current) {
        // Pops every activity started from the current top and builds each in turn, so a chain
        // A→B→C leaves C on top. Each newly built activity is then checked for starts of its own.
        Intent next;
        Activity top = current;
        while ((next = shadowOf(top).getNextStartedActivity()) != null) {
            try {
                // Any failure building the next activity, including an intent without a component,
                // ends the run with an AssertionError naming the intent.
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
            } catch (Exception e) {
                throw new AssertionError("cannot start " + next, e);
            }
        }
        System.out.println("=== screen " + top.getClass().getName() + " (application " + top.getApplication().getClass().getName() + ")");
        dump(top.getWindow().getDecorView(), 1);
        for (Dialog dialog : shownDialogs()) {
            System.out.println("=== dialog over it");
            dump(dialog.getWindow().getDecorView(), 1);
        }
        return top;
    }

    /**
     * Keeps only dialogs still showing, so a dismissed dialog is neither searched, printed nor
     * drawn.
     */
    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(d);
        return shown;
    }

    private static View find(Activity activity, String idName) {
        // getIdentifier returns 0 when the name is no id of the app's package, and the name is
        // then matched as shown text. Dialogs are searched first, so a dialog's view wins over a
        // view with the same id under it.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (Dialog dialog : shownDialogs()) {
            View v = id != 0 ? dialog.findViewById(id) : clickableWithText(dialog.getWindow().getDecorView(), idName);
            if (v != null) return v;
        }
        // A name that is a real id but absent from the activity still gets a text search of the
        // whole window.
        View v = id != 0 ? activity.findViewById(id) : null;
        return v != null ? v : clickableWithText(activity.getWindow().getDecorView(), idName);
    }

    /** The clickable view that holds the shown text (a tab of the navigation bar), else null. */
    private static View clickableWithText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the whole text counts. The climb from there stops at the first
        // clickable ancestor, for example a tab container around its label.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (c != null && !c.isClickable()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
            // When no ancestor up to the root is clickable this returns null, and the caller's
            // loop goes on to the following siblings.
            return c;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Prints each visible TextView that has text or a hint, Buttons and EditTexts included,
     * indented two spaces per level. For example, an empty EditText with the id etName and the
     * hint "Name" at depth 2 prints as: `    EditText #etName: "" (hint "Name")`.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            String name = "-";
            if (v.getId() != View.NO_ID) {
                try {
                    // Views without an id print "-". Ids not found in the resources, such as
                    // generated ones, make getResourceEntryName throw, and the raw number is
                    // printed instead.
                    name = v.getResources().getResourceEntryName(v.getId());
                } catch (android.content.res.Resources.NotFoundException codeId) {
                    name = String.valueOf(v.getId()); // an id set in code
                }
            }
            // Every EditText subclass prints as "EditText". Other views keep their simple class
            // name.
            String kind = v instanceof EditText ? "EditText" : v.getClass().getSimpleName();
            if (!text.isEmpty() || !hint.isEmpty())
                System.out.println("  ".repeat(depth) + kind + " #" + name + ": \"" + text + "\""
                        + (text.isEmpty() && !hint.isEmpty() ? " (hint \"" + hint + "\")" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        // With the class's qualifiers the screen is 360×640 dp at xhdpi density 2, which gives a
        // bitmap of about 720×1280 pixels.
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs live in windows of their own that root.draw does not paint, so each one is drawn
        // centred. A 600×400 dialog on 720×1280 is offset by (60, 440). restore undoes the
        // translation before the next dialog is drawn.
        for (Dialog dialog : shownDialogs()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // Every run overwrites the same file, so only the final screen of the last run is kept.
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
