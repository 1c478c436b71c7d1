/*
 * A horizontal search bar built from an inflated layout holding an edit field, a search button and
 * a cancel button, styled from SearchViewAttr XML attributes. Submitting, by the search button or
 * the keyboard's search or done action, hides the soft keyboard and passes the current text to the
 * registered SearchCallback. Cancel passes the text to onCancel and hides the keyboard without
 * clearing the field. With no callback set, both actions only hide the keyboard; accessors expose
 * the child views and text for callers to adjust.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elmetec.live.widget.R;

public class SearchView extends LinearLayout {

    public SearchView(Context context){
        // The constructor chain ends in the four-argument form, which alone runs initView; the
        // shorter forms pass null attributes and -1 for the default style values.
        this(context,null);
    }

    /**
     * Child views found by id in the inflated layout; they are assigned only in initView, after
     * inflation.
     */
    private EditText editSearch;
    private TextView btnCancel;
    private TextView btnSearch;
    private ViewGroup rootView;
    private SearchCallback callback;
    private boolean showing;

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,-1);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs){
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflation must come before the findViewById calls, since these ids exist only in the
        // inflated layout.
        inflate(context,R.layout.layout_search_view,this);
        rootView = findViewById(R.id.rootView);
        btnCancel = findViewById(R.id.tv_search_cancel);
        editSearch = findViewById(R.id.edt_search);
        btnSearch = findViewById(R.id.tv_search);

        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SearchViewAttr);
        String editHint = arr.getString(R.styleable.SearchViewAttr_sv_edit_hint);
        Drawable editBg = arr.getDrawable(R.styleable.SearchViewAttr_sv_edit_bg);
        if (editBg!=null){
            editSearch.setBackground(editBg);
        }
        // The color is applied only when the attribute is set, so otherwise the layout's own text
        // color stays.
        if (arr.hasValue(R.styleable.SearchViewAttr_sv_btn_color)){
            int color = arr.getColor(R.styleable.SearchViewAttr_sv_btn_color,0xff000000);
            btnSearch.setTextColor(color);
        }
        // Defaults: cancel shown, search button hidden, and 20 px for both button padding and edit
        // end margin when the attributes are absent.
        boolean isCancelEnable = arr.getBoolean(R.styleable.SearchViewAttr_sv_show_cancel,true);
        boolean isSearchEnable = arr.getBoolean(R.styleable.SearchViewAttr_sv_show_search,false);
        int btnPadding =(int) arr.getDimension(R.styleable.SearchViewAttr_sv_btn_padding_start,20);
        int editEndMargin = (int) arr.getDimension(R.styleable.SearchViewAttr_sv_edit_margin_end,20);
        btnSearch.setPadding(btnPadding,0,btnPadding,0);
        // The margin is written into the existing params object; it is skipped when the edit field
        // has no params.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) editSearch.getLayoutParams();
        if (null != params) {
            params.rightMargin = editEndMargin;
        }
        Drawable btnBg = arr.getDrawable(R.styleable.SearchViewAttr_sv_btn_bg);
        if (btnBg != null) {
            btnSearch.setBackgroundDrawable(btnBg);
        }
        Drawable searchBg = arr.getDrawable(R.styleable.SearchViewAttr_sv_edit_bg);
        if (searchBg != null) {
            editSearch.setBackgroundDrawable(searchBg);
        }
        // Recycled once every value is read; the TypedArray must not be used after this.
        arr.recycle();

        btnSearch.setGravity(Gravity.CENTER);
        btnCancel.setVisibility(isCancelEnable?VISIBLE:GONE);
        btnSearch.setVisibility(isSearchEnable?VISIBLE:GONE);
        if (!TextUtils.isEmpty(editHint)){
            editSearch.setHint(editHint);
        }
        // Single-line mode keeps Enter from adding line breaks, so the keyboard's action key
        // reaches the listener below.
        editSearch.setSingleLine(true);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Short-circuit: submitSearch runs only for search or done actions, and since it
                // returns false the listener never reports the action as handled.
                return (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) && submitSearch();
            }
        });
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(getSearchContent());
                }
                hideKeyboard(editSearch);
            }
        });
    }

    /**
     * Static, so other code can hide the keyboard for any attached view; it uses that view's
     * window token.
     */
    public static void hideKeyboard(View et) {
        final InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private boolean submitSearch() {
        // The text is read before the keyboard is hidden and passed on as is, even when empty.
        final String search = editSearch.getText().toString();
        hideKeyboard(editSearch);
        if (callback != null) {
            callback.onSearch(search);
        }
        return false;
    }

    public void clearText() {
        // Clears the field without calling either callback method.
        setText("");
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getBtnSearch() {
        return btnSearch;
    }

    public EditText getEditSearch() {
        return editSearch;
    }

    /**
     * Reads the live field text on each call; the cancel button uses it to pass the current text.
     */
    public String getSearchContent(){
        return editSearch.getText().toString();
    }

    public void setHint(String s){
        editSearch.setHint(s);
    }

    public void setInputType(int type){
        editSearch.setInputType(type);
    }

    /**
     * Replaces any earlier callback; passing null leaves submit and cancel only hiding the
     * keyboard.
     */
    public void setSearchViewCall(SearchCallback searchViewCall){
        this.callback = searchViewCall;
    }

    public void setText(String text){
        editSearch.setText(text);
    }

    public interface SearchCallback {
        void onSearch(String content);

        void onCancel(String content);
    }
}
