/*
 * Reads a sticker JSON file into a StickerData made of layers, filters, a version number and a
 * readiness flag. parse loads the whole file as text and builds one StickerLayer per object in the
 * layers array with help from a LayerParser. It then builds LookupFilter or GlitchFilter items
 * from the filters array, resolving image paths against the folder that FilterParams derives from
 * the same file path. Next it asks the layers whether all their frames are present and folds the
 * answers into one flag. Any exception, checked or not, leaves parse unchanged through the private
 * rethrow helper.
 */
package app.sticker.parser;

import android.util.Log;

import app.sticker.filter.FilterItem;
import app.sticker.filter.FilterParams;
import app.sticker.filter.GlitchFilter;
import app.sticker.filter.LookupFilter;
import sticker.layer.Layer;
import sticker.layer.LayerInfo;
import sticker.layer.LayerParser;
import sticker.layer.StickerLayer;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播贴纸解析器，读取贴纸 json 文件并解析为 StickerData 对象。
 */
public final class BrataNixInfoParser implements StickerParser<StickerData> {
    /**
     * Path of the sticker JSON file, fixed at construction; each parse call reads the file again,
     * so nothing is cached between calls.
     */
    public final String jsonPath;

    public BrataNixInfoParser(String brataNixJsonPath) {
        Intrinsics.checkNotNullParameter(brataNixJsonPath, "brataNixJsonPath");
        this.jsonPath = brataNixJsonPath;
    }

