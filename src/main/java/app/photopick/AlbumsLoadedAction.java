/*
 * Callback for a loaded page of photos that adds them to the photo picker's grid. It wraps each
 * PhotoEntry in a PhotoGridItem and inserts the batch into the fragment's FlexibleAdapter. The
 * insert goes at the position captured when the callback was created.
 */
package app.photopick;

import com.elmerio.photoeditor.ui.main.PhotoPickFragment;

import app.photopick.list.PhotoGridItem;
import app.photopick.entry.PhotoEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Lambda;

public final class AlbumsLoadedAction extends Lambda<Unit> implements Function2<List<? extends PhotoEntry>, Boolean, Unit> {
    public final PhotoPickFragment.PhotoScrollListener outer;
    public final int position;

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(List<? extends PhotoEntry> photoList, Boolean bool) {
        List<? extends PhotoEntry> list = photoList;
        bool.booleanValue();
        Intrinsics.checkNotNullParameter(photoList, "it");
        // An empty page leaves the adapter untouched, so no empty insert reaches it.
        if (!list.isEmpty()) {
            PhotoPickFragment.PhotoScrollListener loader = this.outer;
            FlexibleAdapter photoAdapter = loader.fragment.getPhotoAdapter();
            int targetPosition = this.position;
            // The list is presized to the page. For example, 20 entries give one insert of 20 grid
            // items starting at position, in the order the entries arrived.
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) photoList, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(new PhotoGridItem((PhotoEntry) it.next()));
            }
            photoAdapter.addItems(targetPosition, arrayList);
        }
        return Unit.INSTANCE;
    }

    public AlbumsLoadedAction(PhotoPickFragment.PhotoScrollListener loader, int i) {
        super(2);
        this.outer = loader;
        this.position = i;
    }
}
