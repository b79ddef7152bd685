/*
 * Loads a bitmap from the given URI, puts it into the fragment's profile view model and navigates
 * to the crop screen. A null bitmap leaves both untouched.
 */
package app.community.personal

import android.net.Uri
import app.bitmap.BitmapUtils
import app.bitmap.routeToEditor
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment
import photoeditor.collage.maker.photo.editor.R

suspend fun applyBitmapByPath(fragment: PersonalCenterFragment, uri : Uri) {
	val bitmap = BitmapUtils.fetchBitmapByUri(uri)
	bitmap?.let {
		val profileViewModel = fragment.profileViewModel
		profileViewModel.bitmap.value = it
		fragment.routeToEditor(R.id.action_personalCenterFragment_to_personalImageCropFragment)
	}
}
