/*
 * Groups one set of device, app, locale and identifier values into a Kotlin data class, so
 * instances compare by value and can be copied with single fields changed.
 */
package mobi.elmerio.ads.core.bean

/**
 * Only GoogleAdvertisingIdIL is a var, so it alone can be reassigned after construction; every
 * other property is fixed once created.
 */
data class DeviceInfo (
    val GeApiVersionIL: Int,
    val GdprIL: String,

    var GoogleAdvertisingIdIL: String,

    val RamIL: String,

    val ScreenSizeIL: String,
    val OsVersion3IL: String,

    val CountryIL: String,
    val CountrySourceIL: String,

    val PlatformIL: String,
    val DeviceTypeIL: String,
    val DeviceBrandIL: String,
    val DeviceModelIL: String,

    val DeviceLanguageIL: String,
    val AndroidSystemVersionIL: String,
    val UniversallyUniqueIdIL: String,
    val TimeZoneIL: Int,

    val AppBundleIdIL: String,
    val AppVersionCodeIL: Int,
    val AppVersionNameIL: String,

    val UniqueIdIL: String,
    val UniqueIdTypeIL: String,

    val appsflyerIdIL: String,
    val EventTimeIL: Long
)
