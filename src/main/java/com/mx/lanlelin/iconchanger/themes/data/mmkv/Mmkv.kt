/*
 * Saves per-widget settings and a few lists in the default MMKV instance, under keys made by
 * joining a prefix and the widget id, such as style_7. A getter finds a value only if it uses the
 * same prefix as the matching setter. Objects and lists are written as Gson JSON, and the lists
 * are read back with org.json's JSONArray.
 */
package com.mx.lanlelin.iconchanger.themes.data.mmkv

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.lanlelin.iconchanger.themes.model.ItemWidget
import com.mx.lanlelin.iconchanger.themes.type.WidgetCategoryType
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONException

object Mmkv {

    fun getPathPhotoWidgetFromId(id: Int) : String {
        // Gives an empty string when nothing was saved for this id, because a non-null default is
        // passed.
        return MMKV.defaultMMKV().getString("path_$id", "")!!
    }

    fun setPathPhotoWidget(id:Int, path: String) {
        MMKV.defaultMMKV().encode("path_$id",path)
    }

    fun getPackageWidgetFromId(id: Int) : String {
        return MMKV.defaultMMKV().getString("package_$id", "")!!
    }

    fun setPackageWidget(id:Int, packageName: String) {
        MMKV.defaultMMKV().encode("package_$id", packageName)
    }

    fun getItemWidgetFromId(id: Int) : ItemWidget? {
        val container = MMKV.defaultMMKV().getString("item_$id", "")!!
        // With no saved entry the text is empty, and Gson returns null for empty input, so callers
        // must handle null.
        return Gson().fromJson<ItemWidget>(container, ItemWidget::class.java)
    }

    fun setItemWidget(id:Int, itemWidget: ItemWidget) {
        val json = Gson().toJson(itemWidget)
        MMKV.defaultMMKV().encode("item_$id", json)
    }

    fun getCategoryWidgetFromId(id: Int) : WidgetCategoryType {
        // valueOf throws IllegalArgumentException unless the text exactly matches a constant name,
        // and this includes the "image" default.
        val container =  MMKV.defaultMMKV().getString("category_$id", "image")!!

        return  WidgetCategoryType.valueOf(container)
    }

    fun setCategoryWidget(id:Int, category: WidgetCategoryType) {
        MMKV.defaultMMKV().encode("category_$id", category.name)
    }

    fun getStyleWidgetFromId(id:Int) : Int {
        return  MMKV.defaultMMKV().getInt("style_$id", 0)
    }

    fun setStyleWidget(id: Int, style: Int) {
        MMKV.defaultMMKV().encode("style_$id", style)
    }

    fun getArrayWidgetSmallId() : ArrayList<Int> {
        val container = MMKV.defaultMMKV().getString("list_wg_s_id", "[]")!!
        val jsonArray = JSONArray(container)
        // optInt gives 0 for an element it cannot read as a number, so [3,"x"] reads back as [3,
        // 0].
        return ArrayList((0 until jsonArray.length()).map { jsonArray.optInt(it) })
    }

    fun setArrayWidgetSmallId(ids: ArrayList<Int>) {
        MMKV.defaultMMKV().encode("list_wg_s_id", anyToJson(ids))
    }

    fun getArrayWidgetMediumId() : ArrayList<Int> {
        val container = MMKV.defaultMMKV().getString("list_wg_m_id", "[]")!!
        val jsonArray = JSONArray(container)
        return ArrayList((0 until jsonArray.length()).map { jsonArray.optInt(it) })
    }

    fun setArrayWidgetMediumId(ids: ArrayList<Int>) {
        MMKV.defaultMMKV().encode("list_wg_m_id", anyToJson(ids))
    }

    /**
     * The JSONArray constructor throws JSONException if the stored text is not a JSON array.
     */
    @Throws(JSONException::class)
    fun getArrayColor() : ArrayList<String> {
        val container = MMKV.defaultMMKV().getString("list_color", "[]")!!
        val jsonArray = JSONArray(container)
        return ArrayList((0 until jsonArray.length()).map { jsonArray.optString(it) })
    }

    fun setArrayColor(colors: ArrayList<String>) {
        MMKV.defaultMMKV().encode("list_color", anyToJson(colors))
    }

    /**
     * The reified T builds the runtime type ArrayList<T> for Gson. onError gets false after a
     * successful parse, or true with an empty list when any exception is caught.
     */
    private inline fun <reified T> listFromJsonGeneric(json: String, onError: (Boolean) -> Unit): ArrayList<T> {
        return try {
            val returnVal: ArrayList<T>
            val gson = Gson()
            val myType = TypeToken.getParameterized(ArrayList::class.java, object : TypeToken<T>() {}.type).type
            returnVal = gson.fromJson(json, myType)
            onError(false)
            returnVal
        } catch (e: Exception) {
            onError(true)
            ArrayList<T>()
        }
    }

    /**
     * An ArrayList<Int> of 1 and 2 becomes [1,2], the form the list getters parse.
     */
    private fun anyToJson(any : Any): String = Gson().toJson(any)
}
