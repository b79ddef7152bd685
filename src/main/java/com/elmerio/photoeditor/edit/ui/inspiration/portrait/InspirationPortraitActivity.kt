/*
 * Opens a portrait editing screen whose content is a navigation graph hosted in a single
 * container. launch() puts the photo URI and a from-photo-pick flag into the intent and starts the
 * screen for a result from the calling fragment. onCreate inflates the container layout and adds
 * the NavHostFragment only when the fragment manager holds no fragments.
 */
package com.elmerio.photoeditor.edit.ui.inspiration.portrait

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import photoeditor.collage.maker.photo.editor.R

class InspirationPortraitActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * 跳转至相应活动功能
         * @param fragment 来源页fragment
         */
        fun launch(fragment: Fragment, photoUri: Uri, isFromPhotoPick: Boolean) {
            val intent = Intent(fragment.context, InspirationPortraitActivity::class.java).apply {
                putExtra("extra_is_for_get_pic_uri", photoUri)
                putExtra("key_is_from_photo_pick", isFromPhotoPick)
            }
            // The calling fragment's onActivityResult receives request code 104 when this screen
            // finishes.
            fragment.startActivityForResult(intent, 104)
        }
    }

    lateinit var dataBinding: ViewDataBinding

    /**
     * Created on first access and then reused for this activity instance.
     */
    val navHostFragment: NavHostFragment by lazy {
        NavHostFragment.create(R.navigation.nav_edit_portrait)
            .apply {
                // Lets this host's NavController handle back presses.
                onPrimaryNavigationFragmentChanged(true)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout supplies the R.id.container view that the host is added to below.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_container)
        dataBinding.lifecycleOwner = this

        with(supportFragmentManager) {
            // After recreation the fragment manager restores the earlier host, and adding another
            // one would stack a duplicate.
            if (fragments.isEmpty()) {
                navHostFragment.onPrimaryNavigationFragmentChanged(true)
                beginTransaction().run {
                    add(R.id.container, navHostFragment)
                    commit()
                }
            }
        }
    }
}
