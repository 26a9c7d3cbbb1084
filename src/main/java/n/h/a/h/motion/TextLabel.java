/*
 * Holds one mutable text string set by the single-argument constructor.
 */
package n.h.a.h.motion;

public final class TextLabel {

    public String text;

    public TextLabel(String text, int defaults) {
        this.text = null;
    }

    public TextLabel(String text) {
        this.text = text;
    }
}
