package app.template

/**
 * An effect known to the catalogues by its config name and its display name.
 */
interface ElementData {
    val elementName: String
    val elementShowName: String
}
