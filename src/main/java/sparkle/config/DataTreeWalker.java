package sparkle.config;

import java.util.Map;

public final class DataTreeWalker {
    public static final DataTreeWalker instance = new DataTreeWalker();

    public final void walkList(JsonArrayList dataList) {
        r.z.c.Intrinsics.d(dataList, "dataList");
        int size = dataList.getSize();
        for (int i = 0; i < size; i++) {
            Object obj = dataList.get(i);
            if (obj instanceof JsonConfig) {
                walkMap((JsonConfig) obj);
            } else if (obj instanceof JsonArrayList) {
                walkList((JsonArrayList) obj);
            }
        }
    }

    public final void walkMap(JsonConfig dataMap) {
        r.z.c.Intrinsics.d(dataMap, "dataMap");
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
