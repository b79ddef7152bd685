package app.store;

public final class Threshold {
    public static final boolean exceedsDefaultRatio(SamplingConfig samplingConfig, double d) {
        Double d2 = samplingConfig.getDefaultRatio();
        if (d2 == null) {
            return true;
        }
        // A missing default ratio counts as exceeding any threshold.
        return d2.doubleValue() > d;
    }
}
