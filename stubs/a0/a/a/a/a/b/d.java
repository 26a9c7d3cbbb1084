package a0.a.a.a.a.b;

/** Stands in for GPUImage's scale type ({@code GPUImage.ScaleType}) as SurfaceRenderer reads it. */
public enum d {
    CENTER_INSIDE, CENTER_CROP
}
