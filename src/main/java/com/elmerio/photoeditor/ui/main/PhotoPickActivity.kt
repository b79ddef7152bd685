/*
 * Hosts the photo-picking flow: onCreate binds the layout to a PhotoViewModel built by a
 * saved-state factory and attaches a NavHostFragment for the photo navigation graph. The companion
 * launchers clear the shared AppCache and write the caller's parameters into it before starting
 * the activity, since the intent they build carries no extras; onNewIntent reads the from key
 * back. Camera results under request code 103 are routed by view model flags: handed back to the
 * caller, flagged as template, or opened in EditActivity.
 */
package com.elmerio.photoeditor.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ActivityPhotoPickBinding
import com.elmerio.photoeditor.edit.EditActivity
import app.editor.menu.MenuType
import app.dialog.unlock.DialogShareUtils
import app.dialog.editdiscard.EditDiscardDialog
import app.ui.photo.PhotoViewModel
import app.analytics.AnalyticsLogger
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import photoeditor.collage.maker.photo.editor.R

class PhotoPickActivity : AppCompatActivity() {

    /**
     * All three are assigned in onCreate before any other lifecycle callback reads them.
     */
    lateinit var viewModel: PhotoViewModel
    lateinit var dataBinding: ActivityPhotoPickBinding
    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_pick)
        // The factory takes the intent extras as default arguments for the view model's saved
        // state.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, this, intent.extras)
        ).get(PhotoViewModel::class.java)
        dataBinding.setState(viewModel)

        dataBinding.lifecycleOwner = this

        // On recreation the FragmentManager has already restored the host, so it is looked up by
        // container id instead of being added a second time.
        if (savedInstanceState == null) {
            navHostFragment = NavHostFragment.create(R.navigation.nav_photo)
            navHostFragment.onPrimaryNavigationFragmentChanged(true)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, navHostFragment)
            }.commit()
        } else {
            navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("PhotoPickActivity", "onDestroy: ")
    }

    /**
     * launch clears and refills AppCache before starting the activity, so the from key reflects
     * the newest launch; a missing or empty value leaves navigation and the view model as they
     * are.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Relaunched with a new source: go back in the navigation graph and reset the view model
        val from = AppCache.get(PhotoChooseCaches.fromKey) as String?
        if (!from.isNullOrEmpty()) {
            navHostFragment.navController.navigateUp()
            viewModel.reset()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the dialog shows, the stored counter goes up by one, starting from 0 when
        // absent; for example 2 becomes 3.
        if (DialogShareUtils.shouldShowDiscardDialog(viewModel.isDefaultCollage2)) {
            EditDiscardDialog().show(supportFragmentManager, "discard")
            DialogShareUtils.putInt("pref_key_edit_discard_dialog_chance", DialogShareUtils.getInt("pref_key_edit_discard_dialog_chance", 0) + 1)
        }
        // onActivityResult runs before onResume, so the result handler sees this flag as set since
        // the previous resume, and it is cleared here afterwards.
        viewModel.isDefaultCollage = false
    }

    /**
     * The exit animation is overridden only for the camera source; other sources keep the default
     * transition.
     */
    override fun finish() {
        super.finish()
        Log.d("PhotoPickActivity", "finish: ")
        if (viewModel.isCameraSource)
            overridePendingTransition(R.anim.translate_hold, R.anim.translate_bottom_out)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (processActivityResult(requestCode, resultCode, data)) {
            return
        }
    }

    /**
     * Returns true for request code 103, the code launchForResultFromEditText uses, whatever the
     * outcome; -1 is RESULT_OK.
     */
    private fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (103 == requestCode) {
            if (resultCode == -1) {
                val parcelableExtra: Uri? = data?.getParcelableExtra("key_bitmap_take_photo")
                Log.d("PhotoPickActivity", "processActivityResult: $parcelableExtra")
                // Default collage takes priority over collage source. With a null Uri no result is
                // set, the activity does not finish and no editor starts, but the save event is
                // still logged.
                if (viewModel.isDefaultCollage) {
                    parcelableExtra?.let { uri ->
                        setResult(103, Intent().apply { putExtra("key_file_get_pic_uri", uri) })
                        finish()
                    }
                } else if (viewModel.isCollageSource) {
                    viewModel.fromTemplate = true
                } else {
                    parcelableExtra?.let { EditActivity.startWithUri(this, it, "home_photo", viewModel.sourceTag, viewModel.editorSource) }
                }
                // Asks the media scanner to index the saved photo.
                parcelableExtra?.let { sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", it)) }
                AnalyticsLogger.logEvent("camera_photo_save_click", mapOf("from" to viewModel.getSourceKey()))
            } else {
                AnalyticsLogger.logEvent("camera_photo_cancel_click", mapOf("from" to viewModel.getSourceKey()))
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Generates Java overloads for the trailing default parameters.
         */
        @JvmOverloads
        fun launch(context: Context,
                   from: String,
                   flurryFrom: String = "",
                   menuType: MenuType? = null,
                   defaultCollage: Boolean = true,
                   fromTemplate: Boolean = false,
                   templateName: String = "") {
            // Clearing first stops keys from an earlier launch leaking in; for example
            // forResultKey true from launchForResultFromEditText is removed.
            AppCache.run {
                clear()
                put(PhotoChooseCaches.fromKey, from)
                put(PhotoChooseCaches.flurryFromKey, flurryFrom)
                put(PhotoChooseCaches.menuTypeKey, menuType)
                put(PhotoChooseCaches.fromTemplateKey, fromTemplate)
                put(PhotoChooseCaches.defaultCollageKey, defaultCollage)
                put(PhotoChooseCaches.templateNameKey, templateName)
            }
            val intent = Intent(context, PhotoPickActivity::class.java).apply {
                // Removes any activities above an existing instance in the task.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }

        fun launchForResultFromEditText(fragment: Fragment, from: String, flurryFrom: String) {
            // Nothing happens when the fragment is not attached, and the cache is left unchanged.
            if (fragment.isAdded) {
                AppCache.clear()
                AppCache.put(PhotoChooseCaches.fromKey, from)
                AppCache.put(PhotoChooseCaches.flurryFromKey, flurryFrom)
                AppCache.put(PhotoChooseCaches.forResultKey, true)
                fragment.startActivityForResult(Intent(fragment.context, PhotoPickActivity::class.java), 103)
                fragment.activity?.overridePendingTransition(R.anim.translate_bottom_in, R.anim.translate_hold)
            }
        }
    }

}
