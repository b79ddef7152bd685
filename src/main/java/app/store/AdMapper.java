package app.store;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless; callers use the shared INSTANCE.
 */
public final class AdMapper {
    public static final AdMapper INSTANCE;
    /**
     * Null or empty input gives an empty map. Entries that share a label keep only the last one.
     */
    public final Map<String, NamedGroup<?>> indexByKey(List<? extends NamedGroup<?>> entries) {
        Map<String, NamedGroup<?>> index = new HashMap<>();
        if (!(entries == null || entries.isEmpty())) {
            for (NamedGroup<?> item : entries) {
                index.put(item.label, item);
            }
        }

        return index;
    }

    /**
     * Returns null only for the restricted source type when either flag is false; restricted with
     * smlEnabled true and backendEnabled false gives null. A null sourceType becomes the default
     * level, and a null option or id becomes "".
     */
    public final ScreenKey buildAd(String screenKey, RouteRule section, boolean isActive, boolean backendEnabled, boolean smlEnabled) {
        boolean empty = false;
        Level sourceType = section.scope;
        Level resolvedSourceType = sourceType == null ? Level.Companion.defaultLevel() : sourceType;

        // This source type is only mapped when both flags are set
        if (!(smlEnabled && backendEnabled || resolvedSourceType != Level.Companion.restricted())) {
            empty = true;
        }

        if (empty) {
            return null;
        }
        Map nativeAds = indexByKey(section.filters);
        StorePolicy policy = StorePolicy.companion.defaultTier();
        Map nativeAdsCopy = new HashMap<>(nativeAds);

        Level.Companion.defaultLevel();
        if (resolvedSourceType == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String option = section.origin;
        String string2 = option == null ? "" : option;
        String session = section.label;
        if (session == null) {session = "";}
        return new ScreenKey(screenKey, session, resolvedSourceType, string2, nativeAdsCopy, isActive, policy);
    }

    static {
        AdMapper var0 = new AdMapper();
        INSTANCE = var0;
    }
}
