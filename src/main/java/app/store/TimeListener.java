/*
 * Callback that receives a single long time value.
 */
package app.store;

public interface TimeListener {
    void onTime(long time);
}
