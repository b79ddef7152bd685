/*
 * Immutable face check point made of a landmark index and x and y coordinates. The constructor
 * accepts any index, and getIndex throws a RuntimeException for a negative one, so the check
 * happens only when the index is used.
 */
package sticker.layer;

public final class CheckPoint {
    public final double x;
    public final double y;
    public final int index;

    public CheckPoint(int index, double x, double y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public final int getIndex() {
        if (this.index >= 0) {
            return this.index;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("place check point index rang , ");
        stringBuilder.append("index must be greater than or equal to 0 ; current index : ");
        stringBuilder.append(this.index);
        throw new RuntimeException(stringBuilder.toString());
    }
}
