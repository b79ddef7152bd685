/*
 * Reacts to each decoded bitmap by placing it in the add-photo editor as a new picture control. It
 * reads the chosen photo Uri from the fragment's view model and builds a PictureControl. The
 * control is positioned from a stored sticker position in the view model if there is one, and
 * otherwise from a default rectangle sized from the shape container. It then wraps the bitmap in a
 * StickerFilter, applies it to the control, adds the control to the container and records the pair
 * in the fragment's stickerFilterMap. Finally it resets the displayed image's filter chain from
 * the fragment. A null bitmap is ignored, and a non-null bitmap requires the photo path to be set,
 * or the null check throws.
 */
package picker.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.addphoto.AddPhotoEditorFragment;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

import app.databinding.FragmentEditorAddphotoBinding;
import app.collage.filter.StickerFilter;
import app.shape.picture.LockedControl;
import app.shape.picture.PictureControl;
import app.shape.picture.PictureShape;
import app.shape.picture.PolygonControl;
import app.shape.picture.ShapeControl;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Holds no state besides the fragment, and each call reads the fragment's current view model and
 * binding, so the result depends on the fragment's state when the bitmap arrives.
 */
public final class BitmapObserver implements Observer {
    public BitmapObserver(AddPhotoEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The observed value is cast without a check, so anything other than a Bitmap or null
        // throws ClassCastException.
        Bitmap bitmap = (Bitmap) value;
        if (bitmap != null) {
            // The photo path must already be set whenever a bitmap arrives, because a null value
            // fails the check below with a NullPointerException.
            Object photoPath = this.fragment.getViewModel().getPhotoPath().getValue();
            Intrinsics.checkNotNull(photoPath);
            String photoPathText = ((Uri) photoPath).toString();
            Intrinsics.checkNotNullExpressionValue(photoPathText, "viewModel.addPhotoPath.value!!.toString()");
            // Width and height are read at call time, so a container not yet laid out reports 0
            // and the default rectangle collapses to the origin.
            ImageView imageView = ((FragmentEditorAddphotoBinding) this.fragment.getBinding()).shapeContainer;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.shapeContainer");
            // Example: a 900x1200 container and a 600x400 bitmap give left = 300, top = 400, bottom =
            // 400*300/600 + 400 = 600.
            float left = imageView.getWidth() / 3.0F;
            float top = imageView.getHeight() / 3.0F;
            // Default placement: a third of the container wide, keeping the bitmap's aspect ratio
            float bottom = bitmap.getHeight() * left / bitmap.getWidth() + top;
            // The right edge is twice left, so the rectangle runs from one third to two thirds of
            // the container's width.
            RectF rectF = new RectF(left, top, left + left, bottom);
            PictureControl control;
            // A stored sticker position restores an earlier placement; otherwise the four corners
            // of the default rectangle are used.
            if (this.fragment.viewModel.getStickerPosition().getValue() != null) {
                ShapeContainerView shapeContainerView = ((FragmentEditorAddphotoBinding) this.fragment.getBinding()).shapeContainer;
                Intrinsics.checkNotNullExpressionValue(shapeContainerView, "mBinding.shapeContainer");
                Object storedPosition = this.fragment.viewModel.getStickerPosition().getValue();
                Intrinsics.checkNotNull(storedPosition);
                Intrinsics.checkNotNullExpressionValue(storedPosition, "viewModel.stickerPosition.value!!");
                // The stored value is passed as it is to updateShape, in place of the corner list
                // built in the other branch.
                List pointCloud = (List) storedPosition;
                // Inlined type-based shape factory; always takes the PictureControl branch
                KClass whichClass = Reflection.getOrCreateKotlinClass(PictureControl.class);
                Context context;
                if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(ShapeControl.class))) {
                    context = shapeContainerView.getContext();
                    control = (PictureControl) (Object) new ShapeControl(context);
                } else if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(PictureControl.class))) {
                    context = shapeContainerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    control = new PictureControl(context);
                } else if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(LockedControl.class))) {
                    context = shapeContainerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    control = (PictureControl) (Object) new LockedControl(context);
                } else if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(PictureShape.class))) {
                    context = shapeContainerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    control = (PictureControl) (Object) new PictureShape(context);
                } else {
                    context = shapeContainerView.getContext();
                    control = (PictureControl) new PolygonControl(context);
                }
                shapeContainerView.updateShape(control, photoPathText, pointCloud, true);
            } else {
                ShapeContainerView shapeContainerView = ((FragmentEditorAddphotoBinding) this.fragment.getBinding()).shapeContainer;
                Intrinsics.checkNotNullExpressionValue(shapeContainerView, "mBinding.shapeContainer");
                // Inlined type-based shape factory; always takes the PictureControl branch
                KClass whichClass = Reflection.getOrCreateKotlinClass(PictureControl.class);
                Context context;
                if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(ShapeControl.class))) {
                    context = shapeContainerView.getContext();
                    control = (PictureControl) (Object) new ShapeControl(context);
                } else if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(PictureControl.class))) {
                    context = shapeContainerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    control = new PictureControl(context);
                } else if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(LockedControl.class))) {
                    context = shapeContainerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    control = (PictureControl) (Object) new LockedControl(context);
                } else if (Intrinsics.areEqual(whichClass, Reflection.getOrCreateKotlinClass(PictureShape.class))) {
                    context = shapeContainerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    control = (PictureControl) (Object) new PictureShape(context);
                } else {
                    context = shapeContainerView.getContext();
                    control = (PictureControl) new PolygonControl(context);
                }
                // Corners go clockwise from top-left; with the example above they are (300,400),
                // (600,400), (600,600) and (300,600).
                ArrayList pointCloud = new ArrayList();
                pointCloud.add(new PointF(rectF.left, rectF.top));
                pointCloud.add(new PointF(rectF.right, rectF.top));
                pointCloud.add(new PointF(rectF.right, rectF.bottom));
                pointCloud.add(new PointF(rectF.left, rectF.bottom));
                shapeContainerView.updateShape(control, photoPathText, pointCloud, true);
            }
            // A new filter is made for each bitmap, and the same instance is applied to the
            // control and stored against it, so the map entry and the control share one filter.
            StickerFilter stickerFilter = new StickerFilter();
            stickerFilter.setStickerBitmap(bitmap);
            this.fragment.applyStickerFilter(control, stickerFilter);
            ((FragmentEditorAddphotoBinding) this.fragment.getBinding()).shapeContainer.addShape(control);
            // The control is the map key, so each placed picture gets its own filter entry.
            this.fragment.stickerFilterMap.put(control, stickerFilter);

            ((FragmentEditorAddphotoBinding) this.fragment.getBinding()).showImg.setFilter(this.fragment.createFilterChain());
        }
    }

    /**
     * Set once in the constructor and read on every change.
     */
    public final AddPhotoEditorFragment fragment;
}
