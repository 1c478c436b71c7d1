/*
 * Shows a row of clip thumbnails. addItem appends a VideoClip and reports the single inserted
 * position. Each bound holder loads the clip's path with Glide into an image whose width was fixed
 * to thumbWidth when the holder was created.
 */
package com.mellaro.android.video.export.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellaro.android.video.R;
import com.mellaro.android.video.common.model.VideoClip;

import java.util.ArrayList;
import java.util.List;

public class TrimVideoAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private int thumbWidth;
    private List<VideoClip> items;

    public TrimVideoAdapter(Context context, int thumbWidth) {
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    public void addItem(VideoClip out) {
        items.add(out);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Returns the live backing list; changes made through it are not reported to the RecyclerView.
     */
    public List<VideoClip> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = inflater.inflate(R.layout.video_thumb_item_layout, viewGroup, false);
        return new ThumbHolder(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbHolder holder = (ThumbHolder)viewHolder;
        Glide.with(context)
            .load(items.get(i).path)
            .into(holder.thumb);
    }

    private final class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        ThumbHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            // The cast requires the thumb's parent in the item layout to be a LinearLayout. Only
            // the width is overridden, and the layout's height is kept.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            layoutParams.width = thumbWidth;
            thumb.setLayoutParams(layoutParams);
        }
    }
}
