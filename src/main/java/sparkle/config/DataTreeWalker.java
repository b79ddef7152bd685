/*
 * Recursively visits every nested JsonConfig map and JsonArrayList list in a parsed config tree,
 * descending through map values and list elements. Other values are passed over, and nothing is
 * returned or changed, so a call only traverses the structure. walkList and walkMap call each
 * other, so the recursion depth equals the nesting depth of the tree.
 */
package sparkle.config;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DataTreeWalker {
    public static final DataTreeWalker instance = new DataTreeWalker();

    public static void walkList(JsonArrayList dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        int size = dataList.size();
        // The size is read once before the loop, and elements are fetched by index.
        for (int i = 0; i < size; i++) {
            Object obj = dataList.get(i);
            if (obj instanceof JsonConfig) {
                walkMap((JsonConfig) obj);
            } else if (obj instanceof JsonArrayList) {
                walkList((JsonArrayList) obj);
            }
        }
    }

    public static void walkMap(JsonConfig dataMap) {
        Intrinsics.checkNotNullParameter(dataMap, "dataMap");
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JsonConfig) {
                walkMap((JsonConfig) value);
            } else if (value instanceof JsonArrayList) {
                walkList((JsonArrayList) value);
            }
        }
    }

}
