/*
 * Forwards setValue and postValue to LiveData only when the new value is not equal, by equals, to
 * the current value; a null value is always forwarded.
 */
package app.bitmap;

import androidx.lifecycle.MutableLiveData;

// Skips updates that equal the current value
public final class DistinctLiveData<T> extends MutableLiveData<T> {
    public DistinctLiveData(T t) {
        super(t);
    }

    @Override
    public void postValue(T t) {
        // getValue does not see a value that was posted but not yet delivered.
        if (t == null || !t.equals(getValue())) {
            super.postValue(t);
        }
    }

    @Override
    public void setValue(T t) {
        if (t == null || !t.equals(getValue())) {
            super.setValue(t);
        }
    }
}
