package app.photopick;

import com.elmerio.photoeditor.ui.main.PhotoPickFragment;

import app.photopick.list.PhotoGridItem;
import app.photopick.entry.PhotoEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import r.Unit;
import r.z.b.Function2;
import r.z.c.Intrinsics;
import r.z.c.Lambda;

/**
 * Callback for a finished load. It wraps each PhotoEntry in a PhotoGridItem and hands the list to
 * the photo adapter at the position given at construction.
 */
public final class AlbumsLoadedAction extends Lambda implements Function2<List<? extends PhotoEntry>, Boolean, Unit> {
    public final PhotoPickFragment.PhotoLoader outer;
    public final int position;

    @Override // r.z.b.Function2
    public Unit invoke(List<? extends PhotoEntry> photoList, Boolean bool) {
        List<? extends PhotoEntry> list = photoList;
        // The Boolean argument is ignored.
        bool.booleanValue();
        Intrinsics.c(photoList, "it");
        // An empty list leaves the adapter unchanged.
        if (!list.isEmpty()) {
            PhotoPickFragment.PhotoLoader loader = this.outer;
            m.a.b.b photoAdapter = loader.fragment.getPhotoAdapter();
            int targetPosition = this.position;
            List arrayList = new ArrayList(i.f.d.q.e.a((Iterable) photoList, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(new PhotoGridItem((PhotoEntry) it.next()));
            }
            photoAdapter.a(targetPosition, arrayList);
        }
        return Unit.INSTANCE;
    }

    public AlbumsLoadedAction(PhotoPickFragment.PhotoLoader loader, int i) {
        super(2);
        this.outer = loader;
        this.position = i;
    }
}
