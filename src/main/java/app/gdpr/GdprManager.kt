package app.gdpr

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.base.AppHolder
import consent.api.ConsentListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import consent.state.ConsentStatus
import java.util.Locale

object GdprManager {
    /*
GdprUserState and GrantedState are stored in the GdprShare preferences as 1 (true) or 2 (false); 0 means not set.
*/
    private var userState: Boolean? = null

    /**
     * The current GDPR status
     */
    private var gdprStatus: ConsentStatus = ConsentStatus.UNKNOWN

    /**
     * The registered GDPR status change listeners.
     */
    private val listeners: MutableList<ConsentListener> = ArrayList<ConsentListener>()

    var grantedState: Boolean? = null

    /**
     * Raw stored ints, 0 until written; readUserState and readGrantedState refresh them.
     */
    private var userStateKey =
            GdprPrefs.readInt("GdprUserState")
    private var grantedStateKey =
            GdprPrefs.readInt("GrantedState")


    /**
     * Country codes of the EU/EEA countries and the United Kingdom.
     */
    private val euCountryCodes = arrayOf(
            "AT",  // Austria
            "BE",  // Belgium
            "BG",  // Bulgaria
            "CY",  // Cyprus
            "CZ",  // Czech
            "DK",  // Denmark
            "EE",  // Estonia
            "FI",  // Finland
            "DE",  // Germany
            "HR",  // Croatia
            "FR",  // France
            "GR",  // Greece
            "HU",  // Hungary
            "IE",  // Ireland
            "IS",  // Iceland
            "IT",  // Italy
            "LI",  // Liechtenstein
            "LV",  // Latvia
            "LT",  // Lithuania
            "LU",  // Luxembourg
            "MT",  // Malta
            "NL",  // Netherlands
            "NO",  // Norway
            "PL",  // Poland
            "PT",  // Portugal
            "RO",  // Romania
            "SK",  // Slovak Republic
            "SI",  // Slovenia
            "ES",  // Spain
            "SE",  // Sweden
            "GB" // United Kingdom
    )

    /**
     * Get the current gdpr status.
     *
     * @return The latest status of gdpr.
     */
    fun getGdprStatus(): ConsentStatus {
        return gdprStatus
    }

    /**
     * Set the GDPR user state.
     *
     * @param value The new user state.
     */
    fun setUserState(value: Boolean?) {
        userState = value
    }

    fun getUserState(): Boolean? {
        return userState
    }

    /**
     * Reads userState only; grantedState plays no part.
     */
    fun isUserConsentGiven(): Boolean {
        return userState == true
    }

    fun addListener(iGdprChangeListener: ConsentListener) {
        listeners.add(iGdprChangeListener)
    }

    /**
     * Notify current gdpr status is changed.
     *
     * @param pre The pre gdpr status.
     * @param curr The curr gdpr status.
     */
    fun notifyStatusChanged(pre: ConsentStatus, curr: ConsentStatus) {
        // post always queues, so listeners run later on the main thread, each in its own task.
        val handler = Handler(Looper.getMainLooper())

        for (listening in listeners) {
            handler.post(GdprNotifyTask(listener = listening, handler = handler, pre = pre, curr = curr))
        }
    }

    @SuppressLint("CheckResult")
    fun requestGrantedState(value: Boolean) {
        // GrantedPredicate lets the value through only when it differs from grantedState, and
        // GrantedConsumer then stores it.
        Observable.just(value)
                .filter(GrantedPredicate)
                .subscribe(GrantedConsumer, GrantedErrorConsumer)
    }


    /**
     * Check if the country is in [euCountryCodes].
     *
     * @param countryCode The country code to check.
     * @return True if the country is in the list, otherwise false.
     */
    private fun isEuCountry(countryCode: String): Boolean {
        // TelephonyManager codes may be lower-case, e.g. "de" becomes "DE" and matches.
        val code = countryCode.uppercase(Locale.ROOT)
        return euCountryCodes.contains(code)
    }

    /**
     * Check if current region and SIM card region are EU or not.
     */
    fun checkGdprRequirement() {
        // Either the locale country or the SIM/network country in the list is enough, e.g. locale
        // "US" with SIM "fr" gives true.
        val locale = Locale.getDefault()
        val countryCode = locale.country
        val requireGdpr =
                isEuCountry(countryCode) || isEuCountry(CountryCodeManager.getSimCountryCode())
       // ConsentFilter decides whether GdprUserConsumer runs; if it does, userState becomes
       // requireGdpr and is persisted.
       Observable.just(requireGdpr).filter(ConsentFilter.instance).subscribe(GdprUserConsumer(requireGdpr),
               ConsentErrorHandler.instance)
    }

    /**
     * Update current consent status according to current user state.
     */
    fun updateGdprStatus() {
        // No userState gives UNKNOWN, and false gives ACCEPTED whatever grantedState holds. When
        // true, grantedState decides, with TO_BE_CONFIRMED while it is null.
        gdprStatus = if (userState == null) {
            ConsentStatus.UNKNOWN
        } else if (userState == true) {
            if (grantedState == null) {
                ConsentStatus.TO_BE_CONFIRMED
            } else if (grantedState == true) {
                ConsentStatus.ACCEPTED
            } else {
                ConsentStatus.DECLINED
            }
        } else {
            ConsentStatus.ACCEPTED
        }
    }

    /**
     * Read the user state from the GdprShare preferences.
     */
    fun readUserState() {
        userStateKey = GdprPrefs.readInt("GdprUserState")
        val consent = userStateKey
        // 1 and 2 are the stored true and false; 0 (missing key) or any other value means unknown.
        userState = when (consent) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    /**
     * Read the user consent given state from the SharedPreferences.
     */
    fun readGrantedState() {
        grantedStateKey = GdprPrefs.readInt("GrantedState")
        val result = grantedStateKey

        grantedState = when (result) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    /**
     * Without a stored user state the requirement is checked now. Otherwise the stored status is
     * used and rechecked via GdprRefreshMapper, in the main process only.
     */
    init {
        readUserState()
        readGrantedState()
        if (userState == null)
            checkGdprRequirement()
        else {
            updateGdprStatus()

            val context = AppHolder.appContext

            if (ProcessNameHelper.isMainProcess == null) {
                // An unknown process name counts as main; otherwise it must equal the package
                // name.
                ProcessNameHelper.isMainProcess = TextUtils.isEmpty(ProcessNameHelper.getProcessName(context)) ||
                        TextUtils.equals(ProcessNameHelper.getProcessName(context), context.packageName)
            }
            if (ProcessNameHelper.isMainProcess!!) {
                // Re-check the GDPR requirement in the main process.
                Observable.just(1).map(GdprRefreshMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
            }
            // Keeps gdprStatus in step with later writes to GdprUserState and GrantedState.
            GdprPrefs.getPrefs().registerOnSharedPreferenceChangeListener(PreferenceChangeListener)
        }
    }
}
