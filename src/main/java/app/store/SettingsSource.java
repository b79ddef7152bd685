/*
 * Read-only view of stored app and device settings. Every getter except getUpdateVersion is
 * nullable, so callers such as CachedConfigEditor compare values with null-aware equality before
 * writing.
 */
package app.store;

import org.jetbrains.annotations.Nullable;

public interface SettingsSource {
    @Nullable
    Integer getBrand();

    @Nullable
    String getAdGroup();

    @Nullable
    String getAppKey();

    @Nullable
    String getSessionCode();

    @Nullable
    VersionedProperties getCachePolicy();

    @Nullable
    String getBuildId();

    @Nullable
    String getDeviceId();

    /**
     * Not nullable; CachedConfigEditor.commit stores this value plus one when something changed.
     */
    int getUpdateVersion();

    @Nullable
    Integer getStartCount();

    @Nullable
    String getChannel();

    @Nullable
    Long getCuid();

    @Nullable
    Boolean isFirstLaunch();

    @Nullable
    Mode getLevel();

    /**
     * AppInitTask compares the user id with this value to decide whether to write "cui".
     */
    @Nullable
    String getRegion();

    @Nullable
    Long getTimeZone();

    @Nullable
    String getLanguage();

    @Nullable
    String getDeviceModel();

    @Nullable
    String getOsVersion();

    @Nullable
    String getPackageName();

    @Nullable
    Boolean isNotificationEnabled();

    @Nullable
    Boolean isNotifyEnabled();

    @Nullable
    Double getScore();

    @Nullable
    Boolean isDebug();

    @Nullable
    String getSource();

    @Nullable
    Integer getRank();

    @Nullable
    String getVersionName();

    @Nullable
    String getCountry();

    @Nullable
    Boolean isNotifyUpdate();

    @Nullable
    String getUserAgent();

    @Nullable
    Integer getRetryLimit();

    @Nullable
    String getToken();

    @Nullable
    String getLocaleTag();
}
