package com.elmerio.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import photoeditor.collage.maker.photo.editor.R

/**
 * Hosts the R.layout.ad_activity layout and does no other setup.
 */
class AdActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_activity)
    }
}
