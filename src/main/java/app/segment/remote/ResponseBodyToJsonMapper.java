package app.segment.remote;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import s.h0;

public final class ResponseBodyToJsonMapper<T, R> implements Function {
    public static final ResponseBodyToJsonMapper INSTANCE = new ResponseBodyToJsonMapper();

    @Override
    public final Object apply(Object obj) throws IOException, JSONException {
        h0 it = (h0) obj;
        Intrinsics.c(it, "it");
        String string = it.o();
        return new JSONObject(string);
    }
}
