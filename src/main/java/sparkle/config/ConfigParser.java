/*
 * Picks config layers from a downloaded JSON root and wraps them in a JsonConfig. The layers are
 * the first token-range entry that contains the user's token, then the entry for the current app
 * version, then the general config object. Any section that is missing or not an object is
 * skipped, so the list holds between zero and three objects.
 */
package sparkle.config;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.AppSession;
import kotlin.text.StringsKt;

public final class ConfigParser {
    public static final ConfigParser instance = new ConfigParser();

    /**
     * 解析原始配置：Json数据 -》Java数据
     * @param data
     * @return 配置的根节点
     * @throws JSONException
     */
    public static JsonConfig parseConfig(JSONObject data) throws JSONException {
        Intrinsics.checkNotNullParameter(data, "data");
        JSONObject configObject = data.optJSONObject("config");
        JSONObject jsonConfig = null;
        JSONObject versionsObject = data.optJSONObject("versions");
        JSONObject tokensObject = data.optJSONObject("tokens");
        JSONObject versionConfig = null;
        if (versionsObject != null) {
            // optJSONObject returns null when the version has no entry or the entry is not an
            // object, and in that case the version layer is left out.
            versionConfig = versionsObject.optJSONObject(AppSession.INSTANCE.getAppVersion());
        }
        if (tokensObject != null) {
            int userToken = AppSession.INSTANCE.getUserToken();
            Iterator<String> keys = tokensObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "it.keys()");
            while (keys.hasNext()) {
                String tokenKey = keys.next();
                Intrinsics.checkNotNullExpressionValue(tokenKey, "tokenKey");
                // Token keys are ranges such as 100-199. The limit of 0 means no limit, so a key
                // with more than one dash, such as one with a negative bound, splits into more
                // than two parts and is skipped.
                List parts = StringsKt.split(tokenKey, new String[]{"-"}, false, 0);
                // Both bounds are inclusive: token 199 matches 100-199, but 200 does not. A
                // non-numeric bound throws NumberFormatException out of parseConfig. Only the
                // first matching key in iteration order is used.
                if (parts.size() == 2 && userToken >= Integer.parseInt((String) parts.get(0)) && userToken <= Integer.parseInt((String) parts.get(1))) {
                    jsonConfig = tokensObject.getJSONObject(tokenKey);
                    break;
                }
            }
        }
        // The list order is the token match, then the version entry, then the base config.
        ArrayList arrayList = new ArrayList();
        if (jsonConfig != null) {
            arrayList.add(jsonConfig);
        }
        if (versionConfig != null) {
            arrayList.add(versionConfig);
        }
        if (configObject != null) {
            arrayList.add(configObject);
        }
        return new JsonConfig(arrayList);
    }
}
