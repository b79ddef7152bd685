package app.store;

import java.util.List;

/**
 * Immutable holder; the list is stored as given, not copied.
 */
public final class Batch {
    public final List<ConfigEntry> blocks;

    public final String abstractBlockType;

    public final int count;

    public Batch(List<ConfigEntry> list, String str, int i2) {
        this.blocks = list;
        this.abstractBlockType = str;
        this.count = i2;
    }
}
