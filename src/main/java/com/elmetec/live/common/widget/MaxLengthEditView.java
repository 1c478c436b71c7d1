/*
 * Wraps a MaxLengthEditText and a counter TextView, inflated from a layout, in a vertical
 * LinearLayout that shows the typed length against a limit, such as "12/50". Every constructor
 * leads to the four-argument one. That constructor calls initAttributes to read the limit and
 * hint, inflate the children and hook up the length listener. The getters and setters act on those
 * children, so none of them works before construction finishes.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elmetec.live.widget.R;

public class MaxLengthEditView extends LinearLayout implements MaxLengthEditText.LengthChangeListener {
    private MaxLengthEditText editView;
    private TextView countView;
    private int maxLength;

    public MaxLengthEditView(Context context) {
        this(context,null);
    }

    /**
     * The limit defaults to -1 when the attribute is absent, and the hint is applied only after
     * the layout has been inflated.
     */
    private void initAttributes(Context context,AttributeSet attrs){
        TypedArray array=getContext().obtainStyledAttributes(attrs,R.styleable.MaxLengthEditView);
        maxLength=array.getInt(R.styleable.MaxLengthEditView_maxTxtLength,-1);
        String hint=array.getString(R.styleable.MaxLengthEditView_hint_text);
        array.recycle();
        inflate(context,R.layout.layout_maxedit_view,this);
        countView=findViewById(R.id.tv_max);
        editView=findViewById(R.id.edt_max);
        editView.setHint(hint);
        editView=(MaxLengthEditText)findViewById(R.id.edt_max);
        // Only a positive limit is applied to the edit text, and only then does this view
        // subscribe to its length changes.
        if(maxLength>0){
            editView.setMaxLength(maxLength);
            editView.setOnLenChange(this);
        }
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        countView.setText("0/"+maxLength);
    }

    @Override
    public void onLengthChanged(int input, int max) {
        // Builds the counter from the edit text's current length and the stored limit rather than
        // from the callback arguments; 12 characters with a limit of 50 show "12/50".
        countView.setText(editView.getText().length()+"/"+maxLength);
    }

    public String getEditContent(){
        return editView.getText().toString();
    }

    public String getEditHint(){
        CharSequence hint=editView.getHint();
        return hint==null?null:hint.toString();
    }

    public void setHintText(String text){
        editView.setHint(text);
    }
    /**
     * A non-positive value is stored but leaves the edit limit and counter unchanged; a positive
     * one also resets the counter to "0/limit".
     */
    public void setMaxLength(int maxLength){
        this.maxLength=maxLength;
        if(maxLength>0){
            editView.setMaxLength(maxLength);
            countView.setText("0/"+maxLength);
        }
    }
    public void setText(String str){
        editView.setText(str);
    }
    public MaxLengthEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public MaxLengthEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,-1);
    }

    public MaxLengthEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        initAttributes(context,attrs);
    }
}
