/*
 * Result message holding an int type and either a text message or a bitmap. The text defaults to
 * empty, and the bitmap stays null unless the bitmap constructor is used.
 */
package app.cutout.edit;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessMessage {
    public Bitmap bitmap;
    public String message = "";
    public int type;

    public ProcessMessage(int type) {
        this.type = type;
    }

    public ProcessMessage(int type, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.type = type;
        this.message = msg;
    }

    public ProcessMessage(int type, Bitmap data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        this.bitmap = data;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
