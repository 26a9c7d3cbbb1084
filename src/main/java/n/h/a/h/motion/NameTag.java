/*
 * Wraps one mutable name string.
 */
package n.h.a.h.motion;

public final class NameTag {

    public String name;

    public NameTag(String name) {
        this.name = name;
    }
}
