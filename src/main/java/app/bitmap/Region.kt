/*
 * A sealed class with a fixed set of eight objects, each pairing a country code with a language
 * code.
 */
package app.bitmap

/**
 * 国家
 */
sealed class Region(val countryCode: String, val languageCode: String) {
    object UnitedStates : Region("US", "en")

    object UnitedKingdom : Region("GB", "en")

    object France : Region("FR", "fr")

    object Germany : Region("DE", "de")

    object Italy : Region("IT", "it")

    object Spain : Region("ES", "es")

    object Australia : Region("AU", "en")

    object Canada : Region("CA", "fr")
}
