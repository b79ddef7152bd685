/*
 * Empty marker interface that declares no members.
 */
package app.collage;

public interface CollageTag {
}
