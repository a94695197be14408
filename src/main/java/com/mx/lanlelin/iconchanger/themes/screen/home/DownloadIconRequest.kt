/*
 * Sends the theme API's downloadIcon call for one icon id asynchronously through Retrofit's
 * enqueue, so the calling thread is never blocked waiting for the network.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.model.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun downloadIconRequest(iconId: Int){
    // Fire-and-forget: the result of the request is ignored
    ApiUtils.apiTheme.downloadIcon(iconId).enqueue(object : Callback<BaseResponse>{
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

        }
        // Retrofit also routes HTTP error statuses here, not to onFailure.
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

        }
    })
}
