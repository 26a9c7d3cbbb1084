/*
 * An immutable snapshot that VideoRenderer posts once per frame and once at the end. Readers can
 * keep it, because none of its fields change.
 */
package app.filter.engine;

/**
 * One report of the export: progress from 0 to 1, what the export is doing, and its message (the
 * output path once done, the error once failed). ProgressRunnable branches on the status ordinal.
 */
public final class RenderState {
    /**
     * Because readers branch on the ordinal, reordering these constants changes what they mean.
     */
    public enum Status { DONE, CANCELLED, RUNNING, FAILED }

    public final float progress;
    public final Status status;
    public final String message;

    public RenderState(float progress, Status status, String message) {
        this.progress = progress;
        this.status = status;
        this.message = message;
    }
}
