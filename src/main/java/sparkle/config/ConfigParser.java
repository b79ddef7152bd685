package sparkle.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.AppSession;
import r.f0.StringsKt;

public final class ConfigParser {
    public static final ConfigParser instance = new ConfigParser();

    /**
     * 解析原始配置：Json数据 -》Java数据
     * @param data
     * @return 配置的根节点
     * @throws JSONException
     */
    public final JsonConfig parseConfig(JSONObject data) throws JSONException {
        r.z.c.Intrinsics.d(data, "data");
        JSONObject configObject = data.optJSONObject("config");
        JSONObject jsonConfig = null;
        JSONObject versionsObject = data.optJSONObject("versions");
        JSONObject tokensObject = data.optJSONObject("tokens");
        JSONObject versionConfig = null;
        if (versionsObject != null) {
            versionConfig = versionsObject.optJSONObject(AppSession.INSTANCE.getAppVersion());
        }
        if (tokensObject != null) {
            int userToken = AppSession.INSTANCE.getUserToken();
            Iterator<String> keys = tokensObject.keys();
            r.z.c.Intrinsics.a(keys, "it.keys()");
            while (keys.hasNext()) {
                String tokenKey = keys.next();
                r.z.c.Intrinsics.a((Object) tokenKey, "tokenKey");
                List parts = StringsKt.a(tokenKey, new String[]{"-"}, false, 0, 6);
                if (parts.size() == 2 && userToken >= Integer.parseInt((String) parts.get(0)) && userToken <= Integer.parseInt((String) parts.get(1))) {
                    jsonConfig = tokensObject.getJSONObject(tokenKey);
                    break;
                }
            }
        }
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
