/*
 * Loads default cache details from a JSON asset whose file name is set as meta-data in the app
 * manifest. The name is read through PackageManager with flag 128 (GET_META_DATA), and a missing
 * or blank name throws IllegalArgumentException. The asset is parsed by ConfigParser through a
 * Gson JsonReader in UTF-8. If the asset cannot be opened or parsed, an empty CacheDetails is
 * returned instead. Checked exceptions from the lookup or from closing are rethrown unchanged
 * through sneakyThrow.
 */
package app.store;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class ConfigLoader extends BaseRecord {
    @Override
    public CacheDetails getDescriptor() {
        try {
            String configFileName;
            CacheDetails configData;
            CacheDetails newConfig = null;
            InputStream inputStream = null;
            JsonReader jsonReader = null;
            PackageManager packageManager = getContext().getPackageManager();
            ApplicationInfo appInfo;
            Bundle metaData;
            if (packageManager != null
                    && (appInfo = packageManager.getApplicationInfo(getContext().getPackageName(), 128)) != null
                    && (metaData = appInfo.metaData) != null) {
                configFileName = metaData.getString("mobi.elmerio.optimizer.ConfigFileName");
            } else {
                configFileName = null;
            }
            if (configFileName == null || configFileName.trim().isEmpty()) {
                throw new IllegalArgumentException("Please set default config file name in AndroidManifest.xml.");
            }
            // The labelled block lets a failure to open the asset close whatever was already
            // opened, then jump to the empty-default path instead of throwing.
            readConfig:
            {
                try {
                    inputStream = getContext().getAssets().open(configFileName);
                    jsonReader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    ConfigParser configParser = new ConfigParser();
                    // A parse failure leaves newConfig null, which later selects the empty
                    // default.
                    try {
                        newConfig = (CacheDetails) configParser.read(jsonReader);
                    } catch (Exception e) {
                    }
                } catch (Exception e2) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (jsonReader != null) {
                        jsonReader.close();
                    }
                    break readConfig;
                } catch (Throwable th) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (jsonReader != null) {
                        jsonReader.close();
                    }
                    throw th;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (jsonReader != null) {
                    jsonReader.close();
                }
            }
            // A null result, from either a failed open or a failed parse, falls through to the
            // empty default.
            if (newConfig != null) {
                configData = newConfig;
            } else {
                // The fallback has every list field empty and every other field null.
                configData = new CacheDetails(null, null, Collections.emptyList(), Collections.emptyList(),
                        Collections.emptyList(), null, Collections.emptyList());
            }
            return configData;
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see for example a NameNotFoundException or
            // IOException as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T throws the original Throwable unchanged. The RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
