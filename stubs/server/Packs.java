/*
 * Stand-in for the resource host and the remote-config catalogue, part of the replacement server PhotoServer:
 * the catalogue lists one plain element of each type the editor asks for (a second glitch, in a group of its
 * own, is the one effect unlocked by a reward video; a third filter and a second sticker, each in a group of its
 * own, are Pro; templates of both kinds the template page opens: two whose
 * photo goes through the portrait page, one cut-out whose photo comes from the picker, in the group the editor's
 * portrait cut-out is offered; collage layouts for one to nine photos), the ad chances' slots, the exit, edit-discard and rate surveys, the daily
 * notification and the test groups by user token; the app ships the same config as its bundled file. Each pack
 * under /res/ProductData/<Type>/... is built in memory when asked for (a template zip with its template.json, a
 * collage layout, a lookup table, frame, brush, glitch and live-sticker zips, a font of this machine); every other
 * picture (previews, inspiration, TormeFen, lucky game) is a placeholder of one solid shape.
 */
package server;

import com.elmerio.photoeditor.PhotoApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Packs {
    /** Element names end in digits that the app strips to find the folder (Warm01 -> Warm). */
    private static final String CATALOGUE = """
            {"Template": [{"Name": "Tpl01", "ShowName": "Basic", "Portrait": false, "Type": "all", "Square": false,
                "Priority": 1, "PreviewColor": "#5b8def", "MinVersion": 0}, {"Name": "Tpl02", "ShowName": "Two",
                "Portrait": false, "Type": "all", "Square": false, "Priority": 1, "PreviewColor": "#60c080", "MinVersion": 0},
                {"Name": "Cut01", "ShowName": "Cut", "Portrait": true, "Type": "cut", "Square": false, "Priority": 1,
                "PreviewColor": "#e0a060", "MinVersion": 0}],
             "TemplateGroup": [{"GroupName": "Basic", "GroupWeight": 1, "TemplateList": ["Tpl01", "Tpl02"]}],
             "TemplateCutoutGroup": [{"GroupName": "Cut", "GroupWeight": 1, "TemplateList": ["Cut01"]}],
             "TemplateShow": {"version": "1", "TemplateList": ["Tpl01", "Tpl02", "Cut01"]},
             "TemplateTag": [{"TagName": "Simple", "TagWeights": 1, "TagList": [{"Name": "Tpl01", "Weights": 1},
                {"Name": "Tpl02", "Weights": 2}]}],
             "Collage": [{"Name": "Grid1_01", "ShowName": "One", "TemplateType": "normal", "ShapeCount": 1},
                {"Name": "Grid2_01", "ShowName": "Two", "TemplateType": "normal", "ShapeCount": 2},
                {"Name": "Grid3_01", "ShowName": "Three", "TemplateType": "normal", "ShapeCount": 3},
                {"Name": "Grid4_01", "ShowName": "Four", "TemplateType": "normal", "ShapeCount": 4},
                {"Name": "Cells2_01", "ShowName": "Two", "TemplateType": "normal", "ShapeCount": 2},
                {"Name": "Cells3_01", "ShowName": "Three", "TemplateType": "normal", "ShapeCount": 3},
                {"Name": "Cells5_01", "ShowName": "Five", "TemplateType": "normal", "ShapeCount": 5},
                {"Name": "Cells6_01", "ShowName": "Six", "TemplateType": "normal", "ShapeCount": 6},
                {"Name": "Cells7_01", "ShowName": "Seven", "TemplateType": "normal", "ShapeCount": 7},
                {"Name": "Cells8_01", "ShowName": "Eight", "TemplateType": "normal", "ShapeCount": 8},
                {"Name": "Cells9_01", "ShowName": "Nine", "TemplateType": "normal", "ShapeCount": 9}],
             "CollageGroup": [{"Name": "One", "ShowName": "One", "ShapeCount": 1, "CollageList": ["Grid4_01", "Grid1_01"]},
                {"Name": "Two", "ShowName": "Two", "ShapeCount": 2, "CollageList": ["Cells2_01", "Grid2_01"]},
                {"Name": "Three", "ShowName": "Three", "ShapeCount": 3, "CollageList": ["Cells3_01", "Grid3_01"]},
                {"Name": "Four", "ShowName": "Four", "ShapeCount": 4, "CollageList": ["Grid4_01"]},
                {"Name": "Five", "ShowName": "Five", "ShapeCount": 5, "CollageList": ["Cells5_01"]},
                {"Name": "Six", "ShowName": "Six", "ShapeCount": 6, "CollageList": ["Cells6_01"]},
                {"Name": "Seven", "ShowName": "Seven", "ShapeCount": 7, "CollageList": ["Cells7_01"]},
                {"Name": "Eight", "ShowName": "Eight", "ShapeCount": 8, "CollageList": ["Cells8_01"]},
                {"Name": "Nine", "ShowName": "Nine", "ShapeCount": 9, "CollageList": ["Cells9_01"]}],
             "CollageShow": [{"Name": "One", "FocusList": ["Grid4_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Two", "FocusList": ["Cells2_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Three", "FocusList": ["Cells3_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Four", "FocusList": ["Grid4_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Five", "FocusList": ["Cells5_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Six", "FocusList": ["Cells6_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Seven", "FocusList": ["Cells7_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Eight", "FocusList": ["Cells8_01"], "RandomFlag": 0, "TestGroups": []},
                {"Name": "Nine", "FocusList": ["Cells9_01"], "RandomFlag": 0, "TestGroups": []}],
             "Filter": [{"Name": "Warm01", "ShowName": "Warm"}, {"Name": "Cool01", "ShowName": "Cool"},
                {"Name": "Mono01", "ShowName": "Mono"}],
             "FilterGroup": [{"Name": "Tone", "ShowName": "Tone", "AbbrName": "T", "BarColor": "#e0a060",
                "FilterList": ["Warm01", "Cool01"]}, {"Name": "Mono", "ShowName": "Mono", "AbbrName": "M",
                "BarColor": "#808080", "FilterList": ["Mono01"]}],
             "FilterShow": {"editFilterGroup": ["Tone", "Mono"]},
             "Font": [{"Name": "Sans01", "ShowName": "Sans", "Format": "ttf"}],
             "FontShow": {"editFontGroup": ["Sans01"]},
             "Sticker": [{"Name": "Dot01", "ShowName": "Dot"}, {"Name": "Heart01", "ShowName": "Heart"}],
             "StickerGroup": [{"Name": "Dot", "ShowName": "Dot", "StickerList": ["Dot01"]},
                {"Name": "Heart", "ShowName": "Heart", "StickerList": ["Heart01"]}],
             "StickerShow": {"editStickerGroup": ["Dot", "Heart"]},
             "Background": [{"Name": "Plain01"}],
             "BackgroundGroup": [{"Name": "Plain", "ShowName": "Plain", "BackgroundList": ["Plain01"]}],
             "BackgroundShow": {"editBackgroundGroup": ["Plain"]},
             "Frame": [{"Name": "Ring01", "ShowName": "Ring"}],
             "FrameGroup": [{"Name": "Ring", "ShowName": "Ring", "FrameList": ["Ring01"]}],
             "FrameShow": {"editFrameGroup": ["Ring"]},
             "Glitch": [{"Name": "vhs2", "ShowName": "VHS"}, {"Name": "neon1", "ShowName": "Neon"}],
             "GlitchGroup": [{"Name": "vhs", "ShowName": "VHS", "BarColor": "#c060e0", "GlitchList": ["vhs2"]},
                {"Name": "neon", "ShowName": "Neon", "BarColor": "#60b0e0", "GlitchList": ["neon1"]}],
             "GlitchShow": {"editGlitchGroup": ["vhs", "neon"]},
             "Blur": [{"Name": "Soft01", "ShowName": "Soft"}],
             "BlurShow": {"editBlurGroup": ["Soft01"]},
             "Brush": [{"Name": "Round01", "AlwaysUp": false}],
             "BrushShow": {"editBrushGroup": ["Round01"]},
             "NewBratanix": [{"Name": "Star01", "ShowName": "Star", "ShowMinVersion": 0}],
             "NewBratanixGroup": [{"Name": "Star", "ShowName": "Star", "BratanixList": ["Star01"]}],
             "NewBratanixShow": {"cameraNewBratanixGroup": ["Star"]},
             "CameraData": {"NewBratanixShow": {"Groups": [{"Name": "Star", "RandomFlag": 0}]},
                "IconUrl": {"CameraBratanix": "/res/CameraData/CameraBratanix.png",
                    "HomeBratanix": "/res/CameraData/HomeBratanix.png"}},
             "ProductDataExtend": {"Subscription": {"ProEffects": {"Filter": ["Cool01", "Mono01"], "Sticker": ["Heart01"]},
                "Template": []},
                "RewardVideo": {"Config": {"Glitch": ["neon1"], "Template": ["Tpl01"]}}},
             "Feature": {"Enhance": {"FreeTimes": 3}},
             "Survey": {"ExitSurvey": {"Title": "Leaving already?", "Text": "Tell us what to make better",
                "RightButton": "Take the survey", "App-Url": "https://survey.example/exit"},
                "DiscardReason": {"Content": "Why?", "Options": ["Too hard", "Not what I wanted"]},
                "RateFeedback": {"Options": ["Too slow", "Too many ads"], "Other": "Something else"}},
             "Notification": {"LocalNotification": {"Content": [{"Target": "bratanix", "Extra": "", "Name": "daily_camera",
                "Title": "New camera effects", "Text": "Try them", "Picture": ""}]}},
             "Settings": [{"Name": "Privacy", "Url": "https://legal.example/privacy.html"},
                {"Name": "Terms", "Url": "https://legal.example/terms.html"}],
             "commitsha": "5e1d2c4a9b7f"}
            """;
    /**
     * Test groups by user token (the app draws its token, 0 to 999, at its first start and keeps it; ConfigParser
     * lays the section of the token's range over the config): tokens 0-499 are in community test group 2, the
     * others stay in group 1, the code's default.
     */
    private static final String TOKENS = """
            {"0-499": {"ABTest": {"community_test": {"community_test": 2}}}}
            """;
    /** The ad chances the app names; "RV_Unlock_" and "Native_<type>_Download" go with every download type. */
    private static final String[] AD_CHANCES = {"Banner_Collage", "Banner_Edit", "Banner_Template", "Banner_TormeFen",
            "Edit_Album", "Collage_Album", "Template_Album", "Interstitial_Camera_Save", "Interstitial_Collage_Save",
            "Interstitial_Enhance_Save", "Interstitial_Photo_Save", "Interstitial_Select_All_Templates",
            "Interstitial_Select_Photo", "Interstitial_Select_Photos_Collage", "Interstitial_Select_Photos_Enhance",
            "Interstitial_Template_Save", "Native_Loading_Remove", "Native_Filter_Feed", "Native_Frames_Feed",
            "Native_Glitch_Feed", "Native_Sticker_Feed", "RV_In_Lucky", "RV_Social_Coin_Task"};
    private static final String[] DOWNLOAD_TYPES = {"filter", "font", "sticker", "glitch", "blur", "bratanix",
            "Background", "Brush", "Frame", "Collage", "Template"};
    /** Fonts of this machine, the first one found is served: the app's own, else a system font. */
    private static final String[] FONTS = {"src/main/res/font/montserrat.ttf",
            "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"};

    private final Map<String, Integer> collageCells = new TreeMap<>();

    Packs() {
        for (JsonElement collage : JsonParser.parseString(CATALOGUE).getAsJsonObject().getAsJsonArray("Collage")) {
            JsonObject entry = collage.getAsJsonObject();
            collageCells.put(entry.get("Name").getAsString(), entry.get("ShapeCount").getAsInt());
        }
    }

    /**
     * The catalogue as served from the given base address: icon paths made whole, the ad chances mapped, and its
     * fingerprint added.
     */
    static JsonObject catalogue(String base) {
        JsonObject catalogue = JsonParser.parseString(CATALOGUE).getAsJsonObject();
        JsonObject icons = catalogue.getAsJsonObject("CameraData").getAsJsonObject("IconUrl");
        for (String key : icons.keySet()) icons.addProperty(key, base + icons.get(key).getAsString());
        catalogue.add("AdMappings", adMappings());
        catalogue.addProperty("fingerprint", PhotoServer.md5(catalogue + TOKENS));
        return catalogue;
    }

    /** Each ad chance mapped to the key of its slot (AdPlacements) by its first word; an album's banner is the small one. */
    private static JsonObject adMappings() {
        List<String> chances = new ArrayList<>(Arrays.asList(AD_CHANCES));
        for (String type : DOWNLOAD_TYPES) {
            chances.add("RV_Unlock_" + type);
            chances.add("Native_" + type + "_Download");
        }
        JsonObject mappings = new JsonObject();
        for (String chance : chances) {
            mappings.addProperty(chance, switch (chance.substring(0, chance.indexOf('_'))) {
                case "RV" -> "RewardVideo";
                case "Interstitial" -> "NormalInterstitial";
                case "Native" -> "Native";
                case "Banner" -> "Banner";
                default -> "BannerSmall";
            });
        }
        return mappings;
    }

    /**
     * The config the app ships (assets/sparkle_config.dat), read until its first fetch succeeds: the catalogue of
     * the server at its default address, under the fingerprint "bundled".
     */
    static byte[] bundledConfig() {
        JsonObject catalogue = catalogue(PhotoApplication.DEFAULT_SERVER_URL);
        catalogue.addProperty("fingerprint", "bundled");
        return encodedConfig(catalogue);
    }

    /**
     * The config file: 9 header bytes, then AES-256/ECB/PKCS7 of the gzipped JSON (the catalogue and the test
     * groups), key byte i = i*i % 255.
     */
    static byte[] encodedConfig(JsonObject catalogue) {
        try {
            JsonObject file = new JsonObject();
            file.add("config", catalogue);
            file.add("tokens", JsonParser.parseString(TOKENS));
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(file.toString().getBytes(StandardCharsets.UTF_8));
            }
            byte[] key = new byte[32];
            for (int i = 0; i < 32; i++) key[i] = (byte) (i * i % 255);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write("SPARKLE\0\1".getBytes(StandardCharsets.ISO_8859_1));
            out.write(cipher.doFinal(zipped.toByteArray()));
            return out.toByteArray();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GET under /res/: ProductData/<Type>/[<prefix>/]<name>/<file>, or any other picture. */
    PhotoServer.Reply serve(String path) throws IOException {
        String[] parts = path.split("/");
        String file = parts[parts.length - 1];
        String type = parts.length > 3 && parts[2].equals("ProductData") ? parts[3] : "";
        String name = parts[parts.length - 2];
        if (file.equals(name + ".zip")) {
            switch (type) {
                case "Template": return zip(templatePack(name));
                case "Frame": return zip(framePack(name));
                case "Brush": return zip(brushPack(name));
                case "Glitch": return zip(glitchPack(name));
                case "NewBratanix": return zip(liveStickerPack(name));
                default: return null;
            }
        }
        if (type.equals("Collage") && file.equals(name + ".json")) {
            Integer cells = collageCells.get(name);
            return cells == null ? null : new PhotoServer.Reply(200, "application/json", collageLayout(cells));
        }
        if (file.equals(name + "_lookup.png")) return image(lookupTable(color(name), 0.25f));
        if (type.equals("Font") && (file.endsWith(".ttf") || file.endsWith(".otf"))) {
            for (String font : FONTS) {
                if (new File(font).isFile()) return new PhotoServer.Reply(200, "font/ttf", Files.readAllBytes(new File(font).toPath()));
            }
            return null;
        }
        if (file.equals(name + ".png") && type.equals("Sticker")) return image(shape(name, 256, 256, false));
        if (file.equals(name + ".png") && type.equals("Background")) return image(shape(name, 1080, 1080, true));
        String base = file.substring(0, Math.max(0, file.lastIndexOf('.')));
        String extension = file.substring(base.length());
        if (!extension.matches("\\.(png|webp|jpg|gif)")) return null;
        boolean tall = type.equals("Template");
        BufferedImage placeholder = shape(name + "/" + base, tall ? 600 : 200, tall ? 800 : 200, true);
        if (extension.equals(".gif")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(placeholder, "gif", out);
            return new PhotoServer.Reply(200, "image/gif", out.toByteArray());
        }
        return image(placeholder);
    }

    /** A template of one background and one picture cell where the user's photo goes. */
    private Map<String, byte[]> templatePack(String name) throws IOException {
        Map<String, byte[]> entries = new TreeMap<>();
        entries.put("template.json", ("{\"width\": 600, \"height\": 800, \"usePictureAsBoard\": false, \"layer\": ["
                + "{\"type\": \"background\", \"operation\": [{\"type\": \"sticker\", \"path\": \"background.png\", "
                + corners(0, 0, 600, 800) + "}]},"
                + "{\"type\": \"picture\", \"operation\": [{\"type\": \"picture\", \"path\": \"picture.png\", "
                + "\"maskPath\": \"mask.png\", \"alpha\": 1.0, " + corners(60, 60, 540, 740) + "}]}], \"filter\": []}")
                .getBytes(StandardCharsets.UTF_8));
        entries.put("background.png", PhotoServer.png(shape(name, 600, 800, true)));
        entries.put("picture.png", PhotoServer.png(fill(480, 680, new Color(0xd0d0d0))));
        entries.put("mask.png", PhotoServer.png(fill(480, 680, Color.WHITE)));
        return entries;
    }

    private static String corners(int left, int top, int right, int bottom) {
        return String.format("\"leftTop\": {\"x\": %d, \"y\": %d}, \"rightTop\": {\"x\": %d, \"y\": %d}, "
                + "\"rightBottom\": {\"x\": %d, \"y\": %d}, \"leftBottom\": {\"x\": %d, \"y\": %d}",
                left, top, right, top, right, bottom, left, bottom);
    }

    /** A frame of one front layer: a coloured border around a clear middle, drawn over the picture. */
    private Map<String, byte[]> framePack(String name) throws IOException {
        BufferedImage border = new BufferedImage(600, 600, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = border.createGraphics();
        g.setColor(color(name));
        g.setStroke(new BasicStroke(60));
        g.drawRect(30, 30, 540, 540);
        g.dispose();
        Map<String, byte[]> entries = new TreeMap<>();
        entries.put("frame.json", ("{\"version\": \"1\", \"name\": \"" + name + "\", \"width\": 600, \"height\": 600, "
                + "\"left\": 0, \"right\": 0, \"top\": 0, \"bottom\": 0, \"adjust\": -1, \"layer\": [{\"type\": \"front\", "
                + "\"name\": \"frame.png\", \"width\": 600, \"height\": 600, \"left\": 0, \"right\": 0, \"top\": 0, "
                + "\"bottom\": 0, \"adjust\": -1}]}").getBytes(StandardCharsets.UTF_8));
        entries.put("frame.png", PhotoServer.png(border));
        return entries;
    }

    /** A brush stamping one round dot. */
    private Map<String, byte[]> brushPack(String name) throws IOException {
        Map<String, byte[]> entries = new TreeMap<>();
        entries.put("brush.json", ("{\"name\": \"" + name + "\", \"units\": [{\"name\": \"dot.png\", \"next_distance\": 40}], "
                + "\"alwaysUp\": false, \"max_scale\": 1.5, \"min_scale\": 0.5, \"version\": \"1\"}")
                .getBytes(StandardCharsets.UTF_8));
        entries.put("dot.png", PhotoServer.png(shape(name, 64, 64, false)));
        return entries;
    }

    /**
     * A glitch: two overlays, their masks and two lookup tables, in a folder named after it: each file that
     * GlitchFactory reads for a name it builds from a pack (vhs2 the overlays and tables, neon1 the masks and a table).
     */
    private Map<String, byte[]> glitchPack(String name) throws IOException {
        Map<String, byte[]> entries = new TreeMap<>();
        Color color = color(name);
        Color opposite = new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
        String prefix = name + "/" + name;
        entries.put(prefix + "_overlay1.png", PhotoServer.png(stripes(color, 0)));
        entries.put(prefix + "_overlay2.png", PhotoServer.png(stripes(opposite, 16)));
        entries.put(prefix + "_mask1.png", PhotoServer.png(fill(512, 512, Color.WHITE)));
        entries.put(prefix + "_mask2.png", PhotoServer.png(fill(512, 512, Color.WHITE)));
        entries.put(prefix + "_lut1.png", PhotoServer.png(lookupTable(color, 0.3f)));
        entries.put(prefix + "_lut2.png", PhotoServer.png(lookupTable(opposite, 0.3f)));
        return entries;
    }

    /** A live sticker of one layer with one frame, stored as <layer>/<layer>_000.png. */
    private Map<String, byte[]> liveStickerPack(String name) throws IOException {
        Map<String, byte[]> entries = new TreeMap<>();
        entries.put(name + ".json", ("{\"version\": 1.0, \"layers\": [{\"name\": \"" + name + "\", \"frameCount\": 1, "
                + "\"frameIntervalMillis\": 50, \"alpha\": 1.0, \"width\": 200, \"height\": 200, "
                // The face point the sticker turns about, and the two it scales between (StickerLayer needs them).
                + "\"rotateCenterPoints\": [{\"index\": 46, \"x\": 100, \"y\": 100}], \"horizontalScalePoints\": "
                + "[{\"index\": 0, \"x\": 0, \"y\": 100}, {\"index\": 32, \"x\": 200, \"y\": 100}]}], \"filters\": []}")
                .getBytes(StandardCharsets.UTF_8));
        entries.put(name + "/" + name + "_000.png", PhotoServer.png(shape(name, 200, 200, false)));
        return entries;
    }

    /** Cells side by side in a grid of as many columns as the square root asks; the last row's cells widen. */
    private static byte[] collageLayout(int cells) {
        int columns = (int) Math.ceil(Math.sqrt(cells)), rows = (cells + columns - 1) / columns;
        StringBuilder shapes = new StringBuilder();
        for (int row = 0, cell = 0; row < rows; row++) {
            int inRow = Math.min(columns, cells - cell);
            for (int column = 0; column < inRow; column++, cell++) {
                double left = (double) column / inRow, right = (double) (column + 1) / inRow;
                double top = (double) row / rows, bottom = (double) (row + 1) / rows;
                shapes.append(shapes.length() == 0 ? "" : ", ").append(String.format(java.util.Locale.ROOT,
                        "[[%.4f, %.4f], [%.4f, %.4f], [%.4f, %.4f], [%.4f, %.4f]]",
                        left, top, right, top, right, bottom, left, bottom));
            }
        }
        return ("{\"shapes\": [" + shapes + "]}").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A 512x512 lookup table, 8x8 tiles of 64x64: blue picks the tile, red and green the place in it. Each
     * colour is moved toward the tint by the given share.
     */
    private static BufferedImage lookupTable(Color tint, float share) {
        BufferedImage lut = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        for (int blue = 0; blue < 64; blue++) for (int red = 0; red < 64; red++) for (int green = 0; green < 64; green++) {
            int r = mix(red * 255 / 63, tint.getRed(), share), g = mix(green * 255 / 63, tint.getGreen(), share),
                    b = mix(blue * 255 / 63, tint.getBlue(), share);
            lut.setRGB(blue % 8 * 64 + red, blue / 8 * 64 + green, r << 16 | g << 8 | b);
        }
        return lut;
    }

    private static int mix(int value, int toward, float share) {
        return Math.round(value + (toward - value) * share);
    }

    private static BufferedImage stripes(Color color, int offset) {
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        for (int y = offset; y < 512; y += 32) g.fillRect(0, y, 512, 8);
        g.dispose();
        return image;
    }

    /** The colour of a name: a hue taken from its hash, so that different names look different. */
    private static Color color(String name) {
        return Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
    }

    /** One solid shape in the name's colour: a disc, on a light fill or on a clear ground. */
    private static BufferedImage shape(String name, int width, int height, boolean filled) {
        BufferedImage image = filled ? fill(width, height, color(name).brighter())
                : new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(filled ? color(name).darker() : color(name));
        int size = Math.min(width, height) * 3 / 4;
        g.fillOval((width - size) / 2, (height - size) / 2, size, size);
        g.dispose();
        return image;
    }

    private static BufferedImage fill(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    private static PhotoServer.Reply image(BufferedImage image) throws IOException {
        return new PhotoServer.Reply(200, "image/png", PhotoServer.png(image));
    }

    private static PhotoServer.Reply zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return new PhotoServer.Reply(200, "application/zip", out.toByteArray());
    }
}
