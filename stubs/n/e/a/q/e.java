package n.e.a.q;

/** Stands in for Glide's RequestOptions. */
public class e extends a<e> {
}
