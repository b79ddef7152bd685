package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits combine() of both sources' latest values whenever either changes; a source that has no
 * value yet is passed as null.
 */
class CombinedLiveData<T1, T2, R>(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    combine: (T1?, T2?) -> R
) : MediatorLiveData<R>() {
    init {
        addSource(source1) { value = combine(it, source2.value) }
        addSource(source2) { value = combine(source1.value, it) }
    }
}
