/*
 * An App Center crash listener that attaches a text log to crash reports. When getErrorAttachments
 * runs, it reads the whole file at logPath line by line. If the read succeeds, it deletes the file
 * and attaches the text as UTF-8 "logRecorder.txt". logPath must be set before the callback runs.
 */
package app.crashreport;

import android.util.Log;

import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CrashAttachments extends AbstractCrashesListener {

    public String logPath;

    @Override
    public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport report) {
        List<ErrorAttachmentLog> attachments = new ArrayList<ErrorAttachmentLog>();
        String content = null;
        // A null logPath makes the File constructor throw a NullPointerException.
        File file = new File(logPath);
        if (file.isFile()) {
            FileInputStream instream;
            try {
                instream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // If the file disappears between the isFile check and the open, the
                // FileNotFoundException is thrown unchecked out of the listener.
                throw rethrow(e);
            }
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            StringBuilder builder = new StringBuilder();
            try {
                String line;
                // readLine strips line terminators, so '\n' is added back after each line;
                // "a\r\nb" becomes "a\nb\n". An empty file gives "", which is non-null, so it is
                // still attached and deleted.
                while ((line = buffreader.readLine()) != null) {
                    builder.append(line);
                    builder.append('\n');
                }
                content = builder.toString();
            } catch (IOException e) {
                // content stays null when reading fails
            } finally {
                try {
                    buffreader.close();
                } catch (IOException e) {
                    // nothing more to release
                }
            }
        }
        Log.d("CrashReport", "getErrorAttachments: " + content);
        // The file is deleted only after a successful read, so the same log is not attached again
        // on a later call.
        if (content != null) {
            File logFile = new File(logPath);
            if (logFile.exists() && logFile.isFile()) {
                logFile.delete();
            }
            final ErrorAttachmentLog textLog = ErrorAttachmentLog.attachmentWithBinary(content.getBytes(StandardCharsets.UTF_8), "logRecorder.txt", "text/plain");
            attachments.add(textLog);
        }
        return attachments;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
