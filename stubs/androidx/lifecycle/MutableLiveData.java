/*
 * Stand-in for androidx's MutableLiveData: the observable value holder of b with a public setter
 * under the names its callers use (setValue, set).
 */
package androidx.lifecycle;

public class MutableLiveData<T> extends b<T> {

    public MutableLiveData() {
        super();
    }

    public MutableLiveData(T initial) {
        super(initial);
    }

    public final void set(T newValue) {
        setValue(newValue);
    }
}
