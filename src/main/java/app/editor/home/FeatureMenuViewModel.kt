/*
 * Builds the ordered list of home editor menu entries once, when the view model is created. The
 * init block reads a list name from the A/B test config, fetches that list's feature names, and
 * maps each name to a HomeEditorMenu with its drawable and MenuType. If the mapped list is empty,
 * a fixed order of menu types is turned into strings and mapped the same way. Both config reads
 * block on ConfigLoader.waitForConfig, so construction waits until the config is loaded.
 */
package app.editor.home

import androidx.lifecycle.ViewModel
import app.bitmap.AbTestTopic
import app.bitmap.getStringRes
import app.billing.BillingUtils
import app.editor.menu.HomeEditorMenu
import app.editor.menu.MenuType
import app.editor.menu.MenuType.*
import app.shape.ShapeStats
import app.template.GlitchRepository
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader

class FeatureMenuViewModel: ViewModel() {

    val menuItems: List<HomeEditorMenu>

    init {
        // "Default" is used only when the topic object has no "ListName" key.
        val listName = getStringOrDefault(AbTestTopic.TopicIDFeatureListTest, "ListName", "Default")
        val featureListType = fetchFeatureList(AbTestTopic.TopicIDFeatureListTest, "FeatureList", listName)
        var items = featureListType.toMenuItems()
        // "Remove" always maps to an item, so this branch is reached only when the fetched list
        // holds no "Remove" entry and no other recognised name.
        if (items.isEmpty()) {
            // Fall back to the built-in menu order when the configured list yields no items
            items = arrayOf(MENU_TEMPLATE, MENU_PORTRAIT, MENU_SPIRAL,
                MENU_FILTER,
                MENU_CROP, MENU_ADJUST,
                MENU_BEAUTY, MENU_ADD_PHOTO, MENU_CUTOUT, MENU_BLUR, MENU_GLITCH,
                MENU_REMOVE, MENU_BRUSH, MENU_STICKER,
                MENU_TEXT, MENU_FRAME,
                MENU_FIT
            ).map {
                // Each type's string resource becomes its text. An entry yields a menu item only
                // if that text exactly equals one of the labels matched in toMenuItems.
                getStringRes(it.stringRes)
            }.toMenuItems()
        }
        menuItems = items

        // The instance is read and discarded, so any effect comes from the getter itself.
        GlitchRepository.instance
    }

    /**
     * Keeps input order and turns duplicate names into duplicate entries. Matching is exact and
     * case-sensitive, and names with no branch, such as "Frame" instead of "Frames", are skipped
     * without error.
     */
    fun List<String>.toMenuItems(): List<HomeEditorMenu> {
        val menuItems: MutableList<HomeEditorMenu> = ArrayList()
        this.forEach {
            when (it) {
                "Template" -> {
                    // ShapeStats.instance() is called before adding the Template, Portrait and
                    // Spiral entries, and its result is not used.
                    ShapeStats.instance()
                    menuItems.add(HomeEditorMenu(R.drawable.menu_inspiration_select, MenuType.MENU_TEMPLATE, it))
                }
                "Add Photo" -> menuItems.add(HomeEditorMenu(R.drawable.menu_add_photo_select, MenuType.MENU_ADD_PHOTO, it))
                "Filter" -> menuItems.add(HomeEditorMenu(R.drawable.menu_filter_select, MenuType.MENU_FILTER, it))
                "Adjust" -> menuItems.add(HomeEditorMenu(R.drawable.menu_adjust_select, MenuType.MENU_ADJUST, it))
                "Beauty" -> menuItems.add(HomeEditorMenu(R.drawable.menu_beauty_select, MenuType.MENU_BEAUTY, it))
                "Portrait" -> {
                    ShapeStats.instance()
                    menuItems.add(HomeEditorMenu(R.drawable.menu_backgroud_changer_select, MenuType.MENU_PORTRAIT, it))
                }
                "Cutout" -> menuItems.add(HomeEditorMenu(R.drawable.menu_cutout_select, MenuType.MENU_CUTOUT, it))
                "Remove" -> menuItems.add(HomeEditorMenu(R.drawable.menu_remove_select, MenuType.MENU_REMOVE, it))
                "Crop" -> menuItems.add(HomeEditorMenu(R.drawable.menu_crop_rotate_select, MenuType.MENU_CROP, it))
                "Sticker" -> menuItems.add(HomeEditorMenu(R.drawable.menu_sticker_select, MenuType.MENU_STICKER, it))
                "Fit" -> menuItems.add(HomeEditorMenu(R.drawable.menu_fit_select, MenuType.MENU_FIT, it))
                "Frames" -> menuItems.add(HomeEditorMenu(R.drawable.menu_frame_select, MenuType.MENU_FRAME, it))
                "Glitch" -> menuItems.add(HomeEditorMenu(R.drawable.menu_glitch_select, MenuType.MENU_GLITCH, it))
                "Text" -> menuItems.add(HomeEditorMenu(R.drawable.menu_editor_text, MenuType.MENU_TEXT, it))
                "Brush" -> menuItems.add(HomeEditorMenu(R.drawable.menu_brush_select, MenuType.MENU_BRUSH, it))
                "Blur" -> menuItems.add(HomeEditorMenu(R.drawable.menu_blur_select, MenuType.MENU_BLUR, it))
                "Spiral" -> {
                    ShapeStats.instance()
                    menuItems.add(HomeEditorMenu(R.drawable.menu_spiral_select, MenuType.MENU_SPIRAL, it))
                }
            }
        }
        return menuItems
    }

    companion object {
        /**
         * A value is returned only when the key is present, so a present key always wins over the
         * default.
         */
        fun getStringOrDefault(topicId: AbTestTopic, name: String, default: String): String {
            ConfigLoader.waitForConfig()
            ConfigLoader.config.getObject("ABTest").getObject(topicId.value).let {
                if (it.containsKey(name)) {
                    return it.getString(name)
                }
            }
            return default
        }

        /**
         * Non-string array entries are dropped. For example, ["Filter", 3, "Crop"] gives
         * ["Filter", "Crop"], plus "Remove" at the end if the version check passes.
         */
        fun fetchFeatureList(topicId: AbTestTopic, key: String, name: String): List<String> {
            ConfigLoader.waitForConfig()
            ConfigLoader.config.getObject("ABTest").getObject(topicId.value).getObject(key).getArray(name).let {
                var containRemove = false
                val targetList: MutableList<String> = ArrayList()

                for (obj in it) {
                    if (obj is String) {
                        targetList.add(obj)
                    }
                    // Only a String equal to "Remove" sets the flag, so a "Remove" already in the
                    // config is never appended twice.
                    if (obj == "Remove") {
                        containRemove = true
                    }
                }
                // Append "Remove" when the list lacks it and the version check for 1.7.5 passes
                if (!containRemove && BillingUtils.isVersionAbove("1.7.5")) {
                    targetList.add("Remove")
                }
                return targetList
            }
        }
    }
}
