/*
 * The four GDPR consent states that ConsentListener receives as previous and current values.
 */
package consent.state;

public enum ConsentStatus {
    UNKNOWN,
    TO_BE_CONFIRMED,
    ACCEPTED,
    DECLINED,
}
