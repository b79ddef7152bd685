package app.gdpr

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.telephony.TelephonyManager
import app.base.AppHolder

object CountryCodeManager {

    private const val TAG: String = "CountryCodeManager"

    /**
     * Resolved once, when the object is first used, so AppHolder.appContext must be set by then.
     */
    private val telephonyManager: TelephonyManager

    init {
        val context = AppHolder.appContext
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Get the country code of the SIM card, or of the network if the SIM card has none.
     * @return Country code string, empty if none is known.
     */
    fun getSimCountryCode(): String {
        val simCountry: String
        // The SIM country wins, and the network country is used only when the SIM gives none.
        if (!TextUtils.isEmpty(telephonyManager.getSimCountryIso()))//SimCardCountry
        {
            simCountry = telephonyManager.getSimCountryIso().trim()
        } else if (!TextUtils.isEmpty(telephonyManager.getNetworkCountryIso()))                              //NetworkCountry
        {
            simCountry = telephonyManager.getNetworkCountryIso().trim()
        } else {
            simCountry = ""
        }
        Log.d(TAG, "getSimCountryCode: $simCountry")
        // Only a non-empty code is saved, so an empty result never overwrites a stored code.
        if (!TextUtils.isEmpty(simCountry)) {
            GdprPrefs.writeString("photo.editor.countrycode.PREF_KEY_COUNTRYCODE", simCountry)
        }
        return simCountry
    }
}
