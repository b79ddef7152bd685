/*
 * Keeps a filters JSON array together with the sticker file path, and derives from that path the
 * folder where filter images are expected.
 */
package app.sticker.filter;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

import app.sticker.parser.StickerParser;
import kotlin.jvm.internal.Intrinsics;

public final class FilterParams implements StickerParser<List<FilterItem>> {
    /**
     * Null when the sticker file has no filters array; the parser then builds no filter items.
     */
    public final JSONArray filters;
    public final String filePath;
    public final String folderPath;

    public FilterParams(JSONArray filters, String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filters = filters;
        this.filePath = filePath;
        String path = this.filePath;
        // 去掉文件名，只保留所在目录
        if (path.length() > 0) {
            int index = path.lastIndexOf('/');
            if (index > -1 && index < path.length()) {
                path = path.substring(0, index);
            }
        }

        // For /data/s/sticker.json this gives /data/s/filter/ when File.separator is '/'. The
        // trailing separator lets callers append an image name directly.
        this.folderPath = (new StringBuilder(path)).append(File.separator).append("filter").append(File.separator).toString();
    }

}
