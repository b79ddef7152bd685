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

    // Each callback passes the other source's value as it is, null while that source has none.
    addSource(source1) { value1 ->
      value = (combine(value1, source2.value as T2))
    }
    addSource(source2) { value2 ->
      value = (combine(source1.value as T1, value2))
    }
  }
}
