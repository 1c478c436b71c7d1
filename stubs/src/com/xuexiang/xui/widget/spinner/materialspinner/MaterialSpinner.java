// Stand-in for XUI (not served by the registry): a TextView showing the chosen item; a tap opens a drop-down list of the items.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items show as their toString(). setItems selects the first item; setSelectedIndex selects
 * without calling the listener; choosing from the drop-down selects and calls it. A tap (with
 * items) opens the drop-down before any click listener set by the caller runs. A layout can give
 * the items as a string-array with the attribute ms_entries.
 */
public class MaterialSpinner extends TextView {
    /**
     * The items and the selected item. Callers read them both as Kotlin properties (items,
     * selectedItem) and through the generic getters, so they are public fields kept in step.
     */
    public List<Object> items = new ArrayList<>();
    public Object selectedItem;
    private OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popupWindow;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ms_entries".equals(attrs.getAttributeName(i))) {
                    int arrayId = attrs.getAttributeResourceValue(i, 0);
                    if (arrayId != 0) {
                        setItems(Arrays.asList(context.getResources().getStringArray(arrayId)));
                    }
                }
            }
        }
    }

    public <T> void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        selectedItem = this.items.isEmpty() ? null : this.items.get(0);
        setText(selectedItem == null ? "" : selectedItem.toString());
    }

    /** Obfuscated name of setItems(). */
    public <T> void x(List<T> items) {
        setItems(items);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getItems() {
        return (List<T>) items;
    }

    @SuppressWarnings("unchecked")
    public <T> T getSelectedItem() {
        return (T) selectedItem;
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = items.get(position);
            setText(selectedItem.toString());
        }
    }

    /** Obfuscated name of setSelectedIndex(). */
    public void C(int position) {
        setSelectedIndex(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Obfuscated name of setOnItemSelectedListener(). */
    public void z(OnItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }

    /** Opens the drop-down list of the items; nothing opens without items. */
    public void expand() {
        if (items.isEmpty()) {
            return;
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, position, id, selectedItem);
            }
        });
        popupWindow.show();
    }

    /** Obfuscated name of expand(). */
    public void q() {
        expand();
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            expand();
        }
        return super.performClick();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }
}
