/*
 * An edit text with a right-hand eye icon that switches the text between masked and shown when
 * pressed. init centers the text vertically and installs the closed-eye icon, keeping the other
 * three compound drawables. onTouchEvent intercepts touches that land on the icon and swaps the
 * transformation method and the icon together. All other touches go to the normal edit text
 * handling.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.elmetec.live.widget.R;

public class PasswordEditText extends AppCompatEditText {
    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawableRight =getCompoundDrawables()[2];
        drawableRight=
                getContext().getResources().getDrawable(R.mipmap.ic_password_invisiable);
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],getCompoundDrawables()[1],drawableRight,getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawableRight = getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        if (drawableRight == null) {
            return super.onTouchEvent(event);
        }

        // The x where the icon begins, in view coordinates. Width 600, right padding 20 and a
        // 48-wide icon give 532, so touches at x 532 or more hit the icon.
        int rightMargin = getRight() - getLeft() - getPaddingRight() - drawableRight.getBounds().width();
        if (event.getX() < rightMargin) {
            return super.onTouchEvent(event);
        }
        // touches on the right icon toggle the password visibility and are not passed on
        switch (event.getAction()) {
            // Shown text becomes masked with the closed icon, and masked text becomes shown with
            // the open icon; either way the cursor is put back at the end. With any other
            // transformation, such as none set, the press changes nothing.
            case MotionEvent.ACTION_DOWN:
                if(getTransformationMethod() instanceof HideReturnsTransformationMethod){
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Drawable drawable =getCompoundDrawables()[2];
                    drawable=
                            getContext().getResources().getDrawable(R.mipmap.ic_password_invisiable);
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],getCompoundDrawables()[1],drawable,getCompoundDrawables()[3]);
                    setSelection(getText().length());
                }else if(getTransformationMethod() instanceof PasswordTransformationMethod){
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Drawable drawable =getCompoundDrawables()[2];
                    drawable=
                            getContext().getResources().getDrawable(R.mipmap.ic_password_visiable);
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],getCompoundDrawables()[1],drawable,getCompoundDrawables()[3]);
                    setSelection(getText().length());

                }
                // Returning false on the down means the rest of the gesture is not delivered to
                // this view, so the edit text does not handle the icon press.
                return false;
            default:
                break;
        }
        return false;
    }
}
