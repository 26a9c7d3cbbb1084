package a0.a.a.a.a.p;

import android.opengl.GLES20;

/**
 * Stands in for the task GPUImage's {@code GPUImageFilter.setUniformMatrix4f} queues: run on the
 * draw queue, it makes sure the filter is initialized and uploads the 4×4 matrix to the location.
 */
public final class b implements Runnable {
    private final a filter;
    private final int location;
    private final float[] matrix;

    public b(a filter, int location, float[] matrix) {
        this.filter = filter;
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        filter.b();
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }
}
