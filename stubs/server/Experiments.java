/*
 * Stand-in for the Optimizer A/B-test service, part of the replacement server PhotoServer: it holds the running
 * experiments, assigns each device one variant of every experiment (kept when the device sends it back) and
 * keeps the behaviour batches the SDK uploads. New devices get the variants in turn, in the order they first ask,
 * so the first device a fresh server sees gets each experiment's first variant, the next the second, and so on.
 * State is kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Experiments {
    /** Each experiment: theme id, option key, the value of each variant, the app events it tracks. */
    private static final Object[][] RUNNING = {
            {"theme-7nfe7x0g1", "template_test_group", new Object[]{1, 2, 3},
                    new String[]{"all_template_click", "cut_template_apply", "edit_page_show", "template_page_show"}},
            {"theme-7mcuq4am8", "change_photo_button", new Object[]{true, false},
                    new String[]{"change_photo_click", "change_photo_success", "template_save_click"}},
            {"theme-7mcvvd0h9", "watermark_test", new Object[]{1, 2, 3},
                    new String[]{"template_editpage_show", "template_save_click", "template_share_click"}},
            {"theme-7mr6pay3c", "native_ads_style_test", new Object[]{0, 1}, new String[0]},
            {"theme-7rydp7v25", "push_picture_test", new Object[]{0, 1}, new String[0]},
            {"theme-7o17kqkq3", "glitch_style", new Object[]{0, 1},
                    new String[]{"glitch_button_click", "glitch_join_pro", "glitch_save_click"}},
            // 3 and 4 open the editor's template list.
            {"theme-7rfi38p93", "all_template_feed_test", new Object[]{3, 4, 0, 1},
                    new String[]{"all_template_click", "all_template_save"}},
            {"theme-7m4nn1ar3", "bratanix_entry_type", new Object[]{0, 1},
                    new String[]{"bratanix_click", "camera_bratanix_show"}},
            {"theme-7t7uokxxa", "ad_ivt_test", new Object[]{"A", "B", "C"}, new String[0]},
    };

    /** The assumption each device was given, by device id (in the order the devices first asked) and theme id. */
    public final Map<String, Map<String, String>> assignments = new LinkedHashMap<>();
    /** Behaviour batches the devices uploaded, in arrival order. */
    public final List<JsonObject> behaviourBatches = new ArrayList<>();

    /** Config request: every running experiment with the device's variant; a device needs its id. */
    PhotoServer.Reply config(JsonObject request) {
        String deviceId = request.getAsJsonObject("device").getAsJsonObject("setting").get("d_uid").getAsString();
        Map<String, String> held = new HashMap<>();
        if (request.has("themes")) {
            for (JsonElement theme : request.getAsJsonArray("themes")) {
                JsonObject pair = theme.getAsJsonObject();
                if (pair.has("a_uid") && !pair.get("a_uid").isJsonNull()) {
                    held.put(pair.get("t_uid").getAsString(), pair.get("a_uid").getAsString());
                }
            }
        }
        Map<String, String> assigned = assignments.computeIfAbsent(deviceId, id -> new HashMap<>());
        int turn = new ArrayList<>(assignments.keySet()).indexOf(deviceId);
        JsonArray themes = new JsonArray();
        JsonObject appProportion = new JsonObject();
        JsonObject themeProportion = new JsonObject();
        for (Object[] experiment : RUNNING) {
            String themeId = (String) experiment[0];
            Object[] values = (Object[]) experiment[2];
            int variant = turn % values.length;
            for (int i = 0; i < values.length; i++) {
                if ((themeId + "-" + i).equals(held.getOrDefault(themeId, assigned.get(themeId)))) variant = i;
            }
            assigned.put(themeId, themeId + "-" + variant);
            JsonObject option = new JsonObject();
            option.addProperty("style", "fixed");
            JsonArray content = new JsonArray();
            content.add(values[variant] instanceof String ? new JsonPrimitive((String) values[variant])
                    : values[variant] instanceof Boolean ? new JsonPrimitive((Boolean) values[variant])
                    : new JsonPrimitive((Number) values[variant]));
            option.add("content", content);
            JsonObject options = new JsonObject();
            options.add((String) experiment[1], option);
            JsonArray behaviours = new JsonArray();
            JsonObject sampled = new JsonObject();
            for (String event : (String[]) experiment[3]) {
                behaviours.add(event);
                sampled.addProperty(event, true);
                appProportion.addProperty(event, true);
            }
            themeProportion.add(themeId, sampled);
            JsonObject theme = new JsonObject();
            theme.addProperty("theme_uid", themeId);
            theme.addProperty("assumption_uid", themeId + "-" + variant);
            theme.addProperty("theme_form", "lifecycle");
            theme.addProperty("assumption_form", "optimizer");
            theme.add("behaviours", behaviours);
            theme.add("options", options);
            themes.add(theme);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("server_time", System.currentTimeMillis());
        meta.add("app_proportion", appProportion);
        meta.add("theme_proportion", themeProportion);
        meta.addProperty("initial_proportion", true);
        JsonObject data = new JsonObject();
        data.add("optimizer_meta", meta);
        data.add("themes", themes);
        return answer(data);
    }

    /** Behaviour upload: kept when it holds as many behaviours as its meta counts. */
    PhotoServer.Reply behaviour(JsonObject request) {
        JsonObject batch = request.getAsJsonObject("behaviour");
        if (batch.getAsJsonArray("behaviours").size() != batch.getAsJsonObject("meta").get("behaviour_nm").getAsInt()) {
            return PhotoServer.Reply.status(400);
        }
        behaviourBatches.add(request);
        return answer(null);
    }

    private static PhotoServer.Reply answer(JsonObject data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        if (data != null) answer.add("data", data);
        return PhotoServer.Reply.json(answer);
    }
}
