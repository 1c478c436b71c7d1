package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose buttons may sit directly in it or inside child view groups; at most one button
 * is tracked as checked, and its id is kept in checkedId.
 */
public class MutiRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedListener;
    // when true, checkedListener discards events
    private boolean suppressCallback = false;
    // listener to register on the view hierarchy
    private HierarchyListener hierarchyListener;
    /**
     * Notified with the new id every time setCheckedId runs, including when the id did not change.
     */
    private OnGroupCheckedListener groupCheckedListener;

    public MutiRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical; the XML constructor takes the orientation from
        // attributes.
        setOrientation(VERTICAL);
        init();
    }

    public MutiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        checkedListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyListener();
        // Calls super because this class's own setOnHierarchyChangeListener only stores a
        // delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setChildChecked(int id, boolean checked) {
        // findViewById also searches nested views, so buttons inside child groups are found; ids
        // of views that are not RadioButtons are ignored.
        View child = findViewById(id);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (groupCheckedListener != null) {
            groupCheckedListener.onCheckedChanged(this, id);
        }
    }

    /**
     * A child added already checked becomes the selection. The previous button is unchecked with
     * suppressCallback set, so that uncheck does not re-enter CheckedChangeListener. For a view
     * group child, only the button returned by findRadioButton is considered.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                suppressCallback = true;
                if (this.checkedId != View.NO_ID) {
                    setChildChecked(this.checkedId, false);
                }
                suppressCallback = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            final RadioButton button = findRadioButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                suppressCallback = true;
                if (this.checkedId != View.NO_ID) {
                    setChildChecked(this.checkedId, false);
                }
                suppressCallback = false;
                setCheckedId(button.getId());
            }
        }
        // Runs after the selection is updated; the hierarchy listener then attaches
        // checkedListener to the added button.
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type fail this check.
        return p instanceof RadioLayoutParams;
    }

    /**
     * <p>
     * Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.
     *
     * @param id the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check(int id) {
        // already checked
        if (id != -1 && (id == checkedId)) {
            // Re-checking the current id does nothing; -1 always falls through, so clearing always
            // notifies the listener.
            return;
        }

        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }

        if (id != -1) {
            setChildChecked(id, true);
        }

        setCheckedId(id);
    }

    /**
     * <p>
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.
     *
     * @return the unique id of the selected radio button in this group
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>
     * Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and {@link #getCheckedRadioButtonId()} returns
     * -1.
     * </p>
     *
     * @see #check(int)
     * @see #getCheckedRadioButtonId()
     */
    public void clearCheck() {
        // -1 equals View.NO_ID.
        check(-1);
    }

    @Override
    public MutiRadioGroup.RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get RadioLayoutParams, so they pass checkLayoutParams.
        return new MutiRadioGroup.RadioLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // re-applies the checked state collected while the children were added
        if (checkedId != -1) {
            // Re-applies the check with callbacks suppressed, then notifies once with the final
            // id.
            suppressCallback = true;
            setChildChecked(checkedId, true);
            suppressCallback = false;
            setCheckedId(checkedId);
        }
    }

    public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
        groupCheckedListener = listener;
    }

    /**
     * <p>
     * This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class uses the value read from the XML file.
     * </p>
     *
     */
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {
        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        public RadioLayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public RadioLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public RadioLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height becomes WRAP_CONTENT instead of making
            // getLayoutDimension throw during inflation.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows the MutiRadioGroup to intercept events and
     * dispatch them afterwards.</p>
     */
    private class HierarchyListener
            implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        public void onChildViewAdded(View parent, View child) {

            // A button without an id (-1) gets its hashCode as its id, so check() and findViewById
            // can address it.
            if (parent == MutiRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                if (id == -1) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedListener);
            } else if (parent == MutiRadioGroup.this && (child instanceof ViewGroup)) {
                // Only the one button returned by findRadioButton is tracked; any other buttons in
                // the same child group do not update the group.
                RadioButton button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    int id = button.getId();
                    if (id == -1) {
                        id = button.hashCode();
                        button.setId(id);
                    }
                    button.setOnCheckedChangeListener(checkedListener);
                }
            }
            // The user's listener runs after the group's own handling.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        public void onChildViewRemoved(View parent, View child) {
            // Detached so a removed button no longer changes the group's selection.
            if (parent == MutiRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == MutiRadioGroup.this && child instanceof ViewGroup) {
                RadioButton button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    button.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }

    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.delegate = listener;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap both width and height.
        return new MutiRadioGroup.RadioLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public interface OnGroupCheckedListener {
        /**
         * <p>Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is {@link View#NO_ID -1}.</p>
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged(MutiRadioGroup group, int checkedId);
    }

    /**
     * <p>Unchecks the previously checked radio button and records the
     * changed button as the checked one.</p>
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // suppressCallback is set while the previously checked button is unchecked, so that
            // uncheck event is dropped here instead of recursing.
            if (suppressCallback) {
                return;
            }
            suppressCallback = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            suppressCallback = false;
            final int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * Depth-first search that returns the last RadioButton in child order, direct or nested, or
     * null when there is none. For children [A, group(B)] it returns B.
     */
    public RadioButton findRadioButton(ViewGroup viewGroup) {
        final int count = viewGroup.getChildCount();
        RadioButton button = null;
        for (int i = 0; i < count; ++i) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                button = (RadioButton) viewGroup.getChildAt(i);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                final ViewGroup child = (ViewGroup) viewGroup.getChildAt(i);
                final RadioButton nested = findRadioButton(child);
                if (nested != null) {
                    button = nested;
                }
            }
        }
        return button;
    }
}
