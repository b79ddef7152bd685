package com.elmerio.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import photoeditor.collage.maker.photo.editor.R

/**
 * Only shows R.layout.activity_seconde and keeps no state of its own.
 */
class SecondeActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seconde)
    }
}
