/*
 * Wraps a fragment as a no-argument function that returns that same fragment each time it is
 * called.
 */
package com.elmerio.photoeditor.edit.ui.save

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        val producedViewModelFactory = fragment
        return producedViewModelFactory
    }

}
