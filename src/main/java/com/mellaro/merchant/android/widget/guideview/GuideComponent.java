/*
 * The contract for one tip in a guide: how to build its view, where it sits against the
 * highlighted view, its offsets and the padding around the highlight.
 */
package com.mellaro.merchant.android.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A tip shown beside a highlighted view of a guide: its view, where it sits and its offsets. */
public interface GuideComponent {

    /**
     * Builds the tip's view with the given inflater.
     */
    View createView(LayoutInflater inflater);

    /** Where the tip sits against the highlighted view. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();

    /** Padding around the highlighted view. */
    int getPadding();
}
