/*
 * Orders ConfigParser.WrappedTestSet elements by ascending test-set order index; any other element
 * type fails the cast.
 */
package app.store;

import java.util.Comparator;

public final class IndexComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T source, T target) {
        Integer testSetOrderIndex = Integer.valueOf(((ConfigParser.WrappedTestSet) source).getTestSetOrderIndex());
        Integer testSetOrderIndex2 = Integer.valueOf(((ConfigParser.WrappedTestSet) target).getTestSetOrderIndex());
        return testSetOrderIndex.compareTo(testSetOrderIndex2);
    }
}
