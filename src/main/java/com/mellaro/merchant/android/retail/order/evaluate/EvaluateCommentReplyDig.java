/*
 * Shows a dialog, anchored to the bottom of the screen, with a text field and a send button for
 * writing a reply. bindViews wires the button to submitReply and focuses the field with the soft
 * keyboard shown. submitReply hands non-empty text to the listener given through setReplyListener,
 * then clears the field and dismisses the dialog.
 */
package com.mellaro.merchant.android.retail.order.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetec.live.common.dialog.BaseDialogFragment;
import com.mellaro.merchant.android.retail.R;

public class EvaluateCommentReplyDig extends BaseDialogFragment {
    public interface ReplySubmitListener{
        void onSubmit(String content);
    }
    EditText inputEdit;
    TextView sendView;
    RelativeLayout bottomLayout;

    /**
     * Optional. When it is null, submitted text is not delivered anywhere, but the dialog still
     * clears and closes.
     */
    private ReplySubmitListener replyListener;

    @Override
    protected void initOptions() {
        super.initOptions();
        // Assigned after super.initOptions so this value replaces any gravity the base class sets
        // there.
        gravity = Gravity.BOTTOM;
        setStyle(STYLE_NORMAL, R.style.dialogStyleReplay);
    }

    public void submitReply() {
        String content = inputEdit.getText().toString();
        // Empty or null text only shows a tip and leaves the dialog open. Text made only of spaces
        // is not empty to TextUtils.isEmpty, so it is passed on.
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.retail_dialog_comment_empty_tip));
            return;
        }
        if(replyListener != null){
            replyListener.onSubmit(content);
        }
        // Clearing before dismiss means a reused dialog instance opens with an empty field.
        inputEdit.setText("");
        dismiss();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        inputEdit = view.findViewById(R.id.etReply);
        sendView = view.findViewById(R.id.tvSendReply);
        bottomLayout = view.findViewById(R.id.layout_comment_bottom);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReply();
            }
        });
        // Focus is requested first because showSoftInput attaches the keyboard to this view.
        inputEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(inputEdit, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_moment_replay;
    }

    public void setReplyListener(ReplySubmitListener listener){
        replyListener = listener;
    }
}
