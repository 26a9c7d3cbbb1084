package d0.a.a.b;

/** Stands in for JTS's CoordinateSequence; the code reads it as the array sequence a0.a. */
public interface e {
}
