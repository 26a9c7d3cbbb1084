package n.g.b.a.f.p;

/** Stands in for the data-transport retry strategy type (passed along, never called here). */
public interface a<TInput, TResult> {
}
