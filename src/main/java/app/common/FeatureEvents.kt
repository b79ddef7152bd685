package app.common

import app.analytics.AnalyticsLogger

/** Logs that an editor feature's result was saved, as the editors do on their save click. */
fun recordFeatureSaved(feature: String) {
    AnalyticsLogger.logEvent("feature_save_click", mapOf("feature" to feature))
}
