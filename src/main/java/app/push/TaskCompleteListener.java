package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import r.w.Continuation;

/**
 * Resumes the continuation once per task completion, whether the task succeeded or failed.
 */
public final class TaskCompleteListener<TResult> implements OnCompleteListener<i.f.d.l.a> {
  public final Continuation continuation;

  public TaskCompleteListener(Continuation continuation) {
    this.continuation = continuation;
  }

  // Resumes the waiting coroutine with the token, or with null when the task failed.
  @Override
  public final void onComplete(Task<i.f.d.l.a> task) {
    Continuation target = continuation;
    boolean successful = task.isSuccessful();
    Object token = null;
    if(successful) {
      i.f.d.l.a result = (i.f.d.l.a)task.getResult();
      String value;
      // A successful task with a null result also resumes with null, the same as a failure.
      if(result != null) {
        i.f.d.l.d resultImpl = (i.f.d.l.d)result;
        value = resultImpl.b;
      } else {
        value = null;
      }

      token = value;
    }

    target.resumeWith(token);
  }
}
