/*
 * Shows a video's first frame and returns the video unchanged along with a saved cover.
 * startForResult opens the screen; initViews reads the path, extracts the frame and wires the
 * cancel and confirm buttons. Confirm writes the cover JPEG and finishes with RESULT_OK. Cancel
 * finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.mellaro.android.video.export.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellaro.android.video.R;
import com.mellaro.android.video.export.base.BaseActivity;
import com.mellaro.android.video.media.frame.VideoFrameExtractor;
import com.mellaro.android.video.record.util.RecordFileUtil;

/**
 * Trim screen. Extra "videoPath" is the video; the result carries "videoPath" and "coverPath"
 * (the first frame, saved as a JPEG). Callers also pass "needCompress" and "maxCutDuration" (ms):
 * cutting and compressing need the phone's media codecs, so this screen hands the video back as
 * it came.
 */
public class TrimVideoActivity extends BaseActivity {

  private String videoPath;
  private Bitmap cover;

  /**
   * The result reaches the calling activity's onActivityResult under requestCode.
   */
  public static void startForResult(Activity activity, int requestCode, String videoPath,
      boolean needCompress) {
    Intent intent = new Intent(activity, TrimVideoActivity.class);
    intent.putExtra("videoPath", videoPath);
    intent.putExtra("needCompress", needCompress);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_trim_video;
  }

  @Override
  protected void initViews() {
    videoPath = getIntent().getStringExtra("videoPath");
    // The frame is extracted while the screen is set up; cover stays null when the file cannot be
    // read, and the preview is then empty.
    cover = new VideoFrameExtractor(videoPath).extractFrame();
    ImageView ivCover = findViewById(R.id.ivTrimCover);
    ivCover.setImageBitmap(cover);
    findViewById(R.id.tvTrimCancel).setOnClickListener(v -> finish());
    findViewById(R.id.tvTrimConfirm).setOnClickListener(v -> {
      Intent data = new Intent();
      data.putExtra("videoPath", videoPath);
      // The file is written only on confirm; with a null cover, saveImage returns null, so
      // coverPath is null too.
      data.putExtra("coverPath", RecordFileUtil.saveImage("cover", cover));
      setResult(RESULT_OK, data);
      finish();
    });
  }
}
