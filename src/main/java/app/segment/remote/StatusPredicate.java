/*
 * Passes a JSON response only when its status is 0. optInt returns 0 for a missing or non-numeric
 * status, so those pass too.
 */
package app.segment.remote;

import org.json.JSONObject;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class StatusPredicate implements Predicate<JSONObject> {
    public static final StatusPredicate INSTANCE = new StatusPredicate();

    @Override
    public final boolean test(JSONObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.optInt("status") == 0;
    }

}
