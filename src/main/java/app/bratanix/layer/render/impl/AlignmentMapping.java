/*
 * Declares an empty final class with no fields or methods.
 */
package app.bratanix.layer.render.impl;

public final class AlignmentMapping {
}
