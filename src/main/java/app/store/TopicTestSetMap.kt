package app.store

import android.text.TextUtils

/**
 * The test sets of the native lifecycle topics ("native_lifecycle_theme_info" in the default
 * config), by topic id.
 */
class TopicTestSetMap(val topicSets: Map<String, TopicTestSets>) {

    /**
     * One topic's test sets by name; ids keeps their order.
     */
    class TopicTestSets(val topicId: String, val testSets: Map<String, TestSet>, val ids: List<String>)

    /**
     * Users whose rank ("as", 0 to 99) is below order may get one of the entries, when they match
     * every rule of the audience.
     */
    class TestSet(val name: String, val order: Int, val entries: List<RouteRule>, val audience: AudienceMap)

    /**
     * The rules of a test set ("condition"), by the user property each one tests.
     */
    class AudienceMap(val audiences: Map<String, AudienceRule>) {

        /**
         * A rule holds when all ("both") or any ("either") of its values match.
         */
        class AudienceRule(val name: String, val kind: AudienceKind?, val values: List<AudienceValue<*>>) {

            class AudienceValue<T>(val group: OptionGroup, val value: T)
        }

        class AudienceKind(val id: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is AudienceKind && TextUtils.equals(id, other.id)
            }

            override fun hashCode(): Int = id.hashCode()

            companion object CONSTANTS {
                val ALL = AudienceKind("both")
                val ANY = AudienceKind("either")
                fun both() = ALL
                fun either() = ANY
            }
        }

        /**
         * The comparison ("compare") of an audience value with the user's value.
         */
        class OptionGroup(val value: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is OptionGroup && TextUtils.equals(value, other.value)
            }

            override fun hashCode(): Int = value.hashCode()

            companion object CONSTANTS {
                val optionA = OptionGroup("same")
                val optionB = OptionGroup("diff")
                val optionC = OptionGroup("bigthan")
                val optionD = OptionGroup("bigsame")
                val optionE = OptionGroup("smallthan")
                val optionF = OptionGroup("smallsame")
                val optionG = OptionGroup("include")
                val optionH = OptionGroup("exclude")
                fun fallback() = optionA
                fun diff() = optionB
                fun bigThan() = optionC
                fun bigSame() = optionD
                fun smallThan() = optionE
                fun smallSame() = optionF
                fun include() = optionG
                fun exclude() = optionH
            }
        }
    }
}
