/*
 * Android Path that, besides drawing, appends a serializable command object to commands for every
 * moveTo, lineTo and quadTo in call order, and clears that list on reset so it stays in step with
 * the drawn geometry.
 */
package app.draw;

import android.graphics.Path;

import java.io.Serializable;
import java.util.LinkedList;

public final class CommandPath extends Path implements Serializable {
    public final LinkedList<Object> commands = new LinkedList<>();
    public boolean smooth;
    public float strokeWidth;

    public CommandPath(boolean smooth, float dpi, int mask) {
        // Bit 0 of mask forces smooth to false and bit 1 forces the value stored as strokeWidth to
        // 96; the no-argument constructor passes 0b011, giving smooth false and strokeWidth 96.
        smooth = (mask & 0b001) != 0 ? false : smooth;
        dpi = (mask & 0b010) != 0 ? 96f : dpi;

        this.smooth = smooth;
        this.strokeWidth = dpi;
    }

    public CommandPath() {
        this(false, 0, 0b011);
    }

    @Override
    public void lineTo(float x, float y) {
        commands.add(new LineToCommand(x, y));
        super.lineTo(x, y);
    }

    @Override
    public void moveTo(float x, float y) {
        commands.add(new MoveToCommand(x, y));
        super.moveTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        commands.add(new QuadToCommand(x1, y1, x2, y2));
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void reset() {
        commands.clear();
        super.reset();
    }
}
