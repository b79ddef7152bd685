/*
 * Kinds of change a CoinAction reports to its observers.
 */
package app.coin;

public enum CoinOperation {
    Reduce,
    Add,
    Default,
    FinishDaily
}
