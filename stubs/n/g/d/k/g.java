package n.g.d.k;

/** Stands in for Firebase's ComponentFactory: a(container) makes the component. */
public interface g {
    Object a(e container);
}