    /**
     * Builds a new StickerData on every call. An absent path, a path that is not a regular file,
     * or a read error after opening all yield StickerData.Companion.create() rather than an
     * exception. A failure to open the file, or JSON text that does not parse, throws.
     */
    public StickerData parse() {
        try {
            Log.d("BrataNixInfoParser", "parse: ======> start");
            File stickerJsonFile = new File(this.jsonPath);
            String string = null;
            // Only regular files are read; directories and missing paths leave string null and
            // fall through to the default result.
            if (stickerJsonFile.isFile()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(stickerJsonFile)));
                StringBuilder builder = new StringBuilder();
                try {
                    // readLine strips line terminators, so '\n' is appended after every line; the
                    // text always ends with a newline, which the JSON parser treats as whitespace.
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        builder.append(line);
                        builder.append('\n');
                    }
                    string = builder.toString();
                } catch (IOException e) {
                    // 读取失败时按无内容处理
                    string = null;
                } finally {
                    // Closing in finally releases the file after both success and read error; a
                    // close failure is ignored so it cannot replace a string already built.
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Only null is checked here: an opened file whose text is not a JSON object goes on to
            // the JSONObject constructor and fails there.
            if (string == null) {
                return StickerData.Companion.create();
            } else {
                // A JSONException from malformed text is caught by the outer handler and rethrown
                // unchanged, although parse declares no checked exception.
                JSONObject jsonObj = new JSONObject(string);
                // org.json yields NaN when version is absent or not numeric, and that NaN is
                // passed into StickerData as it is.
                double version = jsonObj.optDouble("version");
                JSONArray layersArray = jsonObj.optJSONArray("layers");
                String layerPath = stickerJsonFile.getPath();
                Intrinsics.checkNotNullExpressionValue(layerPath, "stickerJsonFile.path");
                // The JSON file's own path goes to LayerParser, and every StickerLayer built below
                // receives that parser's getStickerFilePath result.
                LayerParser layerParser = new LayerParser(layersArray, layerPath);
                List<Layer> layers = new ArrayList<>();
                Log.d("LayerParser", "parse: start ===>");
                // The loop runs only when the LayerParser holds a non-null array; otherwise layers
                // stays empty and the readiness flag below stays true.
                if (layerParser.getJsonArray() != null) {
                    Log.d("LayerParser", "parse: start ===>");
                    int length = layerParser.getJsonArray().length();
                    for (int i = 0; i < length; i++) {
                        Object item = layerParser.getJsonArray().get(i);
                        // Entries that are not JSON objects, such as numbers or nested arrays, are
                        // skipped without a layer or a log line.
                        if (item instanceof JSONObject) {
                            JSONObject layerObj = (JSONObject) item;
                            LayerInfo info = new LayerInfo();
                            // Each JSON key is copied into a LayerInfo field chosen here, not
                            // matched by name (delayMillis feeds anchorType, loopCount feeds
                            // height), so renaming either side means editing this block. Absent
                            // keys fall back to org.json defaults: 0 for optInt, false for
                            // optBoolean and an empty string for optString.
                            info.layoutName = layerObj.optString("name");
                            info.frameCount = layerObj.optInt("frameCount");
                            info.anchorType = layerObj.optInt("delayMillis");
                            // These explicit fallbacks differ from the zero defaults: a missing
                            // frameIntervalMillis gives 50, a missing alpha gives 1.0 before
                            // narrowing to float, and imageScale gives 0.0.
                            info.frameIndex = layerObj.optInt("frameIntervalMillis", 50);
                            info.scale = (float) layerObj.optDouble("alpha", 1.0);
                            info.anchorSource = layerObj.optInt("fillType");
                            info.offsetY = layerObj.optInt("height");
                            info.offsetX = layerObj.optInt("width");
                            info.zone = layerObj.optInt("layerType");
                            info.height = layerObj.optInt("loopCount");
                            info.loopAnimation = layerObj.optBoolean("shouldTranslate");
                            info.locked = layerObj.optBoolean("shouldScale");
                            info.hasHeadAnimation = layerObj.optBoolean("shouldRotate");
                            info.mirrorHorizontal = layerObj.optBoolean("shouldDepth");
                            info.flipHorizontal = layerObj.optBoolean("triggerStop");
                            info.headAction = layerObj.optString("triggerType");
                            info.fixedRatio = layerObj.optDouble("imageScale", 0.0);
                            // Each point or index array is parsed only when its key holds an
                            // array; otherwise the matching LayerInfo field keeps its initial
                            // value.
                            JSONArray horizontalPositionPoints = layerObj.optJSONArray("horizontalPositionPoints");
                            if (horizontalPositionPoints != null) {
                                info.leftCheckPoints = layerParser.parsePoints(horizontalPositionPoints);
                            }
                            JSONArray verticalPositionPoints = layerObj.optJSONArray("verticalPositionPoints");
                            if (verticalPositionPoints != null) {
                                info.rightCheckPoints = layerParser.parsePoints(verticalPositionPoints);
                            }
                            JSONArray horizontalScalePoints = layerObj.optJSONArray("horizontalScalePoints");
                            if (horizontalScalePoints != null) {
                                info.scalePoints = layerParser.parsePoints(horizontalScalePoints);
                            }
                            JSONArray verticalScalePoints = layerObj.optJSONArray("verticalScalePoints");
                            if (verticalScalePoints != null) {
                                // 解析结果不保存
                                layerParser.parsePoints(verticalScalePoints);
                            }
                            JSONArray rotateCenterPoints = layerObj.optJSONArray("rotateCenterPoints");
                            if (rotateCenterPoints != null) {
                                info.anchorPoints = layerParser.parsePoints(rotateCenterPoints);
                            }
                            // The four index keys are looked up exactly as spelled here, with the
                            // Indexs ending, so the JSON files must use that spelling.
                            JSONArray scaleXPointAIndexes = layerObj.optJSONArray("scaleXPointAIndexs");
                            if (scaleXPointAIndexes != null) {
                                info.upperLipIndices = layerParser.parseIndexes(scaleXPointAIndexes);
                            }
                            JSONArray scaleXPointBIndexes = layerObj.optJSONArray("scaleXPointBIndexs");
                            if (scaleXPointBIndexes != null) {
                                info.lowerLipIndices = layerParser.parseIndexes(scaleXPointBIndexes);
                            }
                            JSONArray scaleYPointAIndexes = layerObj.optJSONArray("scaleYPointAIndexs");
                            if (scaleYPointAIndexes != null) {
                                info.leftBrowIndices = layerParser.parseIndexes(scaleYPointAIndexes);
                            }
                            JSONArray scaleYPointBIndexes = layerObj.optJSONArray("scaleYPointBIndexs");
                            if (scaleYPointBIndexes != null) {
                                info.rightBrowIndices = layerParser.parseIndexes(scaleYPointBIndexes);
                            }
                            Log.d("LayerParser", "parseToStickerInfo: parse info end");
                            // Only object entries reach this line, so layers holds one
                            // StickerLayer per object, in array order. The readiness loop below
                            // relies on every element being a StickerLayer.
                            layers.add(new StickerLayer(info, layerParser.getStickerFilePath()));
                        }
                    }
                    Log.d("LayerParser", "parse: ======> end");
                }
                JSONArray filtersArray = jsonObj.optJSONArray("filters");
                String filterPath = stickerJsonFile.getPath();
                Intrinsics.checkNotNullExpressionValue(filterPath, "stickerJsonFile.path");
                // FilterParams trims the file name and appends a filter subfolder, so for
                // /data/s/sticker.json every filter image below resolves under /data/s/filter/
                // when the separator is '/'.
                FilterParams filterParams = new FilterParams(filtersArray, filterPath);
                List<FilterItem> filterItems = new ArrayList<>();
                JSONArray filters = filterParams.filters;
                // A missing filters key leaves filterItems empty.
                if (filters != null) {
                    int length = filters.length();
                    for (int i = 0; i < length; i++) {
                        Object item = filterParams.filters.get(i);
                        if (item instanceof JSONObject) {
                            JSONObject filterObj = (JSONObject) item;
                            String name = filterObj.optString("name");
                            // Names other than lookup and glitch produce no item and no log.
                            if ("lookup".equals(name)) {
                                JSONArray images = filterObj.optJSONArray("images");
                                // Only the first image is used. An images array that exists but is
                                // empty makes get(0) throw a JSONException, which the outer catch
                                // rethrows, failing the whole parse.
                                Object image = images != null ? images.get(0) : null;
                                // The level is stored unclamped; LookupFilter.getIntensity limits
                                // it later, so an intensity of 150 ends up as 1.0.
                                int level = filterObj.optInt("intensity", 0);
                                Log.d("FilterInfoParser",
                                        new StringBuilder("parserLookup: filterImagePath:  ").append(filterParams.folderPath)
                                                .append("  ").append(image).append("  level: ").append(level).toString());
                                // folderPath already ends with a separator, so the image name is
                                // appended with no separator in between.
                                filterItems.add(new LookupFilter(filterParams.folderPath + image, level));
                            } else if ("glitch".equals(name)) {
                                String type = filterObj.optString("type");
                                // All three intensities default to 0 and are packed below as a
                                // Triple in the order intensity, intensityX, intensityY.
                                int intensity = filterObj.optInt("intensity", 0);
                                int intensityX = filterObj.optInt("intensityX", 0);
                                int intensityY = filterObj.optInt("intensityY", 0);
                                List<String> images = new ArrayList<>();
                                JSONArray imagesArray = filterObj.optJSONArray("images");
                                // Every image is resolved against the same filter folder in JSON
                                // order; a missing images array gives an empty list, not null.
                                if (imagesArray != null) {
                                    int count = imagesArray.length();
                                    for (int j = 0; j < count; j++) {
                                        images.add(filterParams.folderPath + imagesArray.get(j));
                                    }
                                }
                                // optString returns a string even when the key is absent, so a
                                // missing type arrives as an empty string and this check passes.
                                Intrinsics.checkNotNullExpressionValue(type, "type");
                                filterItems.add(new GlitchFilter(type, images, new Triple<>(intensity, intensityX, intensityY)));
                            }
                        }
                    }
                }
                Iterator<Layer> iterator = layers.iterator();
                // allFramesReady starts true and, once a layer reports false, stays false without
                // calling hasAllFrames on later layers. For three layers reporting true, false,
                // true, only the first two are asked and the result is false; with no layers it
                // stays true.
                boolean allFramesReady = true;

                boolean ready;
                while (iterator.hasNext()) {
                    Layer layer = iterator.next();
                    if (allFramesReady) {
                        // The cast succeeds because every element was created as a StickerLayer
                        // above; any other Layer type in the list would make it throw
                        // ClassCastException.
                        ready = ((StickerLayer) layer).hasAllFrames();
                    } else {
                        ready = allFramesReady;
                    }
                    allFramesReady = ready;
                }

                Log.d("BrataNixInfoParser", "parse: ======> end");
                // The lists passed here are the same objects filled above, handed over without
                // copying.
                return new StickerData(layers, filterItems, version, allFramesReady);
            }
        } catch (Throwable thrown) {
            // Everything is caught, checked IOException and JSONException included, and the same
            // object is rethrown. The throw keyword is never reached at run time; it only lets the
            // compiler accept that the method ends here.
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable leaves without being wrapped or declared.
        throw (T) thrown;
    }

}
