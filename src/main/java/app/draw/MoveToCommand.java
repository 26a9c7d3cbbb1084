/*
 * Serializable entry that CommandPath and PathRecorder append to their command lists on each
 * moveTo call.
 */
package app.draw;

import java.io.Serializable;

public final class MoveToCommand implements Serializable {
    public MoveToCommand(float x, float y) {
    }
}
