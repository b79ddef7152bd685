/*
 * Converts string lists to and from JSON text with Gson.
 */
package app.prefs.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    fun toJson(stringList: List<String>?): String =
        Gson().toJson(stringList)

    fun fromJson(stringListJson: String?): List<String> {
        val listType = object : TypeToken<List<String?>?>(){}.type
        // Gson gives null for null or empty input, which becomes an empty list.
        return Gson().fromJson(stringListJson, listType) ?: emptyList()
    }
}
