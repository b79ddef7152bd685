package mobi.elmerio.ads.core.bean

import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxErrorCode

enum class AdErrorCode {
    NO_FILL, NETWORK_ERROR, TIMEOUT, INTERNAL_ERROR;

    companion object {
        @JvmStatic
        fun convertMaxError(error: MaxError?): AdErrorCode = when (error?.code) {
            MaxErrorCode.NO_FILL -> NO_FILL
            MaxErrorCode.NO_NETWORK -> NETWORK_ERROR
            MaxErrorCode.NETWORK_TIMEOUT -> TIMEOUT
            else -> INTERNAL_ERROR
        }
    }
}
