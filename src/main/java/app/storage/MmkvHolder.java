/*
 * Static holder for a shared MMKV store that stays null until some code assigns it.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

public final class MmkvHolder {
    public static final MmkvHolder instance = new MmkvHolder();

    public static MMKV store;
}
