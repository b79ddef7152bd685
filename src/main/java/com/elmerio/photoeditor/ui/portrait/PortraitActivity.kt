package com.elmerio.photoeditor.ui.portrait

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import photoeditor.collage.maker.photo.editor.R

/**
 * Hosts nav_portrait: pick a photo, cut the person out, and hand the result back with code 104.
 */
class PortraitActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_base_container)
        binding.lifecycleOwner = this
        if (supportFragmentManager.fragments.isEmpty()) {
            val navHostFragment = NavHostFragment.create(R.navigation.nav_portrait)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }

    companion object {
        fun launch(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), PortraitActivity::class.java), 104)
        }
    }
}
