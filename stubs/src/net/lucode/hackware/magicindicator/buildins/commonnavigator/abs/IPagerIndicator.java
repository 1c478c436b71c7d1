// Stand-in for MagicIndicator (not served by the registry): the mark under the selected title, given the titles' bounds and the pager's page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * MagicIndicator's onPositionDataProvide takes PositionData, which also carries each title's text
 * bounds; this stub passes only each title view's outer Rect.
 */
public interface IPagerIndicator {
    /** The bounds of each title inside the navigator, in order. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
