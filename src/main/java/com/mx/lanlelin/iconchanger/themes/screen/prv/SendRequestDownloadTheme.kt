/*
 * Reports a theme download to the server: invoke makes one blocking apiTheme.download call with
 * the stored id on the caller's dispatcher, with no retry.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.util.Log
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils

/**
 * Tells the server that theme id was downloaded, so it can count it. The reply is only logged and
 * a failure only printed.
 */
internal class SendRequestDownloadTheme(private val id: Int) {
    suspend operator fun invoke() {
        try {
            val response = ApiUtils.apiTheme.download(id).execute()
            // body() is null for a non-2xx reply, so the message then prints as null.
            Log.e("SendRequestDownloadTheme", "download id= $id -> ${response.code()} ${response.body()?.message}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
