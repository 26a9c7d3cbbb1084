/*
 * Tests DrawView4's touch handling in a 200 x 200 view holding a 200 x 100 image. Touches go
 * straight to onTouchEvent. strokeStarts counts onOpPerformed calls and changes counts
 * onDrawComplete calls. Both tests send gestures that leave the image and come back.
 */
package com.zalvavio.pixahop.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.draw.PathRecorder;
import app.draw.VertexCoord;
import app.math.Knot;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawView4Test {
    private DrawView4 view;
    private int changes;
    private int strokeStarts;

    @Before
    public void setUp() {
        view = new DrawView4(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setOnOpFinished(new DrawView4.OpListener() {
            @Override public void onOpPerformed() { strokeStarts++; }
            @Override public void onDrawComplete() { changes++; }
            @Override public void onPinsChanged() { }
            @Override public void onPathsChanged() { }
            @Override public void onVertexChanged(VertexCoord point) { }
        });
        // a 200 x 100 image in a 200 x 200 view: the image spans y 50..150
        view.imageWidth = 200;
        view.imageHeight = 100;
        view.layout(0, 0, 200, 200);
    }

    private void touch(int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void stroke(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    @Test
    public void curvesAndPinsFromTouchesWithRemovalUndoRedoAndClear() {
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        touch(MotionEvent.ACTION_MOVE, 60, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 110);
        touch(MotionEvent.ACTION_UP, 100, 110);
        view.setPinMode();
        // In pin mode a stroke that starts and ends at (150, 120) adds one pin there.
        stroke(150, 120, 150, 120);
        // outside the image: nothing is added
        stroke(150, 20, 150, 20);
        // Two: the curve and the pin; (150, 20) lies above the image top at y 50, so that stroke
        // adds nothing.
        assertEquals(2, changes);

        assertEquals(1, view.getNormalizedPaths().size());
        PathRecorder curve = view.getNormalizedPaths().get(0);
        assertEquals(200, curve.viewWidth);
        Knot start = curve.fitPoints().get(0);
        // Normalized x runs -1..1 across the 200 px image width, so 20 / 100 - 1 = -0.8; y 100 is
        // the image's middle row (50 + 100 / 2), so y is 0.
        assertEquals(-0.8f, start.x, 1e-6f);
        assertEquals(0f, start.y, 1e-6f);
        assertEquals(1, view.getNormalizedPins().points.size());
        assertEquals(100, view.getNormalizedPins().imageHeight);

        // redo takes the newest stroke away (the pin), undo puts it back
        view.redo();
        assertEquals(0, view.getNormalizedPins().points.size());
        view.undo();
        assertEquals(1, view.getNormalizedPins().points.size());

        // removal takes a pin under the finger first when no curve is there, then the curve
        view.setRemovalMode();
        // (155, 125) is 5 px right of and below the pin at (150, 120), and no curve passes there,
        // so the pin goes.
        touch(MotionEvent.ACTION_DOWN, 155, 125);
        assertEquals(0, view.getNormalizedPins().points.size());
        // (60, 103) is 3 px below the curve's point (60, 100), with no pin left, so the curve
        // goes.
        touch(MotionEvent.ACTION_DOWN, 60, 103);
        assertEquals(0, view.getNormalizedPaths().size());

        view.setCurveMode();
        stroke(20, 60, 180, 60);
        // out of the image and back in: the second stroke starts where the finger came back
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        touch(MotionEvent.ACTION_MOVE, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 40, 100);
        touch(MotionEvent.ACTION_MOVE, 60, 100);
        touch(MotionEvent.ACTION_UP, 60, 100);
        // The stroke at y 60 is one path; the gesture that leaves at (20, 20) and comes back
        // splits into two, the last of which spans only x 40..60 at y 100.
        assertEquals(3, view.getNormalizedPaths().size());
        RectF bounds = new RectF();
        view.getNormalizedPaths().get(2).computeBounds(bounds, true);
        assertEquals(new RectF(40, 100, 60, 100), bounds);
        view.clearAll();
        assertEquals(0, view.getNormalizedPaths().size());
        view.undo();
        assertEquals(0, view.getNormalizedPaths().size());
    }

    @Test
    public void frozenMaskExportsFreezeStrokesLessErasedParts() {
        // as the stroke-width slider sets it
        view.strokeWidth = 30f;
        view.currentPath.strokeWidth = 30f;
        view.setFrozenMode();
        stroke(30, 100, 170, 100);
        // out of the image and back in: nothing is drawn on the way from the view's corner
        touch(MotionEvent.ACTION_DOWN, 30, 140);
        touch(MotionEvent.ACTION_MOVE, 30, 170);
        touch(MotionEvent.ACTION_MOVE, 50, 140);
        touch(MotionEvent.ACTION_UP, 70, 140);
        view.setFrozenEraseMode();
        stroke(90, 100, 110, 100);
        assertEquals(3, strokeStarts);
        assertEquals(3, changes);

        Bitmap mask = view.getFrozenBitmap();
        // cropped to the image area
        assertEquals(200, mask.getWidth());
        assertEquals(100, mask.getHeight());
        // (50, 50) in the mask is view (50, 100), on the frozen stroke and left of the erase at x
        // 90..110.
        assertTrue(Color.red(mask.getPixel(50, 50)) > 200);
        assertEquals(Color.BLACK, mask.getPixel(100, 50));
        // (50, 5) is view y 55, outside the 30-wide band the stroke covers at y 85..115.
        assertEquals(Color.BLACK, mask.getPixel(50, 5));
        // A line from the view's corner (0, 0) to the return point (50, 140) would pass view (21,
        // 58.8), which is image pixel (21, 10) after the 50 px offset.
        assertEquals(Color.BLACK, mask.getPixel(21, 10));
    }
}
