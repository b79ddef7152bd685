/*
 * Empty generic marker type; CardSwipeCallback casts any instance it holds to PostEmptyHandler.
 */
package app.ui.swipe;

public interface SwipeEventListener<T> {
}
