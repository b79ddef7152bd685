package app.face;

public final class DetectorTypeSwitchMap {
    /**
     * Maps enum ordinals to case labels 1 and 2. Any other type stays 0.
     */
    public static final int[] $SwitchMap$app$face$Face$DetectorType = new int[Face.DetectorType.values().length];

    static {
        $SwitchMap$app$face$Face$DetectorType[Face.DetectorType.ILType.ordinal()] = 1;
        $SwitchMap$app$face$Face$DetectorType[Face.DetectorType.STType.ordinal()] = 2;
    }
}
