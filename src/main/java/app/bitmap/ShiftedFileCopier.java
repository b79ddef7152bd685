/*
 * Copies a file byte by byte and subtracts 5 from every byte. Any existing output file is deleted
 * and recreated first. Returns true only after the whole copy is written and both streams have
 * closed. A missing input, a failed create or an IOException while copying yields false.
 */
package app.bitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShiftedFileCopier {
    public static final ShiftedFileCopier INSTANCE = new ShiftedFileCopier();

    public final boolean copyShifted(File inFile, File outFile) {
        Intrinsics.checkNotNullParameter(inFile, "inFile");
        Intrinsics.checkNotNullParameter(outFile, "outFile");

        if (!inFile.exists()) {
            System.out.println("File does not exist");
        } else {
            if (outFile.exists()) {
                outFile.delete();
            }
            try {
                if (!outFile.createNewFile()) {
                    return false;
                }
            } catch (IOException ignored) {
                return false;
            }
            try {
                BufferedInputStream input = new BufferedInputStream(new FileInputStream(inFile));
                try {
                    BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(outFile));
                    try {
                        while (true) {
                            int read = input.read();
                            if (read == -1) {
                                break;
                            }
                            // write(int) keeps only the low 8 bits, so values wrap: byte 200
                            // becomes 195, and byte 3 becomes -2, which is stored as 254.
                            int shifted = read - 5;
                            output.write(shifted);
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(output, th);
                        throw th;
                    }
                    // Closing the buffered output flushes its last bytes to outFile. closeFinally
                    // attaches a close failure as suppressed to any earlier Throwable.
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(input, th);
                    throw th;
                }
                CloseableKt.closeFinally(input, null);
                // Reached only when both streams closed without error.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
