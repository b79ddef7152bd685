/*
 * Picks distinct random positions from a list, so shuffle returns every element exactly once in
 * random order.
 */
package app.template;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RandomUtils {
    public static final RandomUtils INSTANCE = new RandomUtils();

    public final <T> List<T> shuffle(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return pickRandom(list, list.size());
    }

    public final <T> List<T> pickRandom(List<? extends T> list, int count) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList result = new ArrayList();
        Boolean[] selected = new Boolean[list.size()];
        // count is capped at the list size. A zero or negative count, or an empty list, gives an
        // empty result.
        int maxCount = Math.min(count, list.size());
        for (int i = 0; i < maxCount; i++) {
            int nextPos = (int) (Math.random() * list.size());
            // Step to the next free position when the random one is already taken
            for (Boolean bool = selected[nextPos]; Intrinsics.areEqual(bool, true); bool = selected[nextPos]) {
                // Linear probing with wraparound; unset slots are null and count as free. In a
                // list of 5 with positions 3 and 4 taken, a roll of 3 moves to 4 and then to 0.
                nextPos = (nextPos + 1) % list.size();
            }
            selected[nextPos] = true;
            result.add(list.get(nextPos));
        }
        return result;
    }
}
