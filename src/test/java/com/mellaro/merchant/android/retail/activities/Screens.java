/*
 * Shared helpers for the marketing screen tests: a canned shop login, starting activities under
 * Robolectric and checking which activity a click started. They also wait for fragments, dialogs
 * and list rows to appear, and drive views by typing, clicking and picking. The waiting helpers
 * poll a condition through TestBackend.await. Row lookups depend on rows having laid the list out
 * first, so rows must run before row on the same list.
 */
package com.mellaro.merchant.android.retail.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.TestBackend;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the marketing and auction job tests share: the shop login, opening screens, rows and dialogs. */
public final class Screens {
    private Screens() {
    }

    /**
     * Stores an admin shop account, parsed from JSON, through AccountManager. The tests' setUp
     * calls this before any screen opens.
     */
    public static void logIn() {
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(
                "{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class));
    }

    /** Starts the activity with the extras given as key, value pairs (Integer, Long, String, Boolean). */
    public static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // and a non-String key throws ClassCastException. A String value falls into the
        // Serializable branch, while a null value or any other non-serializable value is skipped
        // without error.
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra(key, (Integer) v);
            else if (v instanceof Long) intent.putExtra(key, (Long) v);
            else if (v instanceof Boolean) intent.putExtra(key, (Boolean) v);
            else if (v instanceof java.io.Serializable) intent.putExtra(key, (java.io.Serializable) v);
        }
        return open(type, intent);
    }

    /** Starts the activity with the intent its opener built. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Rejects an intent aimed at another activity, so open(X.class, started(X.class)) fails
        // with a readable message when a click opened something else.
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be opened, got " + intent);
        }
        // setup takes the activity through create, start, resume and becoming visible before
        // returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity started, which must be of the given type. */
    public static Intent started(Class<?> type) {
        // TestBackend hands back the next intent that started an activity. A null or a different
        // class is reported as an assertion failure.
        Intent next = TestBackend.nextStarted();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be opened, got " + next);
        }
        return next;
    }

    /** Waits until the list holds the count of rows and returns it laid out. */
    public static RecyclerView rows(View root, int id, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
        // Waits for an exact item count, not for at least that many rows.
        TestBackend.await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 1080 by 4000 pixel measure and layout binds the rows that fit, which lets row
        // find their view holders. Without it the list has no laid-out children, and row would hit
        // a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    public static RecyclerView rows(Activity act, int count) throws InterruptedException {
        // Looks up the shared recyclerView id across the whole window, so the first such list in
        // the view tree is used.
        return rows(act.getWindow().getDecorView(), com.mellaro.merchant.android.retail.R.id.recyclerView, count);
    }

    /** The next request to the path whose body holds the part (screens of earlier tests may still hear the event bus). */
    public static String sent(TestBackend web, String path, String part) throws InterruptedException {
        // Takes request bodies for the path one after another and drops those lacking part. A
        // request from a still-listening earlier screen therefore cannot satisfy the check.
        while (true) {
            String body = web.body(path);
            if (body.contains(part)) {
                return body;
            }
        }
    }

    /** Clicks the view showing exactly the text under the root (a popup's button); fails if none. */
    public static void click(View root, String text) {
        View hit = find(root, text);
        if (hit == null) {
            throw new AssertionError("no \"" + text + "\" in " + TestBackend.texts(root));
        }
        hit.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order. It returns the first TextView, or a subclass such as
        // a Button, whose text equals the given one exactly.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The view of the dialog shown last (an XPopup or an AlertDialog). */
    public static View popup() throws InterruptedException {
        // Only the most recent dialog is considered, and only once it is showing.
        TestBackend.await("a popup", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the item of the spinner's drop-down, as a tap on it does. */
    public static void choose(com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner spinner, int position) throws Exception {
        spinner.performClick();
        // getDeclaredField looks only at the spinner's own class, so an instance of a subclass
        // would throw NoSuchFieldException. The field must hold the ListPopupWindow that
        // performClick has just opened.
        java.lang.reflect.Field f = spinner.getClass().getDeclaredField("popupWindow");
        f.setAccessible(true);
        ((android.widget.ListPopupWindow) f.get(spinner)).performItemClick(position);
    }

    /** Lets the screen's delayed work run: the main looper's clock moves on by the time. */
    public static void later(long millis) {
        // Tasks posted with a delay that falls within the span run; work scheduled for later stays
        // queued.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static View row(RecyclerView list, int position) {
        // Valid only after rows has laid the list out. A position without a bound holder throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first fragment of the type the screen holds (a tab page), views created. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentActivity act, Class<T> type) throws InterruptedException {
        // The one-slot array lets the lambda pass the found fragment out of await. Only the
        // activity's own fragment manager is searched, not child fragments, and a fragment whose
        // view is not yet created is passed over.
        Object[] found = {null};
        TestBackend.await(type.getSimpleName(), () -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /** The dialog shown under the tag, once its view is there. */
    public static View dialog(FragmentManager fm, String tag) throws InterruptedException {
        TestBackend.await("dialog " + tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        // The tag must belong to a DialogFragment, otherwise the cast throws.
        return ((DialogFragment) fm.findFragmentByTag(tag)).requireView();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity act, int id, String text) {
        type(act.getWindow().getDecorView(), id, text);
    }
}
