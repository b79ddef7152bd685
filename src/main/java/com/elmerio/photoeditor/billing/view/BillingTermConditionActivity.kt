/*
 * Shows subscription terms. The body text is built from a price chosen by the launch mode, and a
 * trial notice is appended when the style flag is set. The launch helper is the way to start it
 * with both extras.
 */
package com.elmerio.photoeditor.billing.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingRepository
import photoeditor.collage.maker.photo.editor.R

class BillingTermConditionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_termcondition)
        val backTV: ImageView = findViewById(R.id.img_term_back)
        backTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }

        })

        // Defaults to true when the extra is missing, so the trial notice is appended unless a
        // caller passes false.
        val mStyle = intent.getBooleanExtra(KEY_STYLE, true)
        // May be null. Any value other than "mode_first_open", null included, selects the pro
        // price.
        val mMode = intent.getStringExtra(KEY_MODE)
        val subTV: TextView = findViewById(R.id.tv_subscription_content)
        // The chosen price is passed as the format argument of R.string.subscription_content.
        val stringBuffer = StringBuffer(
            getString(
                R.string.subscription_content, if ("mode_first_open" == mMode) BillingRepository.getInstance().getFirstOpenAbPrice() else BillingRepository.getInstance().getProPrice()
            )
        )
        if (mStyle) {
            stringBuffer.append(getString(R.string.subscription_content_trial_tips))
        }

        subTV.text = stringBuffer.toString()
    }

    companion object {
        private const val KEY_STYLE = "key_style"
        private const val KEY_MODE = "key_mode"
        /**
         * Both extras are set here, so the defaults in onCreate matter only for intents built
         * elsewhere.
         */
        fun launch(
            activity: Activity, style: Boolean,
            mode: String
        ) {
            val intent = Intent(activity, BillingTermConditionActivity::class.java)
            intent.putExtra(KEY_STYLE, style)
            intent.putExtra(KEY_MODE, mode)
            activity.startActivity(intent)
        }
    }
}
