/*
 * Streams one JSON object into a CacheDetails, handling three top-level keys and skipping the
 * rest. "themes_info" becomes a list of RouteRule through ThemeJsonAdapter.
 * "native_lifecycle_theme_info" becomes a TopicTestSetMap holding, per theme id, named test sets
 * and their order, and "optimizer_info" fills an OptimizerInfo with ids and user config entries.
 * WrappedTestSet and OptimizerInfo hold values while an object is still being read, and skipTo
 * lets the two RouteRule arrays recover from a failing item.
 */
package app.store

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Collections
import java.io.IOException

class ConfigParser : JsonAdapter<CacheDetails> {

    /**
     * Top-level keys may appear in any order, and unrecognised ones go to reader.skipValue(). The result
     * is built from info, so "optimizer_info" must be present.
     */
    override fun read(reader: JsonReader): CacheDetails {
        // Stays empty when "themes_info" is absent; a repeated key replaces it, so the last array
        // wins.
        var updated: MutableList<RouteRule> = mutableListOf()
        reader.beginObject()
        var info: OptimizerInfo? = null
        // Stays null when "native_lifecycle_theme_info" is absent and is then passed on as null.
        var testSets: TopicTestSetMap? = null

        while (reader.hasNext()) {
            when(reader.nextName()) {
                "themes_info" -> {
                    val adapter = ThemeJsonAdapter()
                    val list: MutableList<RouteRule> = mutableListOf()
                    // Taken after nextName and before beginArray, so it is the path of the array
                    // itself, such as "$.themes_info"; the reader reports it again once that array
                    // has been closed, which is where skipTo stops.
                    val path = reader.path
                    // a read error ends the list, keeping the items read so far
                    try {
                        reader.beginArray()
                        while (reader.hasNext()) {
                            // Items the adapter returns as null are dropped rather than stored.
                            val item: RouteRule? = adapter.read(reader) as RouteRule?
                            if (item != null) {
                                list.add(item)
                            }
                        }
                        reader.endArray()
                    } catch (ignored: IOException) {
                        skipTo(reader, path)
                    }
                    updated = list
                }

                "native_lifecycle_theme_info" -> {
                    // Keyed by theme id, so a later theme with the same "theme_uid" replaces an
                    // earlier one.
                    val map: MutableMap<String, TopicTestSetMap.TopicTestSets> = mutableMapOf()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val opList: MutableList<WrappedTestSet> = mutableListOf()
                        reader.beginObject()
                        // A theme without "theme_uid" is stored under this initial id.
                        var themeId = ""
                        while (reader.hasNext()) {
                            when(reader.nextName()) {
                                "theme_uid" -> themeId = reader.nextString()
                                "opconditions" -> {
                                    val list: MutableList<WrappedTestSet> = mutableListOf()
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        // Defaults for an opcondition that lacks the key: ratio 0,
                                        // order index -1 and the initial name.
                                        var ratio = 0
                                        var index = -1
                                        var name = ""
                                        val assumptions: MutableList<RouteRule> = mutableListOf()
                                        val audienceRules: MutableMap<String, TopicTestSetMap.AudienceMap.AudienceRule> = mutableMapOf()

                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                            when(reader.nextName()) {
                                                "assumptions" -> {
                                                    val adapter = ThemeJsonAdapter()
                                                    val items: MutableList<RouteRule> = mutableListOf()
                                                    // Same recovery as for "themes_info": this path
                                                    // names the "assumptions" array, so after a failure
                                                    // skipTo leaves the reader at the next key of the
                                                    // opcondition.
                                                    val path = reader.path
                                                    // a read error ends the list, keeping the items read so far
                                                    try {
                                                        reader.beginArray()
                                                        while (reader.hasNext()) {
                                                            val item: RouteRule? = adapter.read(reader) as RouteRule?
                                                            if (item != null) {
                                                                items.add(item)
                                                            }
                                                        }
                                                        reader.endArray()
                                                    } catch (ignored: IOException) {
                                                        skipTo(reader, path)
                                                    }
                                                    // Repeated "assumptions" keys append to assumptions rather
                                                    // than replace it.
                                                    assumptions.addAll(items)
                                                }
                                                "optimizer_user_proportion_limit" -> ratio = reader.nextInt()
                                                "opcondition_uid" -> name = reader.nextString()
                                                "opcondition_order_index" -> index = reader.nextInt()
                                                "condition" ->{
                                                    reader.beginObject()
                                                    while (reader.hasNext()) {
                                                        // A rule whose read throws becomes null and is left
                                                        // out, and the loop goes on with the next entry of
                                                        // the object.
                                                        val rule: TopicTestSetMap.AudienceMap.AudienceRule? = try {
                                                            SegmentAdapter().read(reader) as TopicTestSetMap.AudienceMap.AudienceRule?
                                                        } catch (ignored: IOException) {
                                                            null
                                                        }
                                                        if (rule != null) {
                                                            // Rules are keyed by their name, so a later rule
                                                            // with the same name replaces the earlier one.
                                                            audienceRules.put(rule.name, rule)
                                                        }
                                                    }
                                                    reader.endObject()
                                                }
                                                else -> reader.skipValue()
                                            }
                                        }
                                        reader.endObject()
                                        val audienceMap = TopicTestSetMap.AudienceMap(audienceRules)
                                        // One WrappedTestSet is added per array element, even when
                                        // none of its keys were present.
                                        list.add(WrappedTestSet(name, ratio, assumptions, audienceMap, index))
                                    }
                                    reader.endArray()

                                    // A repeated "opconditions" key appends to opList instead of
                                    // replacing it.
                                    opList.addAll(list)
                                }
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        if (opList.size > 1) {
                            // The sort runs only with two or more test sets, and opNames below
                            // keeps the resulting order.
                            Collections.sort(opList, IndexComparator())
                        }
                        val opNames = opList.map {
                            it.name
                        }
                        // associateBy keeps the last test set per name while opNames keeps every
                        // name, so two opconditions both named "x" give opNames ["x", "x"] but one
                        // entry in tt, the later one in sorted order.
                        val tt = opList.associateBy(
                            {it.name}, {
                                TopicTestSetMap.TestSet(it.name, it.maxTestUserRatio, it.cases, it.audiences)

                            }
                        )

                        // Each theme is stored when its object closes, with its own test-set map
                        // and name order.
                        map.put(themeId, TopicTestSetMap.TopicTestSets(themeId, tt, opNames))
                    }
                    reader.endArray()
                    testSets = TopicTestSetMap(map)
                }
                "optimizer_info" -> {
                    // These locals are created anew for each "optimizer_info" value, so a repeated
                    // key builds a fresh OptimizerInfo that replaces the earlier one; ids not
                    // present keep their initial values.
                    val ca: MutableList<String> = mutableListOf()
                    val l: MutableList<ConfigEntry> = mutableListOf()
                    var form = ""
                    var oid = ""
                    var lo = ""

                    reader.beginObject()
                    while (reader.hasNext()) {
                        when(reader.nextName()) {
                            "uid" -> oid = reader.nextString()
                            "form" -> form = reader.nextString()
                            "config_uid" -> lo = reader.nextString()
                            "app_behaviours" -> {
                                val list: MutableList<String> = mutableListOf()
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    list.add(reader.nextString())
                                }
                                reader.endArray()
                                // A repeated "app_behaviours" key appends to ca.
                                ca.addAll(list)
                            }
                            "cst_user_info" -> {
                                var title: String
                                var variants: MutableList<ConfigEntry.Variant>
                                var m: ConfigEntry.Mode
                                val list: MutableList<ConfigEntry> = mutableListOf()
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    // Each entry starts over from string mode, no variants and the
                                    // initial title, so an entry without "form" is read as string
                                    // mode, while an unrecognised "form" value gives
                                    // getDefaultMode().
                                    m = ConfigEntry.Mode.getStringMode()
                                    variants = mutableListOf()
                                    title = ""
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        when(reader.nextName()) {
                                            "title" -> title = reader.nextString()
                                            "form" -> m =  when (reader.nextString()) {
                                                "string" -> ConfigEntry.Mode.getStringMode()
                                                "boolean" -> ConfigEntry.Mode.getBooleanMode()
                                                else -> ConfigEntry.Mode.getDefaultMode()
                                            }
                                            "content" -> {
                                                // Each element that JsonUtil.instance.readArray
                                                // returns becomes a Variant through its toString(),
                                                // so every element ends up as text.
                                                for (any in JsonUtil.instance.readArray(reader)) {
                                                    variants.add(ConfigEntry.Variant(any.toString()))
                                                }
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    list.add(ConfigEntry(title, m, variants))
                                }
                                reader.endArray()
                                // A repeated "cst_user_info" key appends its entries to l.
                                l.addAll(list)
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    info = OptimizerInfo(oid, form, lo, l, ca)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The !! throws a NullPointerException when "optimizer_info" never appeared; testSets may
        // be null here and updated may be empty.
        return CacheDetails(info!!.id, info!!.configId, info!!.customUserInfo, info!!.appBehaviours, emptyList(), testSets, updated)
    }

    /**
     * After a read error inside an array, skips the rest of it, from inside the unfinished item, until
     * the reader is back at path, the array's key, so the keys after it are still read. Where the
     * reader cannot go on, this throws and the read fails.
     */
    private fun skipTo(reader: JsonReader, path: String) {
        // For example, after a failure inside "$.themes_info[1]" the loop skips that item's
        // remaining values, closes its object, skips any items after it and closes the array, at
        // which point the path is "$.themes_info" again.
        while (reader.path != path) {
            when (reader.peek()) {
                JsonToken.END_OBJECT -> reader.endObject()
                JsonToken.END_ARRAY -> reader.endArray()
                else -> reader.skipValue()
            }
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: CacheDetails?) {
        writer!!.beginObject()
        writer.endObject()
    }

    /**
     * Carries testSetOrderIndex next to the fields that are later copied into
     * TopicTestSetMap.TestSet, which does not receive the index.
     */
    data class WrappedTestSet(
        val name: String,
        val maxTestUserRatio: Int,
        val cases: List<RouteRule>,
        val audiences: TopicTestSetMap.AudienceMap,
        val testSetOrderIndex: Int
    )

    /**
     * Field names differ from the JSON keys: id comes from "uid", configId from "config_uid",
     * customUserInfo from "cst_user_info" and appBehaviours from "app_behaviours".
     */
    data class OptimizerInfo (
        val id: String,
        val form: String,
        val configId: String,
        val customUserInfo: MutableList<ConfigEntry>,
        val appBehaviours: MutableList<String>
    )
}
