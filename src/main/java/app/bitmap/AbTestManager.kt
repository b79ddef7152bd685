/*
 * Reads A/B test settings from the remote JSON config, where each topic's settings sit in an
 * object under "ABTest" keyed by the topic's value. Every lookup calls ConfigLoader.waitForConfig
 * before it reads. The edit-resolution flag is computed once, when the object is first
 * initialised, and is cached after that.
 */
package app.bitmap

import com.tencent.mmkv.MMKV
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.util.Locale

object AbTestManager {

    private val mmKv = MMKV.mmkvWithID("ab_test_mmkv")

    private val editResolutionEnabled = getIntValue(AbTestTopic.Edit_Resolution_Test,AbTestTopic.Edit_Resolution_Test.value.lowercase(Locale.getDefault()),0) == 1

    fun getFirstOpenSubscribe(): Int =
        getIntValue(AbTestTopic.Firstopen_Subscribe, AbTestTopic.Firstopen_Subscribe.value.lowercase(Locale.getDefault()), 0)
    /**
     * Falls back to defaultValue only when the key is absent from the topic object.
     */
    fun getIntValue(topicId: AbTestTopic, name: String, defaultValue: Int): Int {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("ABTest").getObject(topicId.value).let {
            if (it.containsKey(name)) it.getInt(name) else defaultValue
        }
    }

    fun getBooleanValue(topicId: AbTestTopic, name: String, defaultValue: Boolean): Boolean {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("ABTest").getObject(topicId.value).let {
            if (it.containsKey(name)) it.getBoolean(name) else defaultValue
        }
    }

    fun getEditResolutionEnabled(): Boolean {
        return editResolutionEnabled
    }

    fun getUserGroup(): Int {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("ABTest").getInt("UserGroup")
    }

}
