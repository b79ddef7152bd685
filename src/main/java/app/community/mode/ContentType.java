/*
 * The three kinds of community content: pro, template and inspiration.
 */
package app.community.mode;

public enum ContentType {
    PRO,
    TEMPLATE,
    INSPIRATION
}
