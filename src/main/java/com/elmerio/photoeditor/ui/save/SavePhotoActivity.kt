/*
 * Opens the save screen for an edited bitmap. The three launchers differ in how many bitmaps they
 * cache and whether the caller waits for a result. Each stores its bitmaps in BitmapCache and
 * passes only the keys and tags as extras. onCreate builds SavePhotoViewModel with a
 * SavedStateViewModelFactory seeded with those extras, so the view model, not the activity, reads
 * the keys.
 */
package com.elmerio.photoeditor.ui.save

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.bitmap.BitmapCache
import app.edit.viewmodel.SavePhotoViewModel
import photoeditor.collage.maker.photo.editor.R

class SavePhotoActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * Caches three bitmaps, producing three keys. Calling this with only the activity and the
         * bitmaps sends "home edit", "pic" and "jpg" as the tags.
         */
        fun launchWithOrigins(
            activity: Activity,
            bitmap: Bitmap,
            originBitmap: Bitmap,
            realSaveBitmap: Bitmap,
            flurryFrom: String = "home edit",
            from: String = "pic",
            imageType: String = "jpg",
        ) {
            val bitmapKey = BitmapCache.saveBitmap(bitmap)
            val originBitmapKey = BitmapCache.saveBitmap(originBitmap)
            val realSaveBitmapKey = BitmapCache.saveBitmap(realSaveBitmap)
            val intent = Intent(activity, SavePhotoActivity::class.java).apply {
                putExtra("bitmap_key", bitmapKey)
                putExtra("origin_bitmap_key", originBitmapKey)
                putExtra("real_save_bitmap_key", realSaveBitmapKey)
                putExtra("from_key", from)
                // The extra name is "imageType" here, not the "image_type" used by
                // SaveInspirationActivity, so readers must use this exact spelling.
                putExtra("imageType", imageType)
                putExtra("flurry_key", flurryFrom)
            }
            activity.startActivity(intent)
        }

        /**
         * Only the display bitmap is cached. The origin, real-save and image-type extras are not
         * put, so reads of them from this intent find nothing.
         */
        fun launch(
            activity: Activity,
            bitmap: Bitmap,
            from: String,
            flurryFrom: String
        ) {
            val bitmapKey = BitmapCache.saveBitmap(bitmap)
            val intent = Intent(activity, SavePhotoActivity::class.java).apply {
                putExtra("bitmap_key", bitmapKey)
                putExtra("from_key", from)
                putExtra("flurry_key", flurryFrom)
            }
            activity.startActivity(intent)
        }

        /**
         * Sends the same extras as launch, but the caller's result callback is matched by
         * requestCode.
         */
        fun launchForResult(
            activity: Activity, bitmap: Bitmap, from: String, flurryFrom: String, requestCode: Int
        ) {
            val bitmapKey = BitmapCache.saveBitmap(bitmap)
            val intent = Intent(activity, SavePhotoActivity::class.java).apply {
                putExtra("bitmap_key", bitmapKey)
                putExtra("from_key", from)
                putExtra("flurry_key", flurryFrom)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // intent.extras become the default arguments of the view model's saved state, so the
        // cached keys reach it without the activity parsing them. ViewModelProvider returns the
        // same instance after a configuration change.
        val saveViewModel = ViewModelProvider(
            this, SavedStateViewModelFactory(application, this, intent.extras)
        ).get(SavePhotoViewModel::class.java)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_save)
    }
}
