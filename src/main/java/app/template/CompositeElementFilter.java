package app.template;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the registered sources; matches and containsElement ask them in list order and stop at
 * the first true.
 */
public final class CompositeElementFilter implements ElementFilter {
    public static final CompositeElementFilter INSTANCE = new CompositeElementFilter();
    /**
     * Filled once in the static block; the order here sets the order used by every query.
     */
    public static final List<ElementFilter> filters = new ArrayList<>();

    static {
        filters.add(FilterCatalog.companion.getInstance());
        filters.add(StickerRepository.companion.getInstance());
        filters.add(FontCatalog.companion.getInstance());
        filters.add(BrushManager.companion.getInstance());
        filters.add(BackgroundEffectManager.companion.getInstance());
        filters.add(GlitchRepository.companion.getInstance());
        filters.add(FrameEffectManager.companion.getInstance());
        filters.add(TemplateDataManager.INSTANCE);
    }

    @Override
    public boolean matches(Element elementData) {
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
    public List<Element> listElements() {
        // Each call builds a new list, and duplicates across sources are kept.
        List<Element> arrayList = new ArrayList<>();
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            arrayList.addAll(((ElementFilter) iterator.next()).listElements());
        }
        return arrayList;
    }

    @Override
    public boolean containsElement(Element elementData) {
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
