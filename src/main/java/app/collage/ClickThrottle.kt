package app.collage

/**
 * Time of the last accepted tap, shared app-wide so that a second tap soon after it is dropped.
 */
object ClickThrottle {
    @JvmField
    var lastClickTime = 0L
}
