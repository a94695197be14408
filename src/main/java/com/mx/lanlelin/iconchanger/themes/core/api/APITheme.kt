/*
 * Declares a Retrofit service: each method maps to one GET request resolved against the client's
 * base URL, with Int arguments added as query parameters. Each call returns an unexecuted Call
 * that the caller must run with execute or enqueue.
 */
package com.mx.lanlelin.iconchanger.themes.core.api

import com.mx.lanlelin.iconchanger.themes.model.BaseResponse
import com.mx.lanlelin.iconchanger.themes.model.Data
import com.mx.lanlelin.iconchanger.themes.model.Icon
import com.mx.lanlelin.iconchanger.themes.model.Widget
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface APITheme {

    @GET("download")
    fun download(
        @Query("id") themeId: Int
    ): Call<BaseResponse>

    @GET("download_icon")
    fun downloadIcon(
        @Query("id") iconId: Int
    ): Call<BaseResponse>

    @GET("themes")
    fun getThemeById(
        @Query("category_id") categoryId: Int
    ): Call<Data>

    @GET("widgets")
    fun getWidget(
        @Query("category_id") categoryId: Int
    ): Call<ArrayList<Widget>>

    @GET("icons")
    fun getIcon(
    ): Call<ArrayList<Icon>>

    @Streaming
    @GET
    fun getFile(@Url url: String): Call<ResponseBody>
}
