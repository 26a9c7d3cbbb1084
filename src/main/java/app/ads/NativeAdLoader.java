/*
 * Holds two public references that other code sets and clears, with no logic of its own.
 */
package app.ads;

/**
 * The application's ad manager. It never loads a real ad: nativeAd stays null until a screen sets
 * it, and the screen clears both fields when it goes.
 */
public final class NativeAdLoader {
    public Object adsListener;
    public n.g.b.c.a.y.b nativeAd;
}
