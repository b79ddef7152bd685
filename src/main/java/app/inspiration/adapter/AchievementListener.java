/*
 * A marker type with no members; the click handling casts it to a concrete listener.
 */
package app.inspiration.adapter;

public interface AchievementListener {
}
