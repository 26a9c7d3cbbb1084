/*
 * Path that records each drawing call twice as it draws: once as a serializable command in
 * commands and once as vertices in points, where quadTo adds both its control point and its end
 * point. fitPoints turns those view-pixel vertices into coordinates from -1 to 1 across the image
 * as FIT_CENTER places it, so the view and image sizes, which start at -1, must be set first.
 */
package app.draw;

import android.graphics.Path;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

import app.geometry.PathSimplifier;
import app.math.Knot;

public final class PathRecorder extends Path implements Serializable {
    public final float strokeWidth = 8f;
    public final LinkedList<Object> commands = new LinkedList<>();
    public final ArrayList<Knot> points = new ArrayList<Knot>();

    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public int viewWidth = -1;
    public int viewHeight = -1;

    public int imageWidth = -1;
    public int imageHeight = -1;

    /**
     * Points first go through PathSimplifier.simplify with 4f, and any scale type other than
     * FIT_CENTER returns them as that call gives them. Example: a 200x100 image in a 400x400 view
     * takes the first branch, where verifiedH = 400*100/200 = 200 and yDiff = 100, so view point
     * (200, 200) becomes (0, 0) and (0, 100) becomes (-1, 1), with y growing upward.
     */
    public ArrayList<Knot> fitPoints() {
        ArrayList<Knot> simplified = PathSimplifier.simplify(points, 4f);
        ArrayList<Knot> fitted = new ArrayList<>();
        int imageW;
        int imageH;
        int viewW;
        int viewH;
        for (Knot p : simplified) {
            switch (scaleType) {
                case FIT_CENTER:
                    imageW = imageWidth;
                    imageH = imageHeight;
                    viewW = viewWidth;
                    viewH = viewHeight;
                    // An image that is wider than the view by aspect fills the view width and is
                    // centered vertically; otherwise it fills the height and is centered
                    // horizontally. The fitted size and the offset use integer division and
                    // truncate.
                    if (imageW / ((float) imageH) >= viewW / ((float) viewH)) {
                        int verifiedW = viewW;
                        int verifiedH = verifiedW * imageH / imageW;
                        int yDiff = (viewH - verifiedH) / 2;
                        float xref = p.x / ((float) viewWidth);
                        float yref = (p.y - yDiff) / ((float) verifiedH);
                        p = new Knot((xref * 2) - 1, 1 - (yref * 2));
                    } else {
                        int verifiedH = viewH;
                        int verifiedW = imageW * verifiedH / imageH;
                        int xDiff = (viewW - verifiedW) / 2;
                        float xref = (p.x - xDiff) / ((float) verifiedW);
                        float yref = p.y / ((float) viewHeight);
                        p = new Knot((xref * 2) - 1, 1 - (yref * 2));
                    }
                    break;
                default:
            }
            fitted.add(p);
        }
        return fitted;
    }

    @Override
    public void lineTo(float x, float y) {
        commands.add(new LineToCommand(x, y));
        points.add(new Knot(x, y));
        super.lineTo(x, y);
    }

    @Override
    public void moveTo(float x, float y) {
        commands.add(new MoveToCommand(x, y));
        points.add(new Knot(x, y));
        super.moveTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        commands.add(new QuadToCommand(x1, y1, x2, y2));
        points.add(new Knot(x1, y1));
        points.add(new Knot(x2, y2));
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void reset() {
        commands.clear();
        points.clear();
        super.reset();
    }
}
