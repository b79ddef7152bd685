package collage.layout;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

import app.databinding.ContainerBinding3;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import photoeditor.collage.maker.photo.editor.R;

/**
 * One collage layout in the layout list: its preview, a download mark while the layout is only on
 * the server, and the download progress while it runs.
 */
public final class CollageLayoutItem extends DataBindingItem<ContainerBinding3> {
    public final CollageViewData data;
    /**
     * The loaded preview; the unlock dialog shows it. Null until the preview has loaded.
     */
    public Bitmap bitmap;

    public CollageLayoutItem(CollageViewData data) {
        this.data = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_collage_layout;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BindingViewHolder<ContainerBinding3> holder, int position, List<Object> payloads) {
        View root = holder.binding.rootLayout;
        ImageView preview = root.findViewById(R.id.image_preview);
        ProgressBar progressBar = root.findViewById(R.id.circle_progress);
        root.setSelected(adapter.isSelected(position));
        // position holds the download progress, -1 when no download runs.
        int progress = data.position;
        progressBar.setVisibility(progress >= 0 && progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(Math.max(progress, 0));
        root.findViewById(R.id.download).setVisibility(!data.isLocal() && !data.isDownloaded() && progress < 0 ? View.VISIBLE : View.GONE);
        if (payloads.contains("progress")) {
            return;
        }
        Glide.with(preview).asBitmap().load(data.previewUrl).into(new BitmapImageViewTarget(preview) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                bitmap = resource;
            }
        });
    }
}
