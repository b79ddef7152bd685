package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.Bundle;

import com.flurry.sdk.cy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static final String TAG = "com.flurry.sdk.marketing.o";

    // Converts a {@link android.os.Bundle} to JSONObject
    public static JSONObject bundleToJson(Bundle extras) throws JSONException {
        // A null bundle gives an empty object rather than null.
        if (extras == null) {
            return new JSONObject();
        }
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Non-string values return null from getString and are dropped, so only string extras
            // reach the JSON.
            if (extras.getString(key) != null) {
                data.put(key, extras.getString(key));
            }
        }
        return mapToJson(data);
    }

    /** Converts {@link Map} to JSONObject, parsing values that hold JSON arrays or objects */
    public static JSONObject mapToJson(Map<String, String> props) throws JSONException {
        JSONObject res = new JSONObject();
        for (Map.Entry<String, String> entry : props.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                // Each value is tried as a JSON array, then as an object, then kept as a plain
                // string. For example, "[1,2]" becomes an array, "{\"a\":1}" becomes an object,
                // and "12" stays the string "12".
                res.put(key, new JSONArray(entry.getValue()));
            } catch (JSONException e) {
                try {
                    res.put(key, new JSONObject(value));
                } catch (JSONException e2) {
                    res.put(key, value);
                }
            }
        }
        return res;
    }

    /**
     * Reads a local JSON file as an asset
     * @param path Path to JSON file relative to assets folder of a project
     * @return JSON object, or null if the file can't be opened
     * @throws JSONException Thrown when the content is not valid JSON
     */
    public static JSONObject readJsonAsset(String path, Context context) throws JSONException {
        InputStream is = null;
        BufferedReader bufferedReader = null;
        StringBuilder buf = null;
        // buf is created only after the asset opens, so a missing file leaves it null.
        try {
            is = context.getApplicationContext().getAssets().open(path);
            bufferedReader = new BufferedReader(new InputStreamReader(is));

            buf = new StringBuilder();
            String str;

            // readLine strips line breaks, so the lines are joined without separators.
            while ((str = bufferedReader.readLine()) != null) {
                buf.append(str);
            }

        } catch (IOException e) {
            cy.a(5, TAG, "File not found");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // buf is null only if opening the asset failed. A read error after opening leaves partial
        // text. Malformed content throws JSONException to the caller instead of returning null.
        if (buf == null) {
            return null;
        }

        return new JSONObject(buf.toString());
    }
}
