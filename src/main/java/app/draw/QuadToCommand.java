/*
 * Serializable entry that CommandPath and PathRecorder append to their command lists on each
 * quadTo call.
 */
package app.draw;

import java.io.Serializable;

public final class QuadToCommand implements Serializable {
    public QuadToCommand(float x1, float y1, float x2, float y2) {
    }
}
