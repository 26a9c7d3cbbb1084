/*
 * Runs PolygonMergeTask on a hand-built GridFilter to check how a drawn border splits the grid.
 * Triangles a stroke crosses are dropped, pins enclosed by a closing stroke produce an overlay,
 * and grid vertices near the border move away from their copies in backupVertices. The helpers
 * build the grid, a stroke in view pixels, and the index of a vertex in positions.
 */
package app.gl.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.draw.PathRecorder;
import app.math.Knot;

@RunWith(RobolectricTestRunner.class)
public class PolygonMergeTaskTest {
    /** The grid GridFilter.f() lays out: 20 x 20 vertices over [-1, 1], row by row from the top. */
    private static GridFilter layer(Knot... pins) {
        GridFilter layer = new GridFilter();
        layer.positions = new float[800];
        for (int t = 0; t < 20; t++) {
            for (int s = 0; s < 20; s++) {
                // Column s and row t give x = -1 + 2s/19 and y = 1 - 2t/19. For example (s, t) =
                // (9, 10) gives (-0.0526, -0.0526), the point the tests call (-0.05, -0.05).
                layer.positions[t * 40 + s * 2] = -1 + s * 2f / 19;
                layer.positions[t * 40 + s * 2 + 1] = 1 - t * 2f / 19;
            }
        }
        // The pins list is the layer's own concurrent list, built from the given knots.
        layer.pins = new CopyOnWriteArrayList<>(Arrays.asList(pins));
        return layer;
    }

    /** A stroke in a 100 x 100 view over a 100 x 100 image, so (x, y) maps to (x/50-1, 1-y/50). */
    private static PathRecorder stroke(float... xy) {
        PathRecorder path = new PathRecorder();
        path.viewWidth = 100;
        path.viewHeight = 100;
        path.imageWidth = 100;
        path.imageHeight = 100;
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) path.lineTo(xy[i], xy[i + 1]);
        return path;
    }

    private static int vertex(int t, int s) {
        // Each row holds 20 vertices of two floats, so a row spans 40 entries and the x of (t, s)
        // sits at t*40 + s*2, with y right after it.
        return t * 40 + s * 2;
    }

    @Test
    public void keepsTheTrianglesNoBorderCrossesAndShiftsVerticesNearTheBorder() {
        GridFilter layer = layer(new Knot(0, 0.6f));
        // The stroke (10, 50) to (90, 50) maps to the segment (-0.8, 0) to (0.8, 0), a horizontal
        // border through the grid's middle.
        layer.listeners.add(stroke(10, 50, 90, 50));

        new PolygonMergeTask(layer).run();

        // only the triangle towards the top edge stays clear of the line y = 0
        assertEquals(1, layer.polygons.size());
        assertTrue(layer.containsPoint(new Knot(0, 0.9f)));
        assertNull(layer.overlay);
        // (-0.05, -0.05) is pushed along the border; (-0.05, 0.79) lies on the kept triangle
        int near = vertex(10, 9);
        assertNotEquals(layer.positions[near], layer.backupVertices[near], 1e-6f);
        // (-0.89, -0.05) lies beside the border's start, far from its end at (0.8, 0), and is pushed too
        int beyond = vertex(10, 1);
        assertNotEquals(layer.positions[beyond], layer.backupVertices[beyond], 1e-6f);
        int kept = vertex(2, 9);
        assertEquals(layer.positions[kept], layer.backupVertices[kept], 0f);
        // (-0.05, 0.79) is checked on both coordinates, so neither x nor y moved for the vertex on
        // the kept triangle.
        assertEquals(layer.positions[kept + 1], layer.backupVertices[kept + 1], 0f);
    }

    @Test
    public void pinsEnclosedByTheBorderFormTheOverlay() {
        GridFilter layer = layer(new Knot(-0.2f, -0.2f), new Knot(0.2f, -0.2f), new Knot(0, 0.2f));
        // a loop around the pins: (-0.6, 0.6), (0.6, 0.6), (0.6, -0.6), (-0.6, -0.6), (-0.6, 0.5)
        layer.listeners.add(stroke(20, 20, 80, 20, 80, 80, 20, 80, 20, 25));

        new PolygonMergeTask(layer).run();

        // When the border encloses the pins, no triangle polygons are kept and the overlay carries
        // the geometry instead.
        assertTrue(layer.polygons.isEmpty());
        assertNotNull(layer.overlay);
        assertNotNull(layer.overlay.geometry);
        // (-0.05, -0.05) lies inside the pins' hull and keeps its place; (0.37, -0.37) is pushed
        int inside = vertex(10, 9);
        assertEquals(layer.positions[inside], layer.backupVertices[inside], 0f);
        int outside = vertex(13, 13);
        assertNotEquals(layer.positions[outside], layer.backupVertices[outside], 1e-6f);
    }
}
