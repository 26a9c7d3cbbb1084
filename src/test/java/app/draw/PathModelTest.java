/*
 * Tests the drawing path models: CommandPath's constructor defaults and the command log it keeps,
 * and PathRecorder.fitPoints, which maps view coordinates into a [-1, 1] square over the area
 * where the image is drawn. The recorder helper always draws the same three points in a 1000 x
 * 1000 view, so each case differs only in image size or scale type. Robolectric supplies
 * ImageView.ScaleType and the Android path classes.
 */
package app.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.math.Knot;

@RunWith(RobolectricTestRunner.class)
public class PathModelTest {
    @Test
    public void commandPathDefaultsAndRecordsCommandsInOrder() {
        CommandPath defaults = new CommandPath();
        assertFalse(defaults.smooth);
        assertEquals(96f, defaults.strokeWidth, 0f);
        CommandPath given = new CommandPath(true, 12f, 0);
        assertTrue(given.smooth);
        assertEquals(12f, given.strokeWidth, 0f);
        // A third argument of 1 leaves smooth false even though true was passed, and 2 leaves the
        // width at its default of 96.
        assertFalse(new CommandPath(true, 12f, 1).smooth);
        assertEquals(96f, new CommandPath(true, 12f, 2).strokeWidth, 0f);

        given.moveTo(1, 2);
        given.quadTo(3, 4, 5, 6);
        given.lineTo(7, 8);
        assertEquals(Arrays.asList(MoveToCommand.class, QuadToCommand.class, LineToCommand.class),
                Arrays.asList(given.commands.get(0).getClass(), given.commands.get(1).getClass(),
                        given.commands.get(2).getClass()));
        // reset must empty both the recorded command list and the path itself.
        given.reset();
        assertTrue(given.commands.isEmpty());
        assertTrue(given.isEmpty());
    }

    private static PathRecorder recorder(int imageW, int imageH) {
        PathRecorder path = new PathRecorder();
        path.viewWidth = 1000;
        path.viewHeight = 1000;
        path.imageWidth = imageW;
        path.imageHeight = imageH;
        // The three view points are the top-centre quarter, the left middle and the right
        // three-quarter mark, chosen so every fitted coordinate lands on -1, 0, 0.5 or 1.
        path.moveTo(500, 250);
        path.lineTo(0, 500);
        path.lineTo(1000, 750);
        return path;
    }

    private static void assertKnot(float x, float y, Knot k) {
        assertEquals(x, k.x, 1e-6f);
        assertEquals(y, k.y, 1e-6f);
    }

    @Test
    public void fitPointsMapsFitCenterIntoUnitSquare() {
        // a wider image fills the width, with 250 px bars above and below
        ArrayList<Knot> wide = recorder(2000, 1000).fitPoints();
        assertEquals(3, wide.size());
        // A 2000 x 1000 image in the 1000 x 1000 view is drawn 1000 x 500, starting 250 px down.
        // For (500, 250), x = 500/1000*2-1 = 0 and y = 1 - (250-250)/500*2 = 1. For (0, 500), y =
        // 1 - 250/500*2 = 0. For (1000, 750), y = 1 - 500/500*2 = -1.
        assertKnot(0, 1, wide.get(0));
        assertKnot(-1, 0, wide.get(1));
        assertKnot(1, -1, wide.get(2));

        // a taller image fills the height, with 250 px bars left and right
        assertKnot(0, 0.5f, recorder(1000, 2000).fitPoints().get(0));

        PathRecorder other = recorder(2000, 1000);
        // With FIT_XY the point comes back as the raw view coordinate (500, 250), with no mapping
        // into the unit square.
        other.scaleType = ImageView.ScaleType.FIT_XY;
        assertKnot(500, 250, other.fitPoints().get(0));
    }
}
