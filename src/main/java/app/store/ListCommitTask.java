/*
 * Runnable that, when run, passes the captured list to deleteAll on the owning TopicCache's topic
 * source.
 */
package app.store;

import java.util.List;

public final class ListCommitTask implements Runnable {
    public final List items;
    public final TopicCache owner;

    public ListCommitTask(TopicCache owner, List list) {
        this.owner = owner;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.topicSource.deleteAll(this.items);
    }
}
