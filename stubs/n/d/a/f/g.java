package n.d.a.f;

/** Stands in for a media picker's selected item; {@code e} is its file path. */
public class g {
    public String e;
}
