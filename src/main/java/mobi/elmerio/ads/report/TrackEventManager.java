/*
 * Turns AppLovin MAX load results into per-request TrackEvent reports. trackRequestSummary gives
 * each load a fresh UUID and passes every waterfall network response to trackWaterFallItem, which
 * creates or reuses the TrackEvent stored under that UUID. It then asks that TrackEvent for a
 * summary. For a loaded ad it also maps the ad's key to the UUID. Click, impression and reward
 * calls need that mapping, so they are reported only after a summary for that ad. All state is
 * static and shared across calls.
 */
package mobi.elmerio.ads.report;

import android.util.Log;

import androidx.annotation.Keep;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mobi.elmerio.ads.core.network.TrackEvent;

@Keep
public final class TrackEventManager {
    private static final String TAG = "TrackEventManager";
    public static final String FAILED_TO_LOAD = "FAILED_TO_LOAD";
    public static final String AD_LOADED = "AD_LOADED";
    public static final String AD_LOAD_NOT_ATTEMPTED = "AD_LOAD_NOT_ATTEMPTED";
    /**
     * Last ad given to trackRequestSummary; trackWaterFallItem passes it for every AD_LOADED item,
     * and on the error-only path it still holds the previous ad or null.
     */
    public static MaxAd ad;
    public static Map<String, TrackEvent> trackEventMap = new HashMap<>();
    /**
     * Maps getRequestIdKey values to request UUIDs; summarizing the same ad object again replaces
     * its earlier UUID.
     */
    public static Map<String, String> requestIdMap = new HashMap<>();

    public static String getRequestIdKey(MaxAd maxAd) {
        // The key joins the ad object's hash code and unit id, for example 12345_myUnit, so
        // another MaxAd instance for the same unit only matches if its hashCode is equal.
        return maxAd.hashCode() + "_" + maxAd.getAdUnitId();
    }

    public static void trackRequestSummary(String source, MaxAd maxAd, MaxError maxError) {
        Log.d(TAG, "trackRequestSummary");
        List<MaxNetworkResponseInfo> networkResponses;
        // Dashes are stripped, leaving 32 hex characters; each call gets its own UUID and so its
        // own TrackEvent.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");

        if (maxAd != null) {
            ad = maxAd;
            requestIdMap.put(getRequestIdKey(ad), uuid);
            networkResponses = maxAd.getWaterfall().getNetworkResponses();
        } else {
            // Error path: no requestIdMap entry is made, so no later click or impression can reach
            // this request's TrackEvent.
            if (maxError != null) {
                networkResponses = maxError.getWaterfall().getNetworkResponses();
            } else {
                Log.d(TAG, "trackRequestSummary error");
                return;
            }
        }

        for (MaxNetworkResponseInfo networkResponse : networkResponses) {
            // Track an event for each network
            trackWaterFallItem(source, networkResponse, uuid);
        }

        // Track summary metrics
        final TrackEvent trackEvent = trackEventMap.get(uuid);
        // Null when the waterfall had no responses, because TrackEvent instances are created only
        // in trackWaterFallItem.
        if (trackEvent != null)
            trackEvent.trackRequestSummary();
    }

    /**
     * trackEvent for WaterFall item
     */
    public static void trackWaterFallItem(String source, MaxNetworkResponseInfo networkResponse, String uuid) {
        printAdResponse(networkResponse);

        TrackEvent trackEvent = trackEventMap.get(uuid);

        if (trackEvent == null) {
            trackEvent = new TrackEvent(source, uuid);
            trackEventMap.put(uuid, trackEvent);
        }

        // Matches the load state's toString text against the constants above; any other state
        // reports nothing, but the TrackEvent created above stays in the map.
        switch (networkResponse.getAdLoadState().toString()) {
            case AD_LOADED:
                trackEvent.trackWaterFallItemSuccess(networkResponse, ad);
                break;
            case FAILED_TO_LOAD:
                trackEvent.trackWaterFallItemError(networkResponse);
                break;
            case AD_LOAD_NOT_ATTEMPTED:
                trackEvent.trackWaterFallItemFail(networkResponse);
                break;
            default:
                break;
        }
    }

    public static String printAdResponse(MaxNetworkResponseInfo networkResponse) {
        String adResponse = "Network -> " + networkResponse.getMediatedNetwork() +
                "\n...adLoadState: " + networkResponse.getAdLoadState() +
                "\n...latency: " + networkResponse.getLatencyMillis() + " milliseconds" +
                "\n...credentials: " + networkResponse.getCredentials();
        // The error line is appended only when the response carries an error.
        if (networkResponse.getError() != null) {
            adResponse += "\n...error: " + networkResponse.getError();
        }
        return adResponse;
    }

    /**
     * TrackEvent for click, impression, reward
     */
    public static void trackClick(MaxAd maxAd) {
        if (maxAd == null) {
            return;
        }
        Log.d(TAG, "trackClick");
        // Two lookups: ad key to UUID, then UUID to TrackEvent; an ad never summarized as loaded
        // gives a null UUID, HashMap.get(null) returns null, and nothing is reported.
        final TrackEvent trackEvent = trackEventMap.get(requestIdMap.get(getRequestIdKey(maxAd)));
        if (trackEvent != null)
            trackEvent.reportClick(requestIdMap.get(getRequestIdKey(maxAd)), maxAd);
    }

    public static void trackImpression(MaxAd maxAd) {
        if (maxAd == null) {
            return;
        }
        Log.d(TAG, "trackImpression");
        final TrackEvent trackEvent = trackEventMap.get(requestIdMap.get(getRequestIdKey(maxAd)));
        if (trackEvent != null)
            trackEvent.reportImpression(requestIdMap.get(getRequestIdKey(maxAd)), maxAd);
    }

    public static void trackReward(Boolean isFinished, MaxAd maxAd) {
        if (maxAd == null) {
            return;
        }
        Log.d(TAG, "trackReward");
        // Same two-step lookup as trackClick; isFinished is passed through unchanged to
        // reportReward.
        final TrackEvent trackEvent = trackEventMap.get(requestIdMap.get(getRequestIdKey(maxAd)));
        if (trackEvent != null)
            trackEvent.reportReward(requestIdMap.get(getRequestIdKey(maxAd)), maxAd, isFinished);
    }
}
