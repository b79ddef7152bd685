// Stand-in for MMKV's native library (libmmkv.so of com.tencent:mmkv-static), which can't load on the JVM: a
// Robolectric shadow (registered in robolectric.properties) that gives the native calls the app's calls reach a
// plain Java body. Each store (a root directory and an id) is a map kept for the whole run, so a new MMKV
// instance on the same id reads what was written before. Native calls not named here do nothing.
package com.tencent.mmkv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final List<Map<String, Object>> stores = new ArrayList<>();
    private static final Map<String, Long> handles = new HashMap<>();

    @RealObject
    private MMKV realObject;

    /** The handle is the store's place in stores, counted from 1 (0 means failure to MMKV). */
    @Implementation
    protected static synchronized long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        String path = new File(rootPath != null ? rootPath : MMKV.getRootDir(), mmapID).getPath();
        Long handle = handles.get(path);
        if (handle == null) {
            stores.add(new HashMap<>());
            handle = (long) stores.size();
            handles.put(path, handle);
        }
        return handle;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return getMMKVWithID("mmkv.default", mode, cryptKey, null);
    }

    /** A null value removes the key, as MMKV does. */
    private static synchronized boolean put(long handle, String key, Object value) {
        if (value == null) {
            stores.get((int) handle - 1).remove(key);
        } else {
            stores.get((int) handle - 1).put(key, value);
        }
        return true;
    }

    private static synchronized Object get(long handle, String key) {
        return stores.get((int) handle - 1).get(key);
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object value = get(handle, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object value = get(handle, key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object value = get(handle, key);
        return value instanceof String[] ? ((String[]) value).clone() : null;
    }

    /** Parcelables reach the store as bytes. */
    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object value = get(handle, key);
        return value instanceof byte[] ? ((byte[]) value).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return get(handle, key) != null;
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        put(handle, key, null);
    }

    @Implementation
    protected void clearAll() throws ReflectiveOperationException {
        Field handle = MMKV.class.getDeclaredField("nativeHandle");
        handle.setAccessible(true);
        synchronized (ShadowMMKV.class) {
            stores.get((int) handle.getLong(realObject) - 1).clear();
        }
    }
}
