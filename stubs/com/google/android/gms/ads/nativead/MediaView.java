/*
 * Unlike the ads SDK's MediaView, this has no setMediaContent or setImageScaleType.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain stand-in for the ads SDK's {@code MediaView}: an empty frame; never shows real ad media. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
