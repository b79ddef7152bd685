package app.recycler;

/**
 * An adapter whose entries are grouped in sections, each led by a header entry.
 */
public interface SectionedAdapter {
    Object getEntryAt(int position);

    boolean isSectionHeader(Object entry);
}
