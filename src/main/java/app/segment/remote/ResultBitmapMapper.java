/*
 * Turns a scan response JSON into an UploadResult. It decodes the base64 image under data.result
 * and copies the time field. It flags the image as alpha only when every pixel is exactly zero,
 * which it checks by comparing the bitmap one row at a time with a zero-filled row.
 */
package app.segment.remote;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.json.JSONObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ResultBitmapMapper implements Function<JSONObject, UploadResult> {
    public final ImageUploader service;

    public ResultBitmapMapper(ImageUploader service) {
        this.service = service;
    }

    @Override
    public UploadResult apply(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "it");
        JSONObject data = json.optJSONObject("data");
        // Without a data object, result is null, and String.valueOf turns it into the text "null"
        // before decoding. A missing time reads as 0.
        String result = data != null ? data.optString("result") : null;
        long time = json.optLong("time");
        Bitmap bitmap = this.service.decodeBase64(String.valueOf(result));
        if (bitmap != null) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "$this$isAlphaBitmap");
            bitmap.setHasAlpha(true);
            // Scan rows from the top, then from the bottom; any non-transparent row clears the flag
            boolean isAlpha = true;
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int[] emptyRow = new int[width];
            for (int i = 0; i < width; i++) {
                emptyRow[i] = 0;
            }
            int[] row = new int[bitmap.getWidth()];
            int topRow = 0;
            while (true) {
                if (topRow >= height) {
                    break;
                }
                bitmap.getPixels(row, 0, bitmap.getWidth(), 0, topRow, bitmap.getWidth(), 1);
                // Pixel value 0 is transparent black. A transparent pixel with color bits, such as
                // 0x00FFFFFF, still counts as non-empty and clears the flag.
                if (!Arrays.equals(emptyRow, row)) {
                    isAlpha = false;
                    break;
                }
                topRow++;
            }
            // When the top scan found only zero rows, the bottom scan checks every row again. A
            // zero-height bitmap skips both loops and keeps the flag true.
            int bottomRow = height - 1;
            if (bottomRow >= 0) {
                while (true) {
                    bitmap.getPixels(row, 0, bitmap.getWidth(), 0, bottomRow, bitmap.getWidth(), 1);
                    if (!Arrays.equals(emptyRow, row)) {
                        isAlpha = false;
                        break;
                    } else if (bottomRow == 0) {
                        break;
                    } else {
                        bottomRow--;
                    }
                }
            }
            return new UploadResult(bitmap, time, isAlpha);
        }
        return new UploadResult(bitmap, time, false);
    }
}
