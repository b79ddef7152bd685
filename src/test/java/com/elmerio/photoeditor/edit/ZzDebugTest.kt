package com.elmerio.photoeditor.edit

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import app.gl.frame.GLContextManager
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZzDebugTest {
    fun trace(image: GLZoomImageView) {
        GLContextManager.getInstance().runOnGlThread {
            try {
                val v = IntArray(1); GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, v, 0); println("DBG max ${v[0]} mgr ${GLContextManager.getInstance().maxTextureSize}")
                val src = image.pipeline.source; println("DBG src $src")
                val out = src?.frame; println("DBG frame $out ${out?.width}x${out?.height}")
                val f = image.pipeline.filter; println("DBG filter $f")
                val r = if (f != null && out != null) f.filter(out) else out
                println("DBG filtered $r ${r?.width}x${r?.height}")
                println("DBG bitmap ${r?.bitmap}")
            } catch (e: Throwable) { println("DBG THREW"); e.printStackTrace(System.out) }
        }
    }
    @Test fun a() {
        val activity = openEditor(photo("dbg.png", Color.RED))
        home(activity).routeToEditor(R.id.action_homeEditorFragment_to_backgroundEditorFragment)
        idleUntil { current(activity) is FitEditorFragment }
        val page = current(activity) as FitEditorFragment
        trace(page.mBinding.showImg)
    }
}
