/*
 * A bounded in-memory log of recent messages. pushMsg prefixes each message with the time and the
 * thread, and dumpMessages empties the buffer into one newline-separated string. Both methods lock
 * msgBuffer, so pushes from several threads and a dump do not interleave.
 */
package app.crashreport;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public final class LogBuffer {
  public static final LogBuffer instance = new LogBuffer();
  public static final SimpleDateFormat
      timeFormat = new SimpleDateFormat("MM:dd:HH:mm:ss:SSS");
  public static final LinkedList<String> msgBuffer = new LinkedList<>();

  public final String dumpMessages() {
    Log.d("CrashReport","dumpLogMsg: .....");
    StringBuilder sb = new StringBuilder();
    synchronized (msgBuffer) {
      while (msgBuffer.size() > 0) {
        sb.append(msgBuffer.poll()).append("\n");
      }
    }
    return sb.toString();
  }

  public final void pushMsg(String msg) {
    if (msg == null) return;
    synchronized (msgBuffer) {
      // The buffer holds at most 200 entries; a push at 200 drops the oldest first, so the 201st
      // message evicts the first.
      if (msgBuffer.size() >= 200) {
        msgBuffer.poll();
      }
      Log.d("CrashReport","pushMsg: " + msg);
      // SimpleDateFormat is not thread-safe; here it is only used while the lock is held.
      String timeStamp = timeFormat.format(new Date());
      long id = Thread.currentThread().getId();
      String name = Thread.currentThread().getName();
      msgBuffer.offer(
          "" + "time:" + timeStamp + " t-id:" + id + " t-name:" + name + " ::" + msg);
    }

  }
}
