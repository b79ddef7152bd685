/*
 * Marker interface with no methods for crop-related listeners.
 */
package photo.crop.callback;

public interface CropListener {
}
