package app.community.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits combine() of both sources' latest values whenever either source changes
class CombinedLiveData<T1, T2, R>(
  source1: LiveData<T1>,
  source2: LiveData<T2>,
  combine: (T1, T2) -> R
) : MediatorLiveData<R>() {
  init {

    // Each callback reads the other source with !!, so both sources need a value before either one
    // emits.
    addSource(source1) { value1 ->
      value = (combine(value1, source2.value!!))
    }
    addSource(source2) { value2 ->
      value = (combine(source1.value!!, value2))
    }
  }
}
