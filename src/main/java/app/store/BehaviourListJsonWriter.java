/*
 * Writes a list of behaviour records as one JSON object: a meta block with the occasion name and
 * record count, then a behaviours array. Each record yields a behaviour_info object. When the
 * record has bids, it also yields theme_info and assumption_info objects, shaped by its form:
 * theme uses the first bid only, apn lists every bid. Records marked tracking get their own meta
 * flag. The writer is neither flushed nor closed here.
 */
package app.store;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * BehaviourListJsonWriter:
 * - Serialize một danh sách behaviour theo đặc tả meta/behaviours.
 */
public final class BehaviourListJsonWriter {
    public static final BehaviourListJsonWriter INSTANCE = new BehaviourListJsonWriter();

    public final void writeBehaviours(JsonWriter writer, Frequency occasion, List<AdRecord> behaviours) throws IOException {
        writer.beginObject();

        writer.name("meta");
        int behaviourCount = behaviours.size();
        writer.beginObject();
        // Any occasion equal to none of the five named constants is written as
        // count_to_upper_limit.
        writer.name("occasion").value(Intrinsics.areEqual(occasion, Frequency.companion.getImmediately()) ? "immediately" : Intrinsics.areEqual(occasion, Frequency.companion.getUserActionStop()) ? "user_action_stop" : Intrinsics.areEqual(occasion, Frequency.companion.getOnPause()) ? "on_pause" : Intrinsics.areEqual(occasion, Frequency.companion.getApnStart()) ? "apn_start" : Intrinsics.areEqual(occasion, Frequency.companion.getLoadConfigFinished()) ? "load_config_finished" : "count_to_upper_limit");
        // The count is the list size, so it equals the number of objects in the behaviours array.
        writer.name("behaviour_nm").value(Integer.valueOf(behaviourCount));
        writer.endObject();

        writer.name("behaviours");
        writer.beginArray();
        for (AdRecord behaviour : behaviours) {
            writer.beginObject();

            writer.name("behaviour_info");
            writer.beginObject();
            writer.name("b_uid").value(behaviour.key);
            writer.name("b_title").value(behaviour.adUnit);
            writer.name("b_time").value(behaviour.expiresAt);
            // b_sid is omitted when null, while b_uid, b_title and b_time are always written.
            if (behaviour.creative != null) {
                writer.name("b_sid").value(behaviour.creative);
            }
            JsonWriter codeWriter = writer.name("b_nm");
            Integer code = behaviour.value;
            // A missing code is written as -1 rather than omitted.
            if (code == null) {
                code = -1;
            }
            codeWriter.value(code);
            if (behaviour.price != null) {
                writer.name("b_content").value(behaviour.price.doubleValue());
            }
            Phase phase = behaviour.format;
            // Forms other than apn and theme are written as an empty string.
            String formName = Intrinsics.areEqual(phase, Phase.Companion.getApn()) ? "apn" : Intrinsics.areEqual(phase, Phase.Companion.getTheme()) ? "theme" : "";
            writer.name("b_form").value(formName);
            writer.endObject();

            // A record with bids but a form that is neither theme nor apn gets an empty theme_info
            // object.
            if (!behaviour.bids.isEmpty()) {
                writer.name("theme_info");
                writer.beginObject();
                if (Intrinsics.areEqual(behaviour.format, Phase.Companion.getTheme())) {
                    // Only the first bid is used for the theme form. Its value and source fields
                    // are each optional.
                    TargetingEntry theme = behaviour.bids.get(0);
                    if (theme.value != null) {
                        writer.name("t_uid").value(theme.value);
                    }
                    if (theme.source != null) {
                        writer.name("t_form").value(LifecycleTypeMapper.INSTANCE.toName(theme.source));
                    }
                } else if (Intrinsics.areEqual(behaviour.format, Phase.Companion.getApn())) {
                    // Bids with a null source are skipped, so the array can be shorter than the
                    // bid list.
                    writer.name("t_forms");
                    writer.beginArray();
                    for (TargetingEntry theme : behaviour.bids) {
                        if (theme.source != null) {
                            writer.value(LifecycleTypeMapper.INSTANCE.toName(theme.source));
                        }
                    }
                    writer.endArray();
                }
                writer.endObject();
            }

            // Follows the same theme/apn split as theme_info, but reads each bid's key instead of
            // its value and source.
            if (!behaviour.bids.isEmpty()) {
                writer.name("assumption_info");
                writer.beginObject();
                if (Intrinsics.areEqual(behaviour.format, Phase.Companion.getTheme())) {
                    TargetingEntry theme = behaviour.bids.get(0);
                    if (theme.key != null) {
                        writer.name("a_uid").value(theme.key);
                    }
                } else if (Intrinsics.areEqual(behaviour.format, Phase.Companion.getApn())) {
                    writer.name("assumptions");
                    writer.beginArray();
                    for (TargetingEntry theme : behaviour.bids) {
                        if (theme.key != null) {
                            writer.value(theme.key);
                        }
                    }
                    writer.endArray();
                }
                writer.endObject();
            }

            // This per-record meta object is separate from the top-level meta block written
            // earlier.
            if (behaviour.tracking) {
                writer.name("meta");
                writer.beginObject();
                writer.name("is_first_load_config").value(true);
                writer.endObject();
            }
            writer.endObject();
        }
        writer.endArray();
        writer.endObject();
    }
}
