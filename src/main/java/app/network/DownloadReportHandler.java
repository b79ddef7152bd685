/*
 * Converts paging request status reports into PagingNetworkState values posted to a LiveData.
 * Running takes priority over failure. If any of the overall, download or unzip states is RUNNING,
 * the handler posts running. Otherwise a FAILED state posts failure or no-more, and anything else
 * posts success.
 */
package app.network;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadReportHandler  implements PagingRequestHelper.ReportListener {
  public void onReport( PagingRequestHelper.StatusReport report) {
        PagingRequestHelper.StatusState state = report.state;
        boolean running;
        // One RUNNING state is enough, even if another of the three is FAILED.
        if ((state == PagingRequestHelper.StatusState.RUNNING || report.downloadState == PagingRequestHelper.StatusState.RUNNING || report.unzipState == PagingRequestHelper.StatusState.RUNNING)) {
            running = true;
        } else {
            running = false;
        }

        if (running) {
            // postValue may be called from a background thread; if several values are posted
            // before the main thread runs, observers see only the latest.
            this.eventSink.postValue(PagingNetworkState.Factory.running());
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
                PagingRequestHelper.ErrorKind[] kinds = PagingRequestHelper.ErrorKind.values();
                ArrayList messages = new ArrayList();

                // Collects non-null messages from every ErrorKind in declaration order, skipping
                // kinds with no error or with a null message.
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

                // Only the first collected message is used. The exact text no_more marks the end
                // of data. Any other message, or null when no error carried one, becomes the
                // failure reason. Example: messages ["no_more", "timeout"] post noMore.
                String firstMessage = (String) CollectionsKt.firstOrNull(messages);
                if (Intrinsics.areEqual(firstMessage, "no_more")) {
                    this.eventSink.postValue(PagingNetworkState.Factory.noMore());
                } else {
                    this.eventSink.postValue(PagingNetworkState.Factory.failed(firstMessage));
                }
            } else {
                this.eventSink.postValue(PagingNetworkState.Factory.success());
            }
        }

  }

  public DownloadReportHandler( MutableLiveData<PagingNetworkState> eventSink) {
    this.eventSink = eventSink;
  }

  public final MutableLiveData<PagingNetworkState> eventSink;
}
