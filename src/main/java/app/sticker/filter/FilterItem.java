/*
 * Empty marker interface shared by GlitchFilter and LookupFilter so both fit in one list.
 */
package app.sticker.filter;

public interface FilterItem {
}
