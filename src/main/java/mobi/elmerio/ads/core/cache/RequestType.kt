/*
 * Kinds of cached request; RequestInfo stores the constant's name, not value.
 */
package mobi.elmerio.ads.core.cache

enum class RequestType(val value: String) {

    REPORT_DEVICE_INFO("ReportDeviceInfo"),
    UPLOAD_EVENT("UploadEvent")
}
