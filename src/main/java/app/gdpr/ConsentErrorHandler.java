package app.gdpr;

import android.util.Log;

public final class ConsentErrorHandler<T> implements n.a.q.b {
    public static final ConsentErrorHandler instance = new ConsentErrorHandler<>();

    @Override
    public void accept(Object throwable) {
        Log.e("Gdpr", "gdpr setGdprUser error");
    }
}
