/*
 * Hosts the photo editing screen, which is started through two launcher helpers that pass either a
 * URI or a file path plus routing extras. In onCreate the activity builds an EditViewModel whose
 * saved state is seeded from those extras. It then observes the model's save status to either
 * attach the navigation host fragment or show a blocking exit dialog, and binds the layout to the
 * same model. The activity also places a banner ad with an adjustable top margin, and on destroy
 * it resets shared community tracking values and releases the model.
 */
package com.elmerio.photoeditor.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import app.bitmap.ScreenUtils
import app.community.flurry.CommunityFlurryData
import app.databinding.MainLayoutBinding
import app.editor.EditViewModel
import app.editor.menu.MenuType

import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.DefaultBannerAdListener

import com.elmerio.photoeditor.facedetect.ILFaceDetector

import dagger.android.AndroidInjection

import mobi.elmerio.ads.core.controller.AdManager

import photoeditor.collage.maker.photo.editor.R

class EditActivity : AppCompatActivity() {
    lateinit var viewModel: EditViewModel

    /**
     * Both launchers put the same extra keys into the intent, except for the image source:
     * startWithUri puts it under "File_URI_Key" and startWithPath under "FilePath".
     */
    companion object Launcher {

        fun startWithUri(
            activity: Activity,
            photoUri: Uri,
            editFrom: String,
            flurryFrom: String,
            autoRoute: MenuType? = null,
            templateName: String = ""
        ) {
            Intent(activity, EditActivity::class.java).apply {
                putExtra("File_URI_Key", photoUri)
                putExtra("EditFrom", editFrom)
                putExtra("FlurryFrom", flurryFrom)
                putExtra("AutoRoute", autoRoute)
                putExtra("extra_template_name", templateName)
            }.also {
                activity.startActivity(it)
            }
        }

        fun startWithPath(
            activity: Activity,
            path: String,
            editFrom: String,
            flurryFrom: String,
            autoRoute: MenuType? = null,
            templateName: String = ""
        ) {
            Intent(activity, EditActivity::class.java).apply {
                putExtra("FilePath", path)
                putExtra("EditFrom", editFrom)
                putExtra("FlurryFrom", flurryFrom)
                putExtra("AutoRoute", autoRoute)
                putExtra("extra_template_name", templateName)
            }.also {
                activity.startActivity(it)
            }
        }


        /**
         * Adds the nav host only when the fragment manager is empty, so a second status of 2 or a
         * recreated activity whose fragments were restored does not stack another host.
         */
        private fun EditActivity.showNavHostFragment() {
            if (supportFragmentManager.fragments.isEmpty()) {
                val navHostFragment = NavHostFragment.create(R.navigation.nav_graph).apply {
                    onPrimaryNavigationFragmentChanged(true)
                }
                // commit the transaction
                supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, navHostFragment)
                    .commit()
            }
        }
    }

    lateinit var dataBinding: MainLayoutBinding
    lateinit var communityFlurryData: CommunityFlurryData
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before any restored
        // fragments are created.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Passing intent.extras as default arguments lets the ViewModel's SavedStateHandle read
        // the launcher extras such as "EditFrom" and "AutoRoute".
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, this, intent.extras)
        ).get(EditViewModel::class.java)

        viewModel.saveStatus.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // Only 2 and 1 are acted on; null and every other status are ignored.
                when (t) {
                    2 -> {
                        this@EditActivity.showNavHostFragment()
                    }
                    1 -> {
                        showExitDialog()
                    }
                }
            }
        })

        // The binding gets this activity as lifecycle owner so LiveData-bound views follow the
        // activity lifecycle.
        dataBinding = DataBindingUtil.setContentView<MainLayoutBinding>(this, R.layout.acivity_edit).apply {
            lifecycleOwner = this@EditActivity
            viewModel = this@EditActivity.viewModel
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //这里重置community对象的值
        communityFlurryData.editSaveUploadParams = "edit_save"
        communityFlurryData.loginUploadParams = "my_page"
        communityFlurryData.isShouldNotifyFirst = false
        // Called after the community values are reset, at the end of each onDestroy.
        viewModel.release()
    }

    override fun onResume() {
        super.onResume()
        // make sure the face detector instance exists
        ILFaceDetector
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the OK button, which finishes the
     * activity.
     */
    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setMessage(getString(R.string.edit_dialog_bitmap_loading))
            setCancelable(false)
            setPositiveButton(getString(R.string.ok_uppercase)) { _, _ ->
                finish()
            }
        }
        builder.create().show()
    }

    /**
     * Requests a banner only while the container has no children, so repeated calls just move it;
     * the chance is logged only when the small banner placement is ready. The margin defaults to
     * 48dp converted to pixels.
     */
    fun setAdTopMargin(margin: Int = ScreenUtils.dpToPx(48f)) {
        if (dataBinding.adContainer.childCount <= 0) {
            val placement = AdPlacements.bannerSmallPlacement
            if (AdManager.isReadyByName(placement.name)) {
                AdLogger.logAdChance("Banner_Edit")
            }
            AdManager.showAdChance(this, "Banner_Edit", dataBinding.adContainer, DefaultBannerAdListener())
        }
        dataBinding.adContainer.layoutParams.let {
            (it as ConstraintLayout.LayoutParams).apply {
                topMargin = margin
            }.also { p -> dataBinding.adContainer.setLayoutParams(p) }
        }
    }

    /**
     * The remaining overrides only add a log line before the default behavior.
     */
    override fun finish() {
        Log.d("EditActivity", "finish: ")
        super.finish()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        Log.d("EditActivity", "onActivityReenter: ")
        super.onActivityReenter(resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("EditActivity", "onActivityResult: ")
        super.onActivityResult(requestCode, resultCode, data)
    }
}
