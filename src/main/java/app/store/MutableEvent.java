/*
 * Mutable implementation of SettingsSource that keeps one field per value. The copy constructor
 * fills a new instance from any SettingsSource. Each getter reads the field that the constructor
 * fills from that same getter, so a copy reports the same values as its source. Many accessor
 * names differ from the field they touch; for example, getRegion reads campaign while getChannel
 * reads region, so changes must follow the field, not the name. Boxed fields stay null until set,
 * and depth is an int that defaults to 0.
 */
package app.store;

public final class MutableEvent implements SettingsSource {
    /**
     * active, level, timestamp, verified, optedIn, ratio, premium and platform have no setter.
     * Only the copy constructor or direct field access fills them.
     */
    public Boolean active;
    public Integer attempts;
    public Mode level;
    public String region;
    public String endTime;
    public Boolean enabled;
    public VersionedProperties phase;
    public Integer retries;
    public String model;
    public String name;
    public String category;
    public String source;
    public Long startTime;
    public String campaign;
    public String locale;
    public String platform;
    public String version;
    public String carrier;
    public String deviceId;
    public Boolean verified;
    public String networkType;
    public String tag;
    public Long timestamp;
    public String origin;
    public Boolean optedIn;
    public Double ratio;
    public String reason;
    public Boolean premium;
    public String sessionKey;
    public int depth;
    public Integer errorCode;
    public Integer batchSize;

    /**
     * Returns batchSize, which setBatchSize writes.
     */
    @Override
    public Integer getRetryLimit() {
        return this.batchSize;
    }

    /**
     * getUserAgent returns networkType, and getDeviceModel returns category.
     */
    @Override
    public String getUserAgent() {
        return this.networkType;
    }

    @Override
    public String getDeviceModel() {
        return this.category;
    }

    @Override
    public String getSessionCode() {
        return this.origin;
    }

    @Override
    public VersionedProperties getCachePolicy() {
        return this.phase;
    }

    @Override
    public String getAppKey() {
        return this.deviceId;
    }

    public final void setDepth(int depth2) {
        this.depth = depth2;
    }

    public final void setPhase(VersionedProperties versionedProperties) {
        this.phase = versionedProperties;
    }

    public final void setEnabled(Boolean bool) {
        this.enabled = bool;
    }

    public final void setRetries(Integer num) {
        this.retries = num;
    }

    public final void setStartTime(Long l) {
        this.startTime = l;
    }

    public final void setName(String str) {
        this.name = str;
    }

    @Override
    public String getBuildId() {
        return this.name;
    }

    public final void setAttempts(Integer num) {
        this.attempts = num;
    }

    public final void setCategory(String str) {
        this.category = str;
    }

    @Override
    public int getUpdateVersion() {
        return this.depth;
    }

    @Override
    public Integer getStartCount() {
        return this.retries;
    }

