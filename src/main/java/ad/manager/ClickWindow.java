/*
 * Keeps the gaps between successive recordAndSum calls in a fixed-size list used as a ring buffer.
 * recordAndSum writes the newest gap over the oldest slot and sums the list, and isFull reports
 * whether every slot holds a positive gap. Both methods share index and lastTimestamp, and the
 * list never grows past capacity.
 */
package ad.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClickWindow {
    public final List<Long> timestamps;
    public final int capacity;

    public int index;
    public long lastTimestamp;

    public ClickWindow(int capacity) {
        this.capacity = capacity;
        this.timestamps = new ArrayList<>();
        int count = this.capacity;
        for (int i = 0; i < count; i++) {
            this.timestamps.add(0L);
        }
    }

    /**
     * Stores the time since the previous call in a ring buffer and returns the sum of all stored intervals
     * (0 on the first call).
     */
    public final long recordAndSum() {
        long sum = 0L;
        long currentTimeMillis = System.currentTimeMillis();
        // The first call has no earlier time, so it only stores the timestamp. With capacity 9 it
        // takes 10 calls before all nine slots are written.
        if (this.lastTimestamp != 0) {
            this.timestamps.set(this.index, currentTimeMillis - this.lastTimestamp);
            int i = this.index + 1;
            this.index = i;
            if (i > this.timestamps.size() - 1) {
                this.index = 0;
            }
            for (Long item : this.timestamps) {
                sum += item;
            }
        }
        this.lastTimestamp = currentTimeMillis;
        return sum;
    }

    public final boolean isFull() {
        ArrayList<Long> result = new ArrayList<>();
        Iterator<Long> it = this.timestamps.iterator();
        while (it.hasNext()) {
            Long element = it.next();
            // A gap of 0 ms, from two calls in the same millisecond, is not counted here.
            if (element > 0L ? true : false) {
                result.add(element);
            }
        }

        return result.size() == this.capacity;
    }


}
