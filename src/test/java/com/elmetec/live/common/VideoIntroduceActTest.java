/*
 * A Robolectric check of the intro video screen. It launches the screen with video, title and text
 * extras, then reads the player source, the title, the text and the expand toggle.
 */
package com.elmetec.live.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elmetec.live.common.activity.VideoIntroduceAct;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A17: an intro video with its text. */
@RunWith(RobolectricTestRunner.class)
public class VideoIntroduceActTest {
    @Test
    public void a17_playsTheVideoAndShowsItsIntroduction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoIntroduceAct.class)
                .putExtra("videoUrl", "guide/open-shop.mp4")
                .putExtra("title", "开店指引")
                .putExtra("introduce", "第一步，填写店铺信息");
        VideoIntroduceAct act = Robolectric.buildActivity(VideoIntroduceAct.class, intent).setup().get();
        // Idling lets any work the screen posts during setup finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        JzvdStd player = act.findViewById(R.id.jzVideo);
        // The relative video path is expected to come back prefixed with the media host.
        assertEquals("https://media.example/video/guide/open-shop.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("开店指引", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.layIntroduce).getVisibility());
        TextView text = act.findViewById(R.id.tvIntroduce);
        assertEquals("第一步，填写店铺信息", text.getText().toString());

        CheckBox all = act.findViewById(R.id.cbAll);
        // Checking the box should expand the text to 100 lines and switch the label to its
        // collapse text. Unchecking should return the text to 5 lines.
        all.setChecked(true);
        assertEquals(100, text.getMaxLines());
        assertEquals("收起", all.getText().toString());
        all.setChecked(false);
        assertEquals(5, text.getMaxLines());
    }
}
