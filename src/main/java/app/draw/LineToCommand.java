/*
 * Serializable entry that CommandPath and PathRecorder append to their command lists on each
 * lineTo call.
 */
package app.draw;

import java.io.Serializable;

public final class LineToCommand implements Serializable {
    public LineToCommand(float x, float y) {
    }
}
