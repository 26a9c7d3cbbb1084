/*
 * Unlike the ads SDK's NativeAdView, this has no setNativeAd, destroy or asset-view setters such
 * as setMediaView, so nothing is registered with it.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain stand-in for the ads SDK's {@code NativeAdView}: a frame holding the ad's views; never shows a real ad. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
