/*
 * Keeps app settings and per-widget data in one private SharedPreferences file. Every getter reads
 * that file and every setter goes through save. Flags and counters use fixed keys. Widget data is
 * keyed by a prefix plus the widget id, such as path_5 or style_5. Objects and lists are stored as
 * Gson JSON strings: lists are read back with org.json JSONArray and whole objects with Gson. Each
 * getter falls back to a default when its key was never written.
 */
package com.mx.lanlelin.iconchanger.themes.data.pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import org.json.JSONArray
import org.json.JSONException

object DataPref {
    private const val SHARE_DB = "btheme_db"
    private const val KEY_IS_SUPPORT_MMKV = "key_is_support_mmkv"
    private const val KEY_IS_SHOW_RATE = "key_is_show_rate"
    private const val KEY_NUMBER_OPEN_APP = "key_number_open_app"
    private const val KEY_NUMBER_USE_APPLY_ALL_ICON = "key_number_use_apply_all_icon"
    private const val KEY_IS_VIP = "key_is_vip"

    /**
     * All keys live in the btheme_db file, and MODE_PRIVATE limits it to this app.
     */
    private fun sharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SHARE_DB, Context.MODE_PRIVATE)
    }

    /**
     * Picks the typed putter from the runtime type. Anything else, including String, enums and
     * Double, is stored as its toString(), so it must be read back with getString.
     */
    fun save(context: Context, key: String, value: Any) {
        val editor = sharedPreferences(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply()

    }

    fun isBooleanValue(context: Context, key: String): Boolean {
        return sharedPreferences(context).getBoolean(key, false)
    }

    fun setIsSupportMMKV(context: Context, value: Boolean) {
        save(context, KEY_IS_SUPPORT_MMKV, value)
    }

    fun isSupportMMKV(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(KEY_IS_SUPPORT_MMKV, false)
    }

    fun setIsShowRate(context: Context, showRate: Boolean) {
        save(context, KEY_IS_SHOW_RATE, showRate)
    }

    fun isShowRate(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(KEY_IS_SHOW_RATE, false)
    }

    fun setNumberOpenApp(context: Context, number: Int){
        save(context, KEY_NUMBER_OPEN_APP, number)
    }

    fun getNumberOpenApp(context: Context): Int {
        // Returns 1 when nothing was saved, so a first launch counts as one open.
        return sharedPreferences(context).getInt(KEY_NUMBER_OPEN_APP, 1)
    }

    fun setNumberUseApplyIcons(context: Context, number: Int) {
        save(context, KEY_NUMBER_USE_APPLY_ALL_ICON, number)
    }

    fun getNumberUseApplyIcons(context: Context): Int {
        return sharedPreferences(context).getInt(KEY_NUMBER_USE_APPLY_ALL_ICON, 1)
    }

    fun setIsVip(context: Context, isVip: Boolean) {
        save(context, KEY_IS_VIP, isVip)
    }

    fun isVip(context: Context): Boolean {
        return sharedPreferences(context).getBoolean(KEY_IS_VIP, false)
    }

    fun getPathPhotoWidget(context: Context, id: Int): String {
        // Gives an empty string, not null, for an id with no saved path.
        return sharedPreferences(context).getString("path_$id", "")!!
    }

    fun setPathPhotoWidget(context: Context, id: Int, path: String) {
        save(context, "path_$id", path)
    }

    fun getPackageWidgetFromId(context: Context, id: Int): String {
        return sharedPreferences(context).getString("package_$id", "")!!
    }

    fun setPackageWidget(context: Context, id: Int, `package`: String) {
        save(context, "package_$id", `package`)
    }

    /**
     * Reads the JSON written by setItemWidget. When nothing was saved, Gson turns the empty string
     * into null, hence the nullable result.
     */
    fun getItemWidgetFromId(context: Context, id: Int): ItemWidget? {
        val item = sharedPreferences(context).getString("item_$id", "")!!
        return Gson().fromJson(item, ItemWidget::class.java)
    }

    fun setItemWidget(context: Context, id: Int, itemWidget: ItemWidget) {
        val item = Gson().toJson(itemWidget)
        save(context, "item_$id", item)
    }

    fun getCategoryWidgetFromId(context: Context, id: Int): WidgetCategoryType {
        // setCategoryWidget stores the enum through save's toString branch, and valueOf parses
        // that name back. The default "image" must match a constant's name, or valueOf throws
        // IllegalArgumentException.
        val category = sharedPreferences(context).getString("category_$id", "image")
        return WidgetCategoryType.valueOf(category!!)
    }

    fun setCategoryWidget(context: Context, id: Int, category: WidgetCategoryType) {
        save(context, "category_$id", category)
    }

    fun getStyleWidgetFromId(context: Context, id: Int): Int {
        return sharedPreferences(context).getInt("style_$id", 0)
    }

    fun setStyleWidget(context: Context, id: Int, style: Int) {
        save(context, "style_$id", style)
    }

    fun getArrayWidgetSmallId(context: Context): ArrayList<Int> {
        // Parses the Gson output of setArrayWidgetSmallId: "[3,7]" gives [3, 7], and the default
        // "[]" gives an empty list. optInt turns a non-numeric entry into 0, and malformed text
        // makes JSONArray throw JSONException.
        return sharedPreferences(context).getString("list_wg_s_id", "[]")!!.let {
            val data = JSONArray(it)
            return@let ArrayList<Int>()
                .apply {
                    for (i in 0 until data.length()) add(data.optInt(i))
                }
        }
    }

    fun setArrayWidgetSmallId(context: Context, ids: ArrayList<Int>) {
        save(context, "list_wg_s_id", anyToJson(ids))
    }

    fun getArrayWidgetMediumId(context: Context): ArrayList<Int> {
        return sharedPreferences(context).getString("list_wg_m_id", "[]")!!.let {
            val data = JSONArray(it)
            return@let ArrayList<Int>()
                .apply {
                    for (i in 0 until data.length()) add(data.optInt(i))
                }
        }
    }

    fun setArrayWidgetMediumId(context: Context, ids: ArrayList<Int>) {
        save(context, "list_wg_m_id", anyToJson(ids))
    }

    @Throws(JSONException::class)
    fun getArrayColor(context: Context): ArrayList<String> {
        return sharedPreferences(context).getString("list_list_color", "[]")!!.let {
            val data = JSONArray(it)
            return@let ArrayList<String>()
                .apply {
                    for (i in 0 until data.length()) add(data.optString(i))
                }
        }
    }

    fun setArrayColor(context: Context, colors: ArrayList<String>) {
        save(context, "list_list_color", anyToJson(colors))
    }

    /**
     * Gson writes lists as JSON arrays, the form the JSONArray readers above parse.
     */
    private fun anyToJson(anyValue: Any): String {
        return Gson().toJson(anyValue)
    }
}
