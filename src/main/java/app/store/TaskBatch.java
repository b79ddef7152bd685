package app.store;

import java.util.List;

/**
 * Represents a batch of tasks with metadata.
 */
public final class TaskBatch {
    public final boolean enabled;
    public final Frequency status;
    public final List<AdRecord> tasks;

    /**
     * The tasks list is stored as given and is not copied.
     */
    public TaskBatch(boolean enabled, Frequency status, List<AdRecord> tasks) {
        this.enabled = enabled;
        this.status = status;
        this.tasks = tasks;
    }
}
