package app.template

/**
 * An element that also reports the name of its group.
 */
interface GroupedElementData : ElementData {
    val elementGroupName: String
}
