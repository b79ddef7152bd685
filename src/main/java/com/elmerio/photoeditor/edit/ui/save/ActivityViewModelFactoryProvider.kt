/*
 * Returns the host activity's default view model factory each time it is invoked, so view models
 * can be built with activity-level defaults instead of the fragment's own.
 */
package com.elmerio.photoeditor.edit.ui.save

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val producedViewModelFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return producedViewModelFactory
    }

}
