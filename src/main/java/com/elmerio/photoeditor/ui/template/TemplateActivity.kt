/*
 * Opens the template screen. The launcher puts the template name and origin into the intent and
 * lets the caller add more extras before starting it. onCreate builds TemplateViewModel from those
 * extras, binds it to the layout, and adds a navigation host for nav_template on a fresh start
 * only.
 */
package com.elmerio.photoeditor.ui.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.NavHostBaseBinding
import app.template.ui2.TemplateViewModel
import photoeditor.collage.maker.photo.editor.R

class TemplateActivity : AppCompatActivity() {

    companion object Launcher {
        fun launch(
            context: Context,
            templateName: String,
            from: String,
            configure: (Intent.() -> Unit)? = null,
        ) {
            // configure runs after the two standard extras, so a caller can add more or overwrite
            // "template_key" or "template_from".
            Intent(context, TemplateActivity::class.java).apply {
                putExtra("template_key", templateName)
                putExtra("template_from", from)
            }.apply {
                configure?.invoke(this)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Both fields are assigned in onCreate, and reading either earlier throws because they are
     * lateinit.
     */
    lateinit var dataBinding: NavHostBaseBinding
    lateinit var viewModel: TemplateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are passed as default state, so the view model sees "template_key" and
        // "template_from" directly.
        viewModel = ViewModelProvider(
            this, SavedStateViewModelFactory(application, this, intent.extras)
        ).get(TemplateViewModel::class.java)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_template)
        // With a lifecycle owner set, LiveData bound in the layout updates the views while the
        // activity is active.
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel
        val fm = supportFragmentManager
        // Only add the navigation host when no fragment has been restored yet
        if (fm.fragments.isEmpty()) {
            val hostFragment = NavHostFragment.create(R.navigation.nav_template)
            hostFragment.onPrimaryNavigationFragmentChanged(true)
            fm.beginTransaction()
                .add(R.id.nav_host_fragment, hostFragment)
                .commit()
        }
    }
}
