package n.g.b.a.e;

/** Stands in for the data-transport backend call ({@code Function<TInput, TResult, TException>}); {@code a(input)} sends one request. */
public interface b<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input) throws TException;
}
