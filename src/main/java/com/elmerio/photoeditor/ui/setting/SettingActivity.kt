package com.elmerio.photoeditor.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.settings.SettingsFragment
import photoeditor.collage.maker.photo.editor.R

/**
 * Hosts the settings page.
 */
class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_base_container)
        binding.lifecycleOwner = this
        // After recreation the fragment manager restores the page, so it is added on a fresh start only.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SettingsFragment())
                .commit()
        }
    }
}
