/*
 * Six optimisation levels, declared from LEVEL_S down to LEVEL_LAZY.
 */
package app.store;

public enum OptimizeLevel {
    LEVEL_S,
    LEVEL_A,
    LEVEL_B,
    LEVEL_C,
    LEVEL_D,
    LEVEL_LAZY;

}
