package app.network;

import java.util.ArrayList;

import k.t.i0;
import r.z.c.Intrinsics;

/**
 * Turns each helper status report into exactly one PagingNetworkState event.
 */
public final class DownloadReportHandler  implements PagingRequestHelper.ReportListener {
  public void onReport( PagingRequestHelper.StatusReport report) {
        PagingRequestHelper.StatusState state = report.state;
        boolean running;
        // If any stage is running, the report reads as loading. This holds even when another stage
        // has already failed.
        if ((state == PagingRequestHelper.StatusState.RUNNING || report.downloadState == PagingRequestHelper.StatusState.RUNNING || report.unzipState == PagingRequestHelper.StatusState.RUNNING)) {
            running = true;
        } else {
            running = false;
        }

        if (running) {
            this.eventSink.a(PagingNetworkState.Companion.loading());
        } else {
            boolean failed;
            PagingRequestHelper.StatusState currentState = report.state;
            PagingRequestHelper.StatusState failedState = PagingRequestHelper.StatusState.FAILED;
            if ((currentState == failedState || report.downloadState == failedState || report.unzipState == failedState)) {
                failed = true;
            } else {
                failed = false;
            }

            if (failed) {
                // Messages are collected in ErrorKind declaration order. Kinds with no error, or
                // an error with a null message, are skipped.
                PagingRequestHelper.ErrorKind[] kinds = PagingRequestHelper.ErrorKind.values();
                ArrayList messages = new ArrayList();

                for (int index = 0; index < kinds.length; ++index) {
                    Throwable error = report.getError(kinds[index]);
                    String message;
                    if (error != null) {
                        message = error.getMessage();
                    } else {
                        message = null;
                    }

                    if (message != null) {
                        messages.add(message);
                    }
                }

                String firstMessage = (String) r.u.k_2.a(messages);
                // A message equal to "no_more" is reported as noMore instead of as an error.
                if (Intrinsics.a(firstMessage, (Object) "no_more")) {
                    this.eventSink.a(PagingNetworkState.Companion.noMore());
                } else {
                    this.eventSink.a(PagingNetworkState.Companion.error(firstMessage));
                }
            } else {
                // A report with no stage running or failed counts as loaded.
                this.eventSink.a(PagingNetworkState.Companion.loaded());
            }
        }

  }

  public DownloadReportHandler( i0 eventSink) {
    this.eventSink = eventSink;
  }

  public final i0 eventSink;
}
