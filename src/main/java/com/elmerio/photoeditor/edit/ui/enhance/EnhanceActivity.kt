/*
 * Hosts the enhance screens in a navigation host, and launch starts it with a string that names
 * where it was opened from.
 */
package com.elmerio.photoeditor.edit.ui.enhance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import photoeditor.collage.maker.photo.editor.R

class EnhanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enhance)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // getIntent still returns the first intent here, so the new source is copied onto it for
        // later readers; a null intent or a missing extra stores an empty string.
        val old = getIntent()
        val from = intent?.getStringExtra("key_enhance_from") ?: ""
        old.putExtra("key_enhance_from",from)
        findNavController(R.id.main_enhance).navigate(R.id.action_global_enhanceHomeFragment)
    }

    companion object {
        fun launch(context: Context,from:String) {
            context.startActivity(Intent(context, EnhanceActivity::class.java).apply {
                putExtra("key_enhance_from",from)
            })
        }
    }
}
