/*
 * Hosts a navigation graph inside a single container layout and can jump straight to one screen of
 * it on launch. The launch extras reach `PostPreviewViewModel` through a saved-state factory, and
 * its `from` value is passed to the nav host as the start arguments. Its flags decide whether to
 * route to the evaluation screen, the person-center screen or neither. Injection has to run before
 * `super.onCreate`.
 */
package com.elmerio.photoeditor.edit.ui.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import app.post.repository.EditPostViewModel
import photoeditor.post.preview.viewmodel.PostPreviewViewModel
import app.analytics.AnalyticsLogger
import app.bitmap.navOptions as defaultNavOptions
import app.bitmap.routeToEditor
import dagger.android.AndroidInjection

import photoeditor.collage.maker.photo.editor.R

class PostEditActivity : AppCompatActivity() {

    /**
     * Must be assigned before `editViewModel` is first read, because the `viewModels` delegate
     * calls this factory lazily.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val editViewModel by viewModels<EditPostViewModel> { factory }

    private lateinit var dataBinding: ViewDataBinding

    private lateinit var viewModel: PostPreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Passing `intent.extras` as default arguments lets the view model's saved state see the
        // launch extras, such as the one `start` sets.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, this, intent.extras)
        ).get(PostPreviewViewModel::class.java)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_container)
        dataBinding.setLifecycleOwner(this)
        // The list is empty only on first creation; after recreation the restored nav host is
        // reused, so it is not added twice and routing does not run again.
        if (supportFragmentManager.fragments.isEmpty()) {
            val args = Bundle()
            args.putString("extra_fragment_from", viewModel.from)
            val navHostFragment = NavHostFragment.create(R.navigation.nav_post_test, args)
            // treat the nav host as the primary navigation fragment
            navHostFragment.onPrimaryNavigationFragmentChanged(true)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, navHostFragment)
                // `commitNow` attaches the nav host at once, so its `navController` can be used
                // below.
                commitNow()
            }

            if (viewModel.isFromPicrate) {

                val navController = navHostFragment.navController
                val bundle = Bundle().apply {
                    // For example, `isPushToPicrate` false gives "picrate_tab".
                    putString("extra_evaluation_from", if (!viewModel.isPushToPicrate) "picrate_tab" else "push")

                }
                routeToEditor(navController,
                    R.id.action_postEditFragment_to_postEvaluationFragment, bundle, defaultNavOptions)

            } else if (viewModel.isPushToMyTest) {

                val navController = navHostFragment.navController
                routeToEditor(navController,
                    R.id.action_postEditFragment_to_postPersonCenterFragment, navOptions = defaultNavOptions)

                // Logged only on the my-test push route.
                AnalyticsLogger.logEvent("etu_my_show", mapOf("type" to "push"))

            }

        }

    }

    companion object {

        /**
         * Launches this activity with `from` stored under "key_from".
         */
        fun start(activity: Activity, from: String) {
            activity.startActivity(Intent(activity, PostEditActivity::class.java).apply {
                putExtra("key_from", from)
            })
        }
    }
}
