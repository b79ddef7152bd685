/*
 * Installs itself as the process's default uncaught-exception handler when constructed, and
 * remembers the handler it replaced. On a crash, it dumps LogBuffer's messages into filePath and
 * then passes the crash to the previous handler. filePath must be assigned before any crash.
 */
package app.crashreport;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class CrashHandler implements Thread.UncaughtExceptionHandler{

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public String filePath ;
    public CrashHandler() {
        // The previous handler has to be read before the replacement; otherwise this object would
        // capture itself and delegate to itself forever.
        defaultHandler= Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String content=  app.crashreport.LogBuffer.instance.dumpMessages();
        try {
            saveStringToFile(content,filePath);
        } catch (IOException closeError) {
            // A failing close is printed and the default handler is still called
            closeError.printStackTrace();
        }
        defaultHandler.uncaughtException(t,e);
    }

    private boolean saveStringToFile(String content, String filePath) throws IOException {
        File targetFile = new File(filePath);
        FileWriter fileWriter = null;
        try {
            // Missing parent directories are created so the FileWriter below can open the file.
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }

            // FileWriter replaces any earlier content of the file.
            fileWriter = new FileWriter(filePath);
            fileWriter.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
        return false;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
