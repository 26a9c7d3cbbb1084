/*
 * Exercises the GL filter classes on Robolectric, with GlCalls shadowing GLES20 and GLES30,
 * through the same calls GPUImage makes. It covers group flattening and the init, size, draw and
 * teardown cycle, uniform location caching, the matrix filter's upload, TransformFilter keyframes,
 * ExternalTextureFilter's matrix on binding, and SurfaceRenderer's crop and inside scaling with
 * its task queue.
 */
package app.gl.mask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.filter.engine.SurfaceRenderer;
import app.filter.engine.gl.ColorFilter;
import app.gl.filter.ExternalTextureFilter;
import app.gl.spring.SpriteFilter;
import app.timeline.keyframe.data.model.KeyframeValue;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/** Robolectric runs no GL: the filters are driven through GPUImage's and the app's calls with GL as no-ops. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlCalls.class, GlCalls.Gles30.class})
public class FilterLibraryTest {
    @Before
    public void clearGl() {
        // GlCalls state is static; clearing it keeps values uploaded by one test out of another
        // test's assertions.
        GlCalls.clear();
    }


    @Test
    public void groupMergesNestedGroupsAndGpuImageCallsReachEveryFilter() {
        ColorFilter color = new ColorFilter();
        SpriteFilter sprite = new SpriteFilter();
        TransformFilter transform = new TransformFilter();
        FilterGroup inner = new FilterGroup();
        inner.addFilter(sprite);
        inner.addFilter(transform);
        FilterGroup group = new FilterGroup(null, 1);
        group.addFilter(color);
        group.addFilter(inner);
        // The nested group is flattened in order: color, then the inner group's sprite and
        // transform in place of the group.
        assertEquals(Arrays.asList(color, sprite, transform), group.mergedFilters);

        // What GPUImage's renderer calls: init once, size, draw.
        group.ifNeedInit();
        assertTrue(sprite.isInitialized() && transform.isInitialized() && color.isInitialized());
        group.onOutputSizeChanged(1080, 1920);
        // Three merged filters get two frame buffers and two textures, one fewer than the filters.
        assertEquals(2, group.frameBuffers.length);
        assertEquals(2, group.textures.length);
        // The output size set on the group reaches every merged filter, including those taken from
        // the nested group.
        assertEquals(1080, sprite.getOutputWidth());
        assertEquals(1920, transform.getOutputHeight());
        group.onDraw(7, group.glCubeBuffer, group.glTextureBuffer);
        // the particles pass wrote each sprite's transform: the first one's w scale stays 1
        assertEquals(1f, GlCalls.mapped.order(ByteOrder.nativeOrder()).asFloatBuffer().get(15), 0f);

        group.a();
        assertNull(group.frameBuffers);
        assertFalse(sprite.isInitialized());
    }

    @Test
    public void getLocationCachesFoundNamesAndThrowsOnMissingOnes() {
        ImageFilter filter = new ImageFilter();
        filter.locationCache.put("cached", 42);
        // 42 is never a location GlCalls would hand out here, so getting it back shows the cache
        // is read before GL is asked.
        assertEquals(42, filter.getLocation("cached"));
        int found = filter.getLocation("u_found");
        assertEquals(Integer.valueOf(found), filter.locationCache.get("u_found"));
        try {
            // GlCalls returns -1 for names starting with "missing". getLocation turns that into an
            // IllegalStateException and caches nothing for the name.
            filter.getLocation("missing");
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(filter.locationCache.containsKey("missing"));
        }
    }

    @Test
    public void matrixFilterUploadsItsMatrixOnceInitialized() {
        MatrixFilter filter = new MatrixFilter();
        filter.b();
        filter.j();
        // GlCalls stores a clone of each uploaded matrix, so this compares the values that were
        // actually uploaded.
        assertArrayEquals(filter.mvpMatrix, (float[]) GlCalls.values.get("uMVPMatrix"), 0f);
    }

    @Test
    public void transformFilterTakesKeyframesOnlyWhileInitializedAndEnabled() {
        TransformFilter filter = new TransformFilter();
        KeyframeValue keyframe = new KeyframeValue(10f, 2f, 500, new PointF(300f, 200f), new PointF(250f, 250f));
        filter.applyKeyframe(keyframe);
        // Before b() the keyframe is ignored and scale stays at its default of 1.
        assertEquals(1f, filter.scale, 0f);

        filter.b();
        filter.applyKeyframe(keyframe);
        assertEquals(10f, filter.rotation, 0f);
        assertEquals(2f, filter.scale, 0f);
        assertArrayEquals(new float[]{0.1f, 0.1f}, filter.translation, 1e-6f);
        filter.j();
        assertEquals(2f, (float) GlCalls.values.get("u_scale"), 0f);
        assertEquals(10f, (float) GlCalls.values.get("u_rotation"), 0f);

        // Once disabled, a keyframe resets the transform: after j() the scale uploaded is 1 and
        // the translation is zero.
        filter.setEnabled(false);
        filter.applyKeyframe(keyframe);
        filter.j();
        assertEquals(1f, (float) GlCalls.values.get("u_scale"), 0f);
        assertArrayEquals(new float[]{0f, 0f}, filter.translation, 0f);
    }

    @Test
    public void externalTextureFilterUploadsItsMatrixWhenBindingWhileEnabled() {
        ExternalTextureFilter filter = new ExternalTextureFilter();
        filter.b();
        filter.scale = 2f;
        filter.translation = new float[]{0.5f, 0f};
        // e() is the shortened name GPUImage's draw reaches bindTexture() through.
        filter.e();
        // Element 12 is the x translation in Android's column-major 4 x 4 layout. It reads 1 with
        // scale 2 and x shift 0.5.
        assertEquals(1f, ((float[]) GlCalls.values.get("uMVPMatrix"))[12], 1e-6f);
        // While disabled, binding leaves the last uploaded matrix as it was: changing scale to 3
        // does not alter element 12.
        filter.enabled = false;
        filter.scale = 3f;
        filter.e();
        assertEquals(1f, ((float[]) GlCalls.values.get("uMVPMatrix"))[12], 1e-6f);
    }

    @Test
    public void surfaceRendererCropsOrShrinksAndRunsQueuedTasks() {
        SurfaceRenderer renderer = new SurfaceRenderer(new ImageFilter());
        renderer.outputWidth = 1080;
        renderer.outputHeight = 1920;
        renderer.sourceWidth = 1920;
        renderer.sourceHeight = 1080;
        renderer.calculateVertices();
        // With the default crop, a 1920 x 1080 source filling a 1080 x 1920 output shows only
        // (1080/1920)/(1920/1080) = 0.3164 of its width. The texture x range therefore runs from
        // (1-0.3164)/2 = 0.3418 to 0.6582, while the vertices keep the full -1 to 1.
        assertEquals(0.3418f, renderer.textureBuffer.get(0), 1e-4f);
        assertEquals(0.6582f, renderer.textureBuffer.get(2), 1e-4f);
        assertEquals(-1f, renderer.cubeBuffer.get(1), 0f);
        renderer.scaleType = GPUImage.ScaleType.CENTER_INSIDE;
        renderer.calculateVertices();
        // CENTER_INSIDE keeps the whole texture and shrinks the vertices instead: the height
        // covers 0.3164 of the output, so y runs from -0.3164 to 0.3164.
        assertEquals(0f, renderer.textureBuffer.get(0), 0f);
        assertEquals(-0.3164f, renderer.cubeBuffer.get(1), 1e-4f);

        List<String> ran = new ArrayList<>();
        renderer.runOnDraw.add(() -> {
            ran.add("first");
            renderer.runOnDraw.add(() -> ran.add("queued while running"));
        });
        // runAll also runs a task queued while it was running, and leaves the queue empty.
        renderer.runAll(renderer.runOnDraw);
        assertEquals(Arrays.asList("first", "queued while running"), ran);
        assertTrue(renderer.runOnDraw.isEmpty());
    }
}
