/*
 * Immutable holder pairing a list of config entries with a block type string and a count, all set
 * once in the constructor.
 */
package app.store;

import java.util.List;

public final class Batch {
    public final List<ConfigEntry> blocks;

    public final String abstractBlockType;

    public final int count;

    public Batch(List<ConfigEntry> blocks, String abstractBlockType, int count) {
        this.blocks = blocks;
        this.abstractBlockType = abstractBlockType;
        this.count = count;
    }
}
