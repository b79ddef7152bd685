/*
 * The template events that StatsHelper.getTemplateShowFlag appends by name to build its first-seen
 * keys.
 */
package app.bitmap;

public enum TemplateShowState {
   TEMPLATE_SHOW,
   TEMPLATE_SHOW_SUCCESS,
   TEMPLATE_CLICK
}
