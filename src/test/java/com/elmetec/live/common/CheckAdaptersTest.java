/*
 * Robolectric tests of the single-check and multi-check list adapters, driven by clicks on real
 * rows. A small checkable item records its own state. A helper hosts an adapter in a laid-out list
 * so its rows can be clicked. The tests then check that one selection moves between rows, and that
 * several selections are keyed, capped and toggled.
 */
package com.elmetec.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.adapter.BaseMutiCheckAdapter;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.elmetec.live.common.adapter.MutiCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Single and multi check lists: one selection moves, several are capped and toggled by key. */
@RunWith(RobolectricTestRunner.class)
public class CheckAdaptersTest {
    /**
     * A checkable item whose key is fixed at construction. The adapters identify checked items by
     * this key.
     */
    static class Item implements MutiCheck {
        final String key;
        boolean checked;

        Item(String key) {
            this.key = key;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setCheck(boolean check) {
            checked = check;
        }

        @Override
        public String getCheckKey() {
            return key;
        }

        /**
         * A no-op, so an item's key always stays the one given to the constructor.
         */
        @Override
        public void setCheckKey(String key) {
        }
    }

    @Before
    public void setUp() {
        // the application sets it at start (TinkerAppLike)
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    /**
     * The binding bodies are empty because the tests look only at the items' check state, not at
     * row views.
     */
    static BaseViewHolder<Item> holder(View itemView) {
        return new BaseViewHolder<Item>(itemView) {
            @Override
            public void initView(View parentView) {
            }

            @Override
            public void setData(Item data, int position) {
            }
        };
    }

    static class Single extends BaseSingleCheckAdapter<Item> {
        @Override
        public int getLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BaseViewHolder<Item> createViewHolder(@NonNull View itemView, int viewType) {
            return holder(itemView);
        }
    }

    static class Multi extends BaseMutiCheckAdapter<Item> {
        @Override
        public int getLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BaseViewHolder<Item> createViewHolder(@NonNull View itemView, int viewType) {
            return holder(itemView);
        }
    }

    /**
     * Measuring and laying out at 480 by 800 pixels by hand creates view holders for the rows, so
     * positions can be looked up and clicked. Three one-line rows fit in that space.
     */
    private static RecyclerView show(BaseRecyclerAdapter<Item> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A click may change the adapter's data. Laying out again binds those changes, so the next
        // lookup finds a current holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void singleCheckMovesTheOneSelection() {
        Item a = new Item("a"), b = new Item("b"), c = new Item("c");
        Single adapter = new Single();
        adapter.setItems2(Arrays.asList(a, b, c));
        RecyclerView list = show(adapter);
        // Checks b and then c. c should take over the single selection, leaving b unchecked.
        tap(list, 1);
        tap(list, 2);
        assertFalse(b.isChecked());
        assertTrue(c.isChecked());
        // Position 2 is c, the last row tapped.
        assertEquals(2, adapter.getSelectedPosition());
        assertEquals(c, adapter.getSelectedItem());
    }

    @Test
    public void multiCheckTogglesByKeyUpToTheMaximum() {
        Item a = new Item("a"), b = new Item("b"), c = new Item("c");
        Multi adapter = new Multi();
        // With a maximum of two checked items, the third tap should be refused.
        adapter.setMaxCheckCount(2);
        adapter.setItems2(Arrays.asList(a, b, c));
        RecyclerView list = show(adapter);
        tap(list, 0);
        tap(list, 1);
        // The third tap comes when two items are already checked, so c stays unchecked.
        tap(list, 2);
        assertFalse("a third is refused at the maximum of two", c.isChecked());
        assertEquals(2, adapter.getCheckedItems().size());
        // Tapping a checked row unchecks it. The checked map is keyed by getCheckKey, so only "b"
        // is left.
        tap(list, 0);
        assertFalse(a.isChecked());
        assertEquals(Arrays.asList("b"), Arrays.asList(adapter.getCheckedItems().keySet().toArray()));
    }
}
