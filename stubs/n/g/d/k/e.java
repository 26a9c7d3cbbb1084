package n.g.d.k;

/** Stands in for Firebase's ComponentContainer, handed to each component factory. */
public interface e {
}
