package app.store

import i.f.d.q.e
import i.f.e.f0.a
import i.f.e.f0.c
import java.io.IOException

class ConfigParser : JsonAdapter<CacheDetails> {

    /**
     * Top-level keys may appear in any order, and unrecognised ones go to reader.E(). The result
     * is built from info, so "optimizer_info" must be present.
     */
    override fun read(reader: a): CacheDetails {
        // This stays empty unless "themes_info" appears. A later "themes_info" key replaces an
        // earlier list.
        var updated: MutableList<AdPayload> = mutableListOf()
        reader.l()
        var info: OptimizerInfo? = null
        var testSets: TopicTestSetMap? = null

        while (reader.r()) {
            when(reader.x()) {
                "themes_info" -> {
                    val adapter = ThemeJsonAdapter()
                    val list: MutableList<AdPayload> = mutableListOf()
                    // a read error ends the list, keeping the items read so far
                    try {
                        reader.k()
                        while (reader.r()) {
                            // Null items from the adapter are dropped, not stored.
                            val item: AdPayload? = adapter.read(reader)
                            if (item != null) {
                                list.add(item)
                            }
                        }
                        reader.o()
                    } catch (ignored: IOException) {
                    }
                    updated = list
                }

                "native_lifecycle_theme_info" -> {
                    // Each theme_uid maps to its test sets. A repeated theme_uid overwrites the
                    // earlier entry.
                    val map: MutableMap<String, TopicTestSetMap.TopicTestSets> = mutableMapOf()
                    reader.k()
                    while (reader.r()) {
                        val opList: MutableList<WrappedTestSet> = mutableListOf()
                        reader.l()
                        var themeId = ""
                        while (reader.r()) {
                            when(reader.x()) {
                                "theme_uid" -> themeId = reader.z()
                                "opconditions" -> {
                                    val list: MutableList<WrappedTestSet> = mutableListOf()
                                    reader.k()
                                    while (reader.r()) {
                                        // These defaults apply when a condition lacks the matching
                                        // key. An absent order index stays -1.
                                        var ratio = 0
                                        var index = -1
                                        var name = ""
                                        val list1: MutableList<AdPayload> = mutableListOf()
                                        val map1: MutableMap<String, TopicTestSetMap.AudienceMap.AudienceRule> = mutableMapOf()

                                        reader.l()
                                        while (reader.r()) {
                                            when(reader.x()) {
                                                "assumptions" -> {
                                                    val adapter = ThemeJsonAdapter()
                                                    val list2: MutableList<AdPayload> = mutableListOf()
                                                    // a read error ends the list, keeping the items read so far
                                                    try {
                                                        reader.k()
                                                        while (reader.r()) {
                                                            val item: AdPayload? = adapter.read(reader)
                                                            if (item != null) {
                                                                list2.add(item)
                                                            }
                                                        }
                                                        reader.o()
                                                    } catch (ignored: IOException) {
                                                    }
                                                    // Repeated "assumptions" keys append to list1 rather
                                                    // than replace it.
                                                    list1.addAll(list2)
                                                }
                                                "optimizer_user_proportion_limit" -> ratio = reader.v()
                                                "opcondition_uid" -> name = reader.z()
                                                "opcondition_order_index" -> index = reader.v()
                                                "condition" ->{
                                                    reader.l()
                                                    // Rules are keyed by their name, so a later rule
                                                    // with the same name replaces an earlier one.
                                                    while (reader.r()) {
                                                        val rule: TopicTestSetMap.AudienceMap.AudienceRule? = try {
                                                            SegmentAdapter().read(reader)
                                                        } catch (ignored: IOException) {
                                                            null
                                                        }
                                                        map1.put(rule!!.name, rule)
                                                    }
                                                    reader.p()
                                                }
                                                else -> reader.E()
                                            }
                                        }
                                        reader.p()
                                        val audienceMap = TopicTestSetMap.AudienceMap(map1)
                                        list.add(WrappedTestSet(name, ratio, list1, audienceMap, index))
                                    }
                                    reader.o()

                                    // Several "opconditions" keys for one theme accumulate into
                                    // opList.
                                    opList.addAll(list)
                                }
                                else -> reader.E()
                            }
                        }
                        reader.p()
                        if (opList.size > 1) {
                            e.a(opList, IndexComparator())
                        }
                        // opNames is built after the call above and keeps every entry, including
                        // repeated names, in list order.
                        val opNames = opList.map {
                            it.name
                        }
                        // associateBy keeps the last test set for a repeated name. For example,
                        // two conditions named "x" give an opNames of size 2 but a tt of size 1.
                        val tt = opList.associateBy(
                            {it.name}, {
                                TopicTestSetMap.TestSet(it.name, it.maxTestUserRatio, it.cases, it.audiences)

                            }
                        )

                        map.put(themeId, TopicTestSetMap.TopicTestSets(themeId, tt, opNames))
                    }
                    reader.o()
                    testSets = TopicTestSetMap(map)
                }
                "optimizer_info" -> {
                    // Missing "uid", "form" or "config_uid" keys leave the matching value empty.
                    val ca: MutableList<String> = mutableListOf()
                    val l: MutableList<ConfigEntry> = mutableListOf()
                    var form = ""
                    var oid = ""
                    var lo = ""

                    reader.l()
                    while (reader.r()) {
                        when(reader.x()) {
                            "uid" -> oid = reader.z()
                            "form" -> form = reader.z()
                            "config_uid" -> lo = reader.z()
                            "app_behaviours" -> {
                                val list: MutableList<String> = mutableListOf()
                                reader.k()
                                while (reader.r()) {
                                    list.add(reader.z())
                                }
                                reader.o()
                                ca.addAll(list)
                            }
                            "cst_user_info" -> {
                                var title: String
                                var variants: MutableList<ConfigEntry.Variant>
                                var m: ConfigEntry.Mode
                                val list: MutableList<ConfigEntry> = mutableListOf()
                                reader.k()
                                while (reader.r()) {
                                    // Title, mode and variants are reset for each entry, so
                                    // nothing carries over from the previous one. A missing "form"
                                    // means string mode.
                                    m = ConfigEntry.Mode.getStringMode()
                                    variants = mutableListOf()
                                    title = ""
                                    reader.l()
                                    while (reader.r()) {
                                        when(reader.x()) {
                                            "title" -> title = reader.z()
                                            "form" -> m =  when (reader.z()) {
                                                "string" -> ConfigEntry.Mode.getStringMode()
                                                "boolean" -> ConfigEntry.Mode.getBooleanMode()
                                                else -> ConfigEntry.Mode.getDefaultMode()
                                            }
                                            "content" -> {
                                                for (any in JsonUtil.instance.readArray(reader)) {
                                                    // Each array element is stored as its toString()
                                                    // text.
                                                    variants.add(ConfigEntry.Variant(any.toString()))
                                                }
                                            }
                                            else -> reader.E()
                                        }
                                    }
                                    reader.p()
                                    list.add(ConfigEntry(title, m, variants))
                                }
                                reader.o()
                                l.addAll(list)
                            }
                            else -> reader.E()
                        }
                    }
                    reader.p()
                    info = OptimizerInfo(oid, form, lo, l, ca)
                }
                else -> reader.E()
            }
        }
        reader.p()
        // testSets stays null when "native_lifecycle_theme_info" is absent. The fifth argument is
        // always an empty list.
        return CacheDetails(info!!.id, info!!.configId, info!!.customUserInfo, info!!.appBehaviours, emptyList(), testSets, updated)
    }

    @Throws(IOException::class)
    override fun write(writer: c?, value: CacheDetails?) {
        writer!!.m()
        writer.o()
    }

    /**
     * This intermediate form keeps testSetOrderIndex for IndexComparator. The index is dropped
     * when the entry is converted to TestSet.
     */
    data class WrappedTestSet(
        val name: String,
        val maxTestUserRatio: Int,
        val cases: List<AdPayload>,
        val audiences: TopicTestSetMap.AudienceMap,
        val testSetOrderIndex: Int
    )

    data class OptimizerInfo (
        val id: String,
        val form: String,
        val configId: String,
        val customUserInfo: MutableList<ConfigEntry>,
        val appBehaviours: MutableList<String>
    )
}
