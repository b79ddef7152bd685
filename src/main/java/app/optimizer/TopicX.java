/*
 * An immutable pair of a topic name and a typed default value, with equals, hashCode and toString
 * based on both fields.
 */
package app.optimizer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 实验参数，代表一个 topic
 */
public final class TopicX<T> {

    public final String topicName;
    public final T defaultValue;

    public TopicX(String name, T defaultValue) {
        this.topicName = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TopicX) {
                TopicX other = (TopicX) o;
                // Both fields are compared null-safely. The type parameter plays no part, so only
                // equal names with equal default values match.
                if (Intrinsics.areEqual((Object) topicName, (Object) other.topicName)
                        && Intrinsics.areEqual(defaultValue, other.defaultValue)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String topicName = this.topicName;
        // hash = 31 * hash(name) + hash(default), with null counted as 0. For example, a null name
        // and a null default give 0.
        int result = (topicName != null ? topicName.hashCode() : 0) * 31;
        T defaultValue = this.defaultValue;
        return result + (defaultValue != null ? defaultValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("TopicX(name=").append(topicName).append(", defaultValue=").append(defaultValue).append(")").toString();
    }
}
