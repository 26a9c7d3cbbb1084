/*
 * Immutable pairing of a Path with a DrawView4.Mode; the constructor uses Kotlin's null-check
 * intrinsic to reject null for either argument before storing it.
 */
package app.draw;

import android.graphics.Path;

import com.zalvavio.pixahop.widget.DrawView4;

import kotlin.jvm.internal.Intrinsics;

public final class PathMode {
    public PathMode(Path path, DrawView4.Mode mode) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.path = path;
        this.mode = mode;
    }

    public final Path path;
    public final DrawView4.Mode mode;
}
