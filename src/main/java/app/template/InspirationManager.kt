/*
 * Serves a saved playlist of inspiration pictures read from a bundled JSON asset, and stores the
 * user's own before/after pictures. The playlist and current index live in MMKV and are restored
 * by the init block, which assigns both before saveIndex, savePlaylist or resetPlaylist reads
 * them. nextPicture advances the index, starts over with a new order at the end, and fills in
 * likes and rate computed from the picture's seeds and publish time. saveNewPicture writes both
 * bitmaps as JPEG files, stores the info under its pictureId, and records that id in a
 * comma-separated list that loadSelfPictures reads back.
 */
package app.template

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import com.beust.klaxon.Converter
import com.beust.klaxon.JsonObject
import com.beust.klaxon.JsonValue
import com.beust.klaxon.Klaxon
import com.beust.klaxon.Parser
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import com.tencent.mmkv.MMKV
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object InspirationManager {
    /**
     * This converter is registered with Klaxon in loadPictureMap, and it is initialized before the
     * init block can trigger that loader.
     */
    private val jsonConverter = PictureJsonConverter()
    /**
     * Initialized before the init block, which reads the saved playlist and index from it.
     */
    private val prefs: MMKV = MMKV.mmkvWithID("inspiration_preferences")
    /**
     * Keyed by picture name and filled from the asset JSON on first read, which can happen inside
     * init.
     */
    private val pictureMap: Map<String, InspirationPictureInfo> by lazy {
        loadPictureMap()
    }
    val selfPictures: MutableList<InspirationPictureInfo> by lazy {
        loadSelfPictures()
    }
    /**
     * The playlist position of the picture returned last. It is saved under inspiration_index_key
     * after each change.
     */
    private var playIndex: Int
    private var playlist: List<String>

    init {
        val listString: String? = prefs.decodeString("inspiration_list_key", "")
        val indexInt: Int = prefs.decodeInt("inspiration_index_key", -1)
        // savePlaylist leaves a trailing comma, so empty pieces are dropped, and an empty stored
        // string gives an empty list.
        val nameList = (if (listString == null) emptyList<String>() else
            listString.split(",").filter { it.isNotEmpty() })
        // A value of -1 means no index was saved, so play starts from a new order of all asset
        // names. A saved index at or past the list end, such as 5 for a list of 5 names, forces
        // resetPlaylist back to 0. Any other saved state is reused as it is.
        if (indexInt == -1) {
            this.playlist = RandomUtils.INSTANCE.shuffle(pictureMap.keys.toList())
            this.playIndex = 0
            saveIndex()
            savePlaylist()
        } else if (indexInt >= nameList.size) {
            this.playlist = nameList
            this.playIndex = indexInt
            resetPlaylist()
        } else {
            this.playlist = nameList
            this.playIndex = indexInt
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveNewPicture(before: Bitmap, after: Bitmap): InspirationPictureInfo? {
        // Each step runs only if the previous one succeeded. Any failure returns null and leaves
        // selfPictures unchanged, though a bitmap already written stays on disk.
        val info = InspirationPictureInfo()
        if (saveBitmap(before, info.beforePictureUri)) {
            if (saveBitmap(after, info.afterPictureUri)) {
                if (saveSelfPicture(info)) {
                    selfPictures.add(info)
                    val values = StringBuffer()
                    for (sample in selfPictures) {
                        values.append(sample.pictureId)
                        values.append(",")
                    }
                    // Every id is followed by a comma, so the last character dropped here is
                    // always that trailing comma.
                    val merged = values.substring(0, values.length - 1)
                    prefs.encode("inspiration_self_key", merged)
                    prefs.commit()
                    return info
                }
            }
        }

        return null
    }

    @SuppressLint("ApplySharedPref")
    fun nextPicture(): InspirationPictureInfo {
        // The index advances before the read, so the first call after a fresh start at index 0
        // returns the second entry.
        playIndex++
        if (playIndex < playlist.size) {
            saveIndex()
        } else {
            // Past the end, the playlist gets a new order and restarts at index 0, which is then
            // the entry returned.
            resetPlaylist()
        }
        val name = playlist[playIndex]
        val data = pictureMap[name]
        // A playlist name with no asset entry triggers a new order, and a random asset picture is
        // returned instead.
        if (data == null) {
            resetPlaylist()
            return pictureMap.values.toList()[(Math.random() * pictureMap.size).toInt()].also {
                it.likes = computeLikes(it)
                it.rate = computeRate(it)
            }
        } else {
            data.likes = computeLikes(data)
            data.rate = computeRate(data)
            return data
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveSelfPicture(pictureInfo: InspirationPictureInfo): Boolean {
        // MMKV stores the info as a Parcelable under its pictureId, and commit runs only after a
        // successful encode.
        return prefs.encode(pictureInfo.pictureId, pictureInfo).let {
            if (it) {
                prefs.commit()
            }
            it
        }
    }

    private fun loadPictureMap(): Map<String, InspirationPictureInfo> {
        val stream = PhotoApplication.instance
            .assets.open("inspiration/inspiration.json")
        val config = Klaxon().apply {
            converter(jsonConverter)
        }
        val obj = stream.use {
            Parser.default(config.pathMatchers, null,
                false).parse(it) as JsonObject
        }
        // The converter's map comes back through Klaxon, and a null result becomes an empty map.
        return config.fromJsonObject(obj,  Map::class.java, Map::class) as Map<String, InspirationPictureInfo>? ?: emptyMap()
    }

    private fun loadSelfPictures(): MutableList<InspirationPictureInfo> {
        return arrayListOf<InspirationPictureInfo>().apply {
            val values = prefs.decodeString("inspiration_self_key")
            // Empty pieces are not filtered here; any name without a stored entry, including an
            // empty one, is skipped by containsKey.
            val valueNames = (if (values== null) emptyList<String>() else
                values.split(","))
            for (name in valueNames) {
                if (prefs.containsKey(name)) {
                    val sample: InspirationPictureInfo = prefs.decodeParcelable(name, InspirationPictureInfo::class.java)!!
                    add(sample)
                }
            }
        }
    }

    private fun resetPlaylist() {
        // The current playlist is reordered rather than rebuilt from pictureMap.
        this.playlist = RandomUtils.INSTANCE.shuffle(playlist)
        this.playIndex = 0
        saveIndex()
        savePlaylist()
    }

    /**
     * Warms Glide's cache for the next count entries after playIndex and stops at the list end.
     * For example, count 3 at index 8 of 10 preloads only index 9.
     */
    fun preloadPictures(count: Int) {
        for (i in 1..count) {
            if (playIndex + i >= playlist.size) {
                return
            }
            pictureMap[playlist[playIndex + i]]?.run {
                Glide.with(PhotoApplication.instance)
                        .load(beforePictureUri).preload()
                Glide.with(PhotoApplication.instance)
                        .load(afterPictureUri).preload()
                Glide.with(PhotoApplication.instance)
                    .load(userAvatarUri).preload()
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun saveIndex() {
        prefs.encode("inspiration_index_key", playIndex)
    }

    @SuppressLint("ApplySharedPref")
    private fun savePlaylist() {
        // Every name, including the last, is followed by a comma; the init block filters out the
        // resulting empty piece.
        val values = StringBuffer()
        for (name in playlist) {
            values.append(name)
            values.append(",")
        }
        prefs.encode("inspiration_list_key", values.toString())
        prefs.commit()
    }

    private class PictureJsonConverter : Converter {

        /**
         * Keeps the JSON key order. Entries whose value is not an object, or that lack a string
         * user, are skipped, and from is optional.
         */
        override fun fromJson(jv: JsonValue): Any? {
            val pictureMap = LinkedHashMap<Any?, Any?>()
            val jsonMap = jv.obj
            val entryArray = jsonMap?.entries ?: emptySet()
            for (entry in entryArray) {
                if (entry.value is JsonObject) {
                    val data = entry.value as JsonObject
                    val user = data["user"]
                    val from = data["from"]
                    if (user is String) {
                        val info = InspirationPictureInfo(entry.key, user, true)
                        if (from is String) {
                            info.from = from
                        }
                        pictureMap[entry.key] = info
                    }
                }
            }
            return pictureMap
        }

        /**
         * Limits this converter to Map targets, which is the class that loadPictureMap asks for.
         */
        override fun canConvert(cls: Class<*>): Boolean {
            return cls == Map::class.java
        }

        /** Only reading is needed; written back as a plain object of the entries. */
        override fun toJson(value: Any): String = JsonObject((value as Map<*, *>).mapKeys { it.key.toString() }).toJsonString()
    }

    private fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
        try {
            val file = File(path)
            // Parent folders are created only when they are missing; otherwise FileOutputStream
            // creates the file itself.
            file.parentFile?.takeIf { !it.exists() }?.run {
                mkdirs()
                file.createNewFile()
            }
            val fileOutputStream = FileOutputStream(file)
            try {
                // Writes a quality-100 JPEG. The stream closes in finally even if compress throws,
                // and only an IOException turns into false.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
            return true
        } catch (e: IOException) {
            Log.d("inspiration", "saveBitmap: " + e.message)
        }

        return false
    }

    //点赞数在延迟时间之后沿反正切曲线增长
    fun computeLikes(info: InspirationPictureInfo): Int {
        // Pictures from others get a new random count from 500 to 4999 on each call.
        if (info.fromOther) {
            return (500 + Math.random() * 4500).toInt()
        }

        val now = System.currentTimeMillis() / 1000
        val timeDiff = now - info.publishTime

        val delayTime = info.delayTime
        val speedSeed = info.speedSeed
        val powerSeed = info.powerSeed

        // For example, speedSeed 0.5 gives speed 1.0 and powerSeed 0.5 gives top = (0.25 + 0.5) *
        // 2000 = 1500. At 43200 s after publishing, once past the delay, calcValue is 43200 and
        // atan(1) / atan(10) ≈ 0.534, giving about 801 likes. From 432000 s onward the count stays
        // at top, which ranges from 1000 to 3000.
        val likeCount = if (timeDiff < delayTime) {
            0
        } else {
            val speed = 0.5 + min(1.0, max(0.0, speedSeed))
            val top = (Math.pow(min(1.0, max(0.0, powerSeed)), 2.0) + 0.5) * 2000
            // Rounds the scaled time down to a multiple of 5.
            val calcValue = floor(timeDiff * speed / 5) * 5
            val maxValue = 86400 * 5
            if (calcValue >= maxValue) {
                top.toInt()
            } else {
                (atan(calcValue * 10.0f / maxValue) / atan(10.0f) * top).toInt()
            }
        }
        // The user's own like adds one on top of the curve.
        return if (info.likeSelf) {
            likeCount + 1
        } else {
            likeCount
        }
    }

    //用户评分正弦曲线波动
    fun computeRate(info: InspirationPictureInfo): Float {
        if (info.fromOther) {
            // Pictures from others get a random rate from 1.1 up to just under 4.6.
            return (1.1 + Math.random() * 3.5).toFloat()
        }

        val likeCount = computeLikes(info)
        if (likeCount <= 0) {
            return 0f
        }

        val startRate = info.startRate
        val endRate = info.endRate
        val speedSeed = info.speedSeed
        val waveSeed = info.waveSeed
        val powerSeed = info.powerSeed

        if (likeCount <= 0) {
            return 0.0f
        }

        // With exactly one like, the start rate is returned without the 1..5 clamp.
        if (likeCount == 1) {
            return startRate.toFloat()
        }

        val speedFactor = 0.5 + min(1.0, max(0.0, speedSeed))
        val phaseOffset = 0.5 + min(1.0, max(0.0, waveSeed)) - 1
        val wavePower = 0.5 + min(1.0, max(0.0, powerSeed))
        // The rate moves from a seed-shifted start toward endRate as likes grow, and reaches
        // endRate at 2000 likes. For example, startRate 3, endRate 4, waveSeed and powerSeed 0.5
        // (offset 0) and 1000 likes give 3.5.
        val calcRate = startRate + wavePower * phaseOffset + min(1.0f, likeCount / 2000.0f) * (endRate - (startRate + wavePower * phaseOffset))
        // The wave has an amplitude of 0.3 and a period of 20 likes. At 1000 likes with speedSeed
        // 0.5 the sine argument is 2π·51, so the wave adds 0. The sum is then clamped to the range
        // 1 to 5.
        val waveValue = 0.3 * sin(PI * 2 * ((likeCount / 20.0f) + speedFactor))

        return min(5.0f, max(1.0f, (calcRate + waveValue).toFloat()))
    }
}
