package app.store;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializes the application configuration object [SettingsSource]
 * into a JSON structure including app info, device info, and user-related data.
 */
public final class SettingsJsonWriter {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final SettingsJsonWriter instance = new SettingsJsonWriter();

    /**
     * Writes the settings data to a JSON writer.
     *
     * @param jsonWriter The JSON writer instance.
     * @param settings   The settings object containing app and user info.
     * @param audited    Whether the extended fields are written as well.
     */
    public final void writeSettings(JsonWriter jsonWriter, SettingsSource settings, boolean audited) throws IOException {
        // Start root object
        jsonWriter.beginObject();
        {
            // The root always holds "app", "setting" and "user" in that order. Each object is
            // written even when all of its fields are absent.
            jsonWriter.name("app");
            jsonWriter.beginObject();
            {
                {
                    // Write app info
                    String appUid = settings.getDeviceModel();
                    // Null values are left out, not written as JSON null. Every optional field
                    // below follows this rule.
                    if (appUid != null) {
                        jsonWriter.name("a_uid").value(appUid);
                    }
                    // "pl" is written only in the audited form.
                    if (audited) {
                        String deviceId = settings.getDeviceId();
                        if (deviceId != null) {
                            jsonWriter.name("pl").value(deviceId);
                        }
                    }
                    String localeTag = settings.getLocaleTag();
                    if (localeTag != null) {
                        jsonWriter.name("vs").value(localeTag);
                    }
                }
            }
            // Each endObject closes the most recent beginObject. Reordering these calls breaks the
            // nesting.
            jsonWriter.endObject();

            // Write setting object
            jsonWriter.name("setting");
            jsonWriter.beginObject();
            {
                {
                    // Write device data
                    String buildId = settings.getBuildId();
                    if (buildId != null) {
                        jsonWriter.name("d_uid").value(buildId);
                    }
                    // Without audited, the setting object holds at most "d_uid".
                    if (audited) {
                        Integer retryLimit = settings.getRetryLimit();
                        if (retryLimit != null) {
                            jsonWriter.name("d_height_dp").value(retryLimit);
                        }
                        Integer brand = settings.getBrand();
                        if (brand != null) {
                            jsonWriter.name("d_width_dp").value(brand);
                        }
                        String region = settings.getRegion();
                        if (region != null) {
                            // The same region value is written again as "user_defined_uid" in the
                            // user object.
                            jsonWriter.name("cst_d_uid").value(region);
                        }
                        String appKey = settings.getAppKey();
                        if (appKey != null) {
                            jsonWriter.name("a_ga_uid").value(appKey);
                        }
                        String packageName = settings.getPackageName();
                        if (packageName != null) {
                            jsonWriter.name("d_tp").value(packageName);
                        }
                        String token = settings.getToken();
                        if (token != null) {
                            jsonWriter.name("d_brd").value(token);
                        }
                        String versionName = settings.getVersionName();
                        if (versionName != null) {
                            jsonWriter.name("d_mod").value(versionName);
                        }
                        String country = settings.getCountry();
                        if (country != null) {
                            jsonWriter.name("l_cty_code").value(country);
                        }
                        String sessionCode = settings.getSessionCode();
                        if (sessionCode != null) {
                            jsonWriter.name("s_cty_code").value(sessionCode);
                        }
                        String language = settings.getLanguage();
                        if (language != null) {
                            jsonWriter.name("lg_code").value(language);
                        }
                        String channel = settings.getChannel();
                        if (channel != null) {
                            jsonWriter.name("os_vs").value(channel);
                        }
                        Long timeZone = settings.getTimeZone();
                        if (timeZone != null) {
                            // The time zone goes through value(Number) rather than value(String).
                            jsonWriter.name("tz").value(timeZone);
                        }
                    }
                }
            }
            jsonWriter.endObject();

            // Write user object
            jsonWriter.name("user");
            jsonWriter.beginObject();
            {
                {
                    // Write optional user reference
                    String adGroup = settings.getAdGroup();
                    if (adGroup != null) {
                        jsonWriter.name("record_uid").value(adGroup);
                    }
                    // Without audited, the user object holds at most "record_uid".
                    if (audited) {
                        String userRegion = settings.getRegion();
                        if (userRegion != null) {
                            jsonWriter.name("user_defined_uid").value(userRegion);
                        }
                        Boolean debug = settings.isDebug();
                        if (debug != null) {
                            jsonWriter.name("enable_local_case").value(debug.booleanValue());
                        }

                        // 'g_status' is true when the level is missing or equals variantB
                        Mode level = settings.getLevel();
                        boolean status = (audited && level == null) || (level != null && level.equals(Mode.companion.granted()));
                        jsonWriter.name("g_status").value(status);

                        // Write optimizer data
                        jsonWriter.name("optimizer_nm").value(settings.getRank());
                        Boolean isNotifyEnabled = settings.isNotifyEnabled();
                        JsonWriter jsonWriter2 = jsonWriter.name("is_first_load_config");
                        // A missing notify-enabled flag is written as true. TaskDispatcher uses
                        // the same default.
                        boolean value = true;
                        if (isNotifyEnabled != null) {
                            value = isNotifyEnabled;
                        }
                        jsonWriter2.value(value);

                        // Write version-related flags
                        jsonWriter.name("is_first_version_of_optimizer").value(settings.isFirstLaunch());

                        // Write custom properties
                        VersionedProperties properties = settings.getCachePolicy();
                        // "cst_info" is left out when the properties are null or empty.
                        if (properties != null && !properties.properties.isEmpty()) {
                            jsonWriter.name("cst_info");
                            jsonWriter.beginObject();
                            {
                                for (Map.Entry<String, VersionedProperties.PropertyHolder> entry : properties.properties.entrySet()) {
                                    String key = entry.getKey();
                                    VersionedProperties.PropertyHolder holder = entry.getValue();
                                    jsonWriter.name(key);
                                    Object val = holder.value;
                                    if (val != null) {
                                        ConfigEntry.Mode mode = holder.metadata;
                                        if (Intrinsics.areEqual(mode, ConfigEntry.Mode.companion.doubleMode())) {
                                            // Numeric properties are parsed from their text. Text
                                            // that is not a number throws NumberFormatException
                                            // and ends the write.
                                            jsonWriter.value(Double.parseDouble(val.toString()));
                                        } else if (Intrinsics.areEqual(mode, ConfigEntry.Mode.companion.stringMode())) {
                                            jsonWriter.value(val.toString());
                                        } else if (Intrinsics.areEqual(mode, ConfigEntry.Mode.companion.booleanMode())) {
                                            // Only the text "true", in any letter case, becomes
                                            // true. Anything else is written as false.
                                            jsonWriter.value(Boolean.parseBoolean(val.toString()));
                                        }
                                    }
                                }
                            }
                            jsonWriter.endObject();
                        }
                    }
                }
            }
            jsonWriter.endObject();
        }
        jsonWriter.endObject();
    }
}
