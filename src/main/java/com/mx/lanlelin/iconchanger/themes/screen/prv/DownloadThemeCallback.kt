/*
 * Wraps a theme zip download in a Retrofit callback and turns its outcome into UI callbacks. A
 * successful response with a body goes to the view model's saveFile inside viewModel.launch. After
 * that, onDownloadSuccess and then onDownloadEnd, with the zip path, run on the main dispatcher.
 * An unsuccessful HTTP status, a transport failure and an exception while saving all end in
 * onDownloadError with the same localized message. The time ref holds the start time for the
 * logged duration.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.content.Context
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun DownloadThemeCallback(
    onDownloadError: (String) -> Unit,
    context: Context,
    viewModel: GetThemeViewModel,
    zipFile: File,
    time: Ref.LongRef,
    onDownloadSuccess: () -> Unit,
    onDownloadEnd: (String) -> Unit
): Callback<ResponseBody> {
    return object : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    viewModel.launch {
                        try {
                            // The success callbacks run only after saveFile returns; if it throws,
                            // the partial zip is removed and the error reported instead.
                            viewModel.saveFile(body, zipFile)
                            withContext(Dispatchers.Main) {
                                // Logs the milliseconds elapsed since time.element, so a start of
                                // 1000 and a current time of 4500 log 3500.
                                Log.e(
                                    viewModel.TAG,
                                    "time downloaded= ${System.currentTimeMillis() - time.element}"
                                )
                                onDownloadSuccess()
                                onDownloadEnd(zipFile.path)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            zipFile.delete()
                            withContext(Dispatchers.Main) { notifyError(onDownloadError, context) }
                        }
                    }
                }
            } else {
                // A non-success status gives the same message as notifyError, but onDownloadError
                // is called directly here without a dispatcher switch.
                onDownloadError(context.getString(R.string.an_error_has_occurred_please_try_again))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            t.printStackTrace()
            notifyError(onDownloadError, context)
        }
    }
}
