package com.elmerio.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import lib.suite.ads.LayoutIds

/**
 * Hosts the LayoutIds.ad_activity layout and does no other setup.
 */
class AdActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ad_activity)
    }
}
