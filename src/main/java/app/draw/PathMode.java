package app.draw;

import android.graphics.Path;

import com.zalvavio.pixahop.widget.DrawView4;

import b0.n.b.j;

public final class PathMode {
    /**
     * Pairs a path with its drawing mode; both must be non-null.
     */
    public PathMode(Path path, DrawView4.Mode mode) {
        j.e(path, "path");
        j.e(mode, "mode");
        this.path = path;
        this.mode = mode;
    }

    public final Path path;
    public final DrawView4.Mode mode;
}
