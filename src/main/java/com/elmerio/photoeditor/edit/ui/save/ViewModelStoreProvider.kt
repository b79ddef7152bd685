/*
 * Resolves a view model store lazily by calling the owner producer and casting its result to a
 * store owner; any other result throws a cast exception.
 */
package com.elmerio.photoeditor.edit.ui.save

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer : Function0<Any>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val producedViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return producedViewModelStore
    }
}