    public final void setErrorCode(Integer num) {
        this.errorCode = num;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    /**
     * getDeviceId returns source, set by setSource. getAppKey returns deviceId, set by
     * setDeviceId.
     */
    @Override
    public String getDeviceId() {
        return this.source;
    }

    public final void setBatchSize(Integer num) {
        this.batchSize = num;
    }

    public final void setCampaign(String str) {
        this.campaign = str;
    }

    /**
     * getCuid returns timestamp, which has no setter.
     */
    @Override
    public Long getCuid() {
        return this.timestamp;
    }

    public final void setRegion(String str) {
        this.region = str;
    }

    /**
     * Returns enabled, written by setEnabled. isNotifyEnabled reads active instead.
     */
    @Override
    public Boolean isFirstLaunch() {
        return this.enabled;
    }

    public final void setLocale(String str) {
        this.locale = str;
    }

    @Override
    public Mode getLevel() {
        return this.level;
    }

    /**
     * setTag writes version, which getToken returns. The tag field is written by setVersion and
     * read by getOsVersion.
     */
    public final void setTag(String str) {
        this.version = str;
    }

    @Override
    public String getRegion() {
        return this.campaign;
    }

    /**
     * setPlatform writes model, which getVersionName reads. The platform field, read by
     * getPackageName, has no setter.
     */
    public final void setPlatform(String str) {
        this.model = str;
    }

    /**
     * getTimeZone returns startTime, set by setStartTime. getLanguage returns endTime.
     */
    @Override
    public Long getTimeZone() {
        return this.startTime;
    }

    public final void setCarrier(String str) {
        this.carrier = str;
    }

    @Override
    public String getLanguage() {
        return this.endTime;
    }

    public final void setNetworkType(String str) {
        this.networkType = str;
    }

    /**
     * getChannel returns region, set by setRegion.
     */
    @Override
    public String getChannel() {
        return this.region;
    }

    public final void setDeviceId(String str) {
        this.deviceId = str;
    }

    @Override
    public String getLocaleTag() {
        return this.locale;
    }

    public final void setEndTime(String str) {
        this.endTime = str;
    }

    @Override
    public String getPackageName() {
        return this.platform;
    }

    public final void setVersion(String str) {
        this.tag = str;
    }

    @Override
    public Boolean isNotificationEnabled() {
        return this.optedIn;
    }

    /**
     * setModel writes reason, which getCountry returns.
     */
    public final void setModel(String str) {
        this.reason = str;
    }

    @Override
    public Boolean isNotifyEnabled() {
        return this.active;
    }

    public final void setOrigin(String str) {
        this.origin = str;
    }

    @Override
    public Double getScore() {
        return this.ratio;
    }

    public final void setSessionKey(String str) {
        this.sessionKey = str;
    }

    @Override
    public Boolean isDebug() {
        return this.premium;
    }

    @Override
    public String getToken() {
        return this.version;
    }

    /**
     * getRank returns attempts, while getStartCount returns retries.
     */
    @Override
    public Integer getRank() {
        return this.attempts;
    }

    @Override
    public String getAdGroup() {
        return this.sessionKey;
    }

    @Override
    public String getVersionName() {
        return this.model;
    }

    @Override
    public Boolean isNotifyUpdate() {
        return this.verified;
    }

    @Override
    public String getOsVersion() {
        return this.tag;
    }

    @Override
    public Integer getBrand() {
        return this.errorCode;
    }

    @Override
    public String getSource() {
        return this.carrier;
    }

    @Override
    public String getCountry() {
        return this.reason;
    }

    public MutableEvent() {
    }

    /**
     * Assigns each getter's result to the field that getter reads, 32 values in all. Nothing is
     * checked, so a null from the source stays null.
     */
    public MutableEvent(SettingsSource settingsSource) {
        this.name = settingsSource.getBuildId();
        this.category = settingsSource.getDeviceModel();
        this.source = settingsSource.getDeviceId();
        this.timestamp = settingsSource.getCuid();
        this.enabled = settingsSource.isFirstLaunch();
        this.level = settingsSource.getLevel();
        this.campaign = settingsSource.getRegion();
        this.phase = settingsSource.getCachePolicy();
        this.retries = settingsSource.getStartCount();
        this.region = settingsSource.getChannel();
        this.locale = settingsSource.getLocaleTag();
        this.platform = settingsSource.getPackageName();
        this.version = settingsSource.getToken();
        this.model = settingsSource.getVersionName();
        this.carrier = settingsSource.getSource();
        this.networkType = settingsSource.getUserAgent();
        this.deviceId = settingsSource.getAppKey();
        this.startTime = settingsSource.getTimeZone();
        this.endTime = settingsSource.getLanguage();
        this.active = settingsSource.isNotifyEnabled();
        this.verified = settingsSource.isNotifyUpdate();
        this.attempts = settingsSource.getRank();
        this.tag = settingsSource.getOsVersion();
        this.reason = settingsSource.getCountry();
        this.origin = settingsSource.getSessionCode();
        this.optedIn = settingsSource.isNotificationEnabled();
        this.ratio = settingsSource.getScore();
        this.premium = settingsSource.isDebug();
        this.sessionKey = settingsSource.getAdGroup();
        this.errorCode = settingsSource.getBrand();
        this.batchSize = settingsSource.getRetryLimit();
        this.depth = settingsSource.getUpdateVersion();
    }
}
