/*
 * Post category filters, each with the label FilterDialog loads by.
 */
package app.post.filter;

public enum FilterMode {
    ALL ("All"),
    Dating ("dating"),
    Business("business"),
    Social("social");


    public final  String label;

    FilterMode(String label) {
        this.label = label;
    }
}
