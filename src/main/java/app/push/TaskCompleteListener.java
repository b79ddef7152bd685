/*
 * Bridges a Play services task that yields an InstanceIdResult to a Kotlin coroutine. When the
 * task completes, the stored continuation is resumed with the token string.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

import kotlin.coroutines.Continuation;

public final class TaskCompleteListener<TResult> implements OnCompleteListener<InstanceIdResult> {
  public final Continuation continuation;

  public TaskCompleteListener(Continuation continuation) {
    this.continuation = continuation;
  }

  // Resumes the waiting coroutine with the token, or with null when the task failed.
  @Override
  public final void onComplete(Task<InstanceIdResult> task) {
    Continuation target = continuation;
    boolean successful = task.isSuccessful();
    Object token = null;
    if(successful) {
      InstanceIdResult result = task.getResult();
      String value;
      if(result != null) {
        value = result.getToken();
      } else {
        value = null;
      }

      token = value;
    }

    // Resumes with a plain value, never a failure, so the caller gets null rather than an
    // exception when the task fails or has no result.
    target.resumeWith(token);
  }
}
