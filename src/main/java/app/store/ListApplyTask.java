/*
 * Runnable that defers a save: when run, it passes the captured list to saveAll on the owning
 * TopicCache's topic source.
 */
package app.store;

import java.util.List;

public final class ListApplyTask implements Runnable {
    public final List items;
    public final TopicCache owner;

    public ListApplyTask(TopicCache owner, List list) {
        this.owner = owner;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.topicSource.saveAll(this.items);
    }
}
