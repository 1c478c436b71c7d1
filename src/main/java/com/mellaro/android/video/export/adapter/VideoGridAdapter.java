/*
 * Displays VideoItems as grid cells, each with a Glide-loaded thumbnail from
 * MediaUtils.getThumbPath and a formatted duration, and forwards taps to an optional
 * OnItemClickListener. setVideos replaces the whole list and refreshes every item. The holder
 * sizes each thumbnail as a square one quarter of the screen width.
 */
package com.mellaro.android.video.export.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellaro.android.video.R;
import com.elmetec.live.common.util.FormatUtil;
import com.elmetec.live.common.util.ScreenMetrics;
import com.mellaro.android.video.common.model.VideoItem;
import com.mellaro.android.video.intent.MediaUtils;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.GridViewHolder> {
  private List<VideoItem> videos;
  private Context context;
  private OnItemClickListener listener;

  public VideoGridAdapter(Context context, List<VideoItem> videos) {
    this.context = context;
    this.videos = videos;
  }

  @Override public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // With a null parent, the item root gets no layout params from its XML layout attributes.
    View view = LayoutInflater.from(context).inflate(R.layout.item_grid_video, null, false);
    return new GridViewHolder(view);
  }

  @Override public void onBindViewHolder(GridViewHolder holder, final int position) {
    final VideoItem item = videos.get(position);
    Glide.with(context)
        .load(MediaUtils.getThumbPath(item.getPath()))
        .into(holder.thumb);
    // The duration is divided by 1000 before formatting, so 65000 becomes 65.
    holder.duration.setText(FormatUtil.formatDuration(item.getDuration() / 1000L));
    // The listener is read at tap time, so one set after binding still receives taps. The position
    // is the one captured at bind time.
    holder.itemView.setOnClickListener(v -> {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    });
  }

  public void setVideos(List<VideoItem> videos) {
    this.videos = videos;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so no cell is bound.
    return videos == null ? 0 : videos.size();
  }

  class GridViewHolder extends RecyclerView.ViewHolder {
    ImageView thumb;
    TextView duration;

    public GridViewHolder(View itemView) {
      super(itemView);
      thumb = itemView.findViewById(R.id.iv);
      duration = itemView.findViewById(R.id.tv_duration);

      // On a 1080-pixel-wide screen each thumb becomes 270 × 270. The cast requires the thumb's
      // parent to be a FrameLayout.
      int wh = ScreenMetrics.getInstance().getScreenWidth() / 4;
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();
      layoutParams.width = wh;
      layoutParams.height = wh;
      thumb.setLayoutParams(layoutParams);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, VideoItem item);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }
}
