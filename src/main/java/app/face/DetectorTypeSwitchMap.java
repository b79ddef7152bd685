/*
 * Maps each Face.ModelType ordinal to a case number: ILType to 1, STType to 2 and any other
 * constant to 0.
 */
package app.face;

public final class DetectorTypeSwitchMap {
    public static final int[] $SwitchMap$app$face$Face$DetectorType = new int[Face.ModelType.values().length];

    static {
        $SwitchMap$app$face$Face$DetectorType[Face.ModelType.ILType.ordinal()] = 1;
        $SwitchMap$app$face$Face$DetectorType[Face.ModelType.STType.ordinal()] = 2;
    }
}
