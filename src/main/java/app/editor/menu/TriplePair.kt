/*
 * Three named integer values that stay mutable after construction.
 */
package app.editor.menu

class TriplePair(val firstName: String, firstValue: Int, val secondName: String, secondValue: Int, val thirdName: String, thirdValue: Int) {
    var firstValue: Int = 0
    var secondValue: Int = 0
    var thirdValue: Int = 0

    init {
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.thirdValue = thirdValue
}

    companion object {
        /**
         * One shared instance, so changing its values changes them for every user.
         */
        val EMPTY: TriplePair = TriplePair("", 0, "", 0, "", 0)
    }
}
