package com.elmerio.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import lib.suite.ads.LayoutIds

/**
 * Only shows LayoutIds.activity_seconde and keeps no state of its own.
 */
class SecondeActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_seconde)
    }
}
