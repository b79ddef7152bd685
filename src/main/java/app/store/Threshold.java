/*
 * Returns true when the config has no default ratio; otherwise returns whether the ratio is
 * strictly above threshold, so 0.5 against 0.5 gives false.
 */
package app.store;

public final class Threshold {
    public static final boolean exceedsDefaultRatio(SamplingConfig samplingConfig, double threshold) {
        Double defaultRatio = samplingConfig.getDefaultRatio();
        if (defaultRatio == null) {
            return true;
        }
        return defaultRatio.doubleValue() > threshold;
    }
}
