package app.template.ui2;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.databinding.TemplateHomeBinding;

import r.r_2;
import r.z.c.l_2;

/**
 * Shows each bitmap it receives in the preview image view. Each new bitmap replaces the previous
 * one.
 */
public final class TemplateBitmapObserver extends l_2 implements r.z.b.l_2 {
    public final TemplateHomeFragment fragment;

    public TemplateBitmapObserver(TemplateHomeFragment templateHomeFragment) {
        super(1);
        this.fragment = templateHomeFragment;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        r.z.c.j_2.c(bitmap, "it");
        ((TemplateHomeBinding) this.fragment.getBinding()).previewImageView.setImageBitmap(bitmap);
        return r_2.a;
    }
}
