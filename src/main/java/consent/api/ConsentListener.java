package consent.api;

/**
 * Declares no methods; it serves only as a type.
 */
public interface ConsentListener {
}
