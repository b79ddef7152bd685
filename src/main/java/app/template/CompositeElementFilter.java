/*
 * Element filter that sends every query to a fixed list of catalogs and managers and combines
 * their answers. matches and containsElement return true as soon as any member says so.
 * listElements joins every member's list into one.
 */
package app.template;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeElementFilter implements ElementFilter {
    public static final CompositeElementFilter INSTANCE = new CompositeElementFilter();
    /**
     * Filled once in the static block below. Its order is the order in which queries visit the
     * members and in which listed elements appear.
     */
    public static final List<ElementFilter> filters = new ArrayList<>();

    static {
        // Loading this class calls each getInstance here, so those singletons are created on first
        // use of this filter.
        filters.add(FilterCatalog.Companion.getInstance());
        filters.add(StickerRepository.Companion.getInstance());
        filters.add(FontCatalog.Companion.getInstance());
        filters.add(BrushManager.Companion.getInstance());
        filters.add(BackgroundEffectManager.Companion.getInstance());
        filters.add(GlitchRepository.Companion.getInstance());
        filters.add(FrameEffectManager.Companion.getInstance());
        filters.add(TemplateDataManager.INSTANCE);
    }

    @Override
    public boolean matches(ElementData elementData) {
        Intrinsics.checkNotNullParameter(elementData, "elementData");
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            if (((ElementFilter) iterator.next()).matches(elementData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ElementData> listElements() {
        List<ElementData> arrayList = new ArrayList<>();
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            // Duplicates are kept: an element listed by two members appears twice in the result.
            arrayList.addAll(((ElementFilter) iterator.next()).listElements());
        }
        return arrayList;
    }

    @Override
    public boolean containsElement(ElementData elementData) {
        Intrinsics.checkNotNullParameter(elementData, "elementData");
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            if (((ElementFilter) iterator.next()).containsElement(elementData)) {
                return true;
            }
        }
        return false;
    }
}
