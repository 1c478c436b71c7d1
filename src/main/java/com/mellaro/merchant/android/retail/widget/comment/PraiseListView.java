/*
 * Vertical list of comment rows, one per MomentReply, rebuilt in full whenever data is set. Each
 * row's text is a clickable nickname, an optional " 回复 " plus the parent nickname, ": ", and
 * content with links and phone numbers made tappable. Each row gets its own
 * ClickableMovementMethod, and its isEnabled state decides whether a tap or long press reaches the
 * row listeners or belongs to a span. The two colors come from layout attributes.
 */
package com.mellaro.merchant.android.retail.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.message.MomentReply;

import java.util.ArrayList;
import java.util.List;

public class PraiseListView extends LinearLayout {
    /**
     * Color of the nickname spans.
     */
    private int itemColor;
    /**
     * Id compared with each reply's parent id to decide whether the "回复" part is shown; 0 turns
     * that part off for every row.
     */
    private int parentId;
    /**
     * Used both as the span highlight and as the row's pressed background by each row's movement
     * method.
     */
    private int itemSelectorColor;
    private List<MomentReply> datas;

    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * This constructor does not call readAttributes, so both colors stay at 0 unless set in
     * another way.
     */
    public PraiseListView(Context context) {
        super(context);
    }

    /**
     * Builds the row for one index of datas. position must be a valid index, and the row's click
     * listeners keep using this index later.
     */
    private View createItemView(final int position) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(getContext());
        }

        View itemView = this.inflater.inflate(R.layout.layout_item_comment, null, false);
        TextView textView = itemView.findViewById(R.id.commentTv);
        // Both arguments are the selector color. A press on a span highlights it, and a press
        // elsewhere tints the whole row with that same color until ACTION_UP.
        final ClickableMovementMethod movementMethod = new ClickableMovementMethod(this.itemSelectorColor, this.itemSelectorColor);
        final MomentReply reply = this.datas.get(position);
        String nickname = reply.getNickname();
        long reportId = reply.getReportId();
        // An empty name is used when the reply has no parent info. It is shown only when the check
        // below passes.
        String toNickname = reply.getParentInfo() != null ? reply.getParentInfo().getNickName() : "";
        SpannableStringBuilder commentSsb = new SpannableStringBuilder();
        // The nickname span's click label uses the reply's reportId, while the parent name below
        // uses the parent's id.
        commentSsb.append(createNameSpan(nickname, String.valueOf(reportId)));
        // With parentId 5 and a reply whose parent id is 7, the row reads "<nickname> 回复 <parent
        // nickname>: <content>". With a parent id of 5, or with parentId 0, it reads "<nickname>:
        // <content>".
        if (parentId != 0 && reply.getParentInfo() != null && parentId != reply.getParentInfo().getId()) {
            commentSsb.append(" 回复 ");
            commentSsb.append(createNameSpan(toNickname, String.valueOf(reply.getParentInfo().getId())));
        }
        commentSsb.append(": ");

        commentSsb.append(TextLinkifier.linkify(reply.getContent()));

        textView.setText(commentSsb);
        textView.setMovementMethod(movementMethod);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that started on a span leaves isEnabled false, so the row listener is
                // skipped.
                if (movementMethod.isEnabled() && PraiseListView.this.onItemClickListener != null) {
                    // The reply is put on the view's tag so the listener can read it with getTag.
                    view.setTag(reply);
                    PraiseListView.this.onItemClickListener.onItemClick(view, position);
                }
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false when the press began on a span leaves the long press unconsumed.
                // The row listener is not called in that case.
                if (movementMethod.isEnabled()) {
                    if (PraiseListView.this.onItemLongClickListener != null) {
                        PraiseListView.this.onItemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
                return false;
            }
        });
        return itemView;
    }
    @NonNull
    private SpannableString createNameSpan(final String text, final String groupId) {
        SpannableString spannableString = new SpannableString(text);
        // Covers the whole name with a span drawn in itemColor. Tapping it shows a short toast
        // with the name and id.
        spannableString.setSpan(new ThemeClickableSpan(this.itemColor) {
            @Override
            public void onClick(View widget) {
                Toast.makeText(PraiseListView.this.getContext(), text + " &groupId = " + groupId, Toast.LENGTH_SHORT).show();
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @NonNull
    private SpannableString createSizedSpan(String text, int startIndex, int textSize) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    protected void readAttributes(AttributeSet attrs) {
        // Both colors default to _8290af when the attribute is missing. The TypedArray is recycled
        // in finally even if a lookup throws.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            this.itemColor = array.getColor(R.styleable.PraiseListView_item_color, getResources().getColor(R.color._8290af));
            this.itemSelectorColor = array.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color._8290af));
        } finally {
            array.recycle();
        }

    }

    /**
     * Removes every child first, so rows never pile up across calls. An empty or null list leaves
     * the view empty.
     */
    public void refreshViews() {
        removeAllViews();
        if (this.datas != null && this.datas.size() != 0) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            for (int i = 0; i < this.datas.size(); i++) {
                View view = createItemView(i);
                if (view == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                addView(view, i, lp);
            }
        }
    }

    /**
     * Returns the list held by the view, not a copy.
     */
    public List<MomentReply> getDatas() {
        return datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * A null list is replaced by an empty one, which clears all rows. The view keeps the list
     * passed in rather than a copy.
     */
    public void setDatas(List<MomentReply> datas2) {
        if (datas2 == null) {
            datas2 = new ArrayList<>();
        }
        this.datas = datas2;
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener2) {
        this.onItemLongClickListener = onItemLongClickListener2;
    }

    /**
     * Does not rebuild the rows, so it must be called before setDatas to affect them.
     */
    public void setParentId(int parentId2) {
        this.parentId = parentId2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int i);
    }
}
