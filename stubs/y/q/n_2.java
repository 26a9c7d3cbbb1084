package y.q;

import androidx.lifecycle.MutableLiveData;

/**
 * Stands in for AndroidX's {@code androidx.lifecycle.MutableLiveData}: {@code d} observe,
 * {@code h} removeObservers, {@code i} postValue, {@code j} setValue; {@code c_3} is above 0 while
 * the live data has active observers.
 */
public class n_2<T> extends MutableLiveData<T> {
    public int c_3;

    public void d(h owner, o<? super T> observer) {
        observe(owner, observer);
    }

    public void h(h owner) {
        removeObservers(owner);
    }

    public void i(T value) {
        postValue(value);
    }

    public void j(T value) {
        setValue(value);
    }

    @Override
    protected void onActive() {
        c_3 = 1;
    }

    @Override
    protected void onInactive() {
        c_3 = 0;
    }
}
