/*
 * Single-method callback that receives an AdResponse; StateCache implements it to store sample
 * config.
 */
package app.store;

public interface StateSink {
    void onStateChanged(AdResponse adResponse);
}
