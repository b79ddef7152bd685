/*
 * Declares an empty final class that has no fields or methods.
 */
package app.bratanix.layer;

public final class ActionTypeMapping {
}
