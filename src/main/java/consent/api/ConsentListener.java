package consent.api;

import consent.state.ConsentStatus;

/**
 * Told when the GDPR consent status changes.
 */
public interface ConsentListener {
    void onGdprStatusChanged(ConsentStatus pre, ConsentStatus curr);
}
