/*
 * Plain mutable state shared by the draw code, with no behaviour, so every writer must keep the
 * two pin lists and the four sizes consistent with one another.
 */
package app.draw;

import android.widget.ImageView;

import java.util.ArrayList;

import app.math.Knot;

/**
 * The pins placed on the draw view in view coordinates, the pins taken off by redo (restored by
 * undo), and the view and image sizes and scale type that map them onto the image.
 */
public final class PinSet {
    public final ArrayList<Knot> points = new ArrayList<>();
    public final ArrayList<Knot> removedPoints = new ArrayList<>();

    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Both view sizes start at -1 until something assigns them.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;

    /**
     * Both image sizes also start at -1 until something assigns them.
     */
    public int imageWidth = -1;
    public int imageHeight = -1;
}
