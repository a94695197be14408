/*
 * Downloads theme archives into the app's private resource directory and launches tasks that
 * report a download, unzip an archive or save a theme's widgets, all in the view model's coroutine
 * scope. For icons, a queued HTTP call's body is copied to disk on the IO dispatcher, and then the
 * success and end callbacks switch to the main dispatcher. An icons.zip already on disk counts as
 * finished, and its path is returned without a request.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.content.Context
import android.util.Log
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.model.Theme
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetThemeViewModel : BaseViewModel() {
    fun downloadTheme(
        context: Context,
        zipUrl: String,
        folderName: String,
        onStartDownload: () -> Unit,
        onUpdateProgress: (progress: Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (message: String) -> Unit,
        onDownloadEnd: (path: String) -> Unit,
    ) {
        // Runs in this view model's coroutine scope. DownloadTheme takes folderName before
        // zipUrl, the reverse of this method's parameters.
        launch {
            DownloadTheme(
                context,
                folderName,
                zipUrl,
                onDownloadEnd,
                onStartDownload,
                onUpdateProgress,
                onDownloadSuccess,
                onDownloadError
            ).invoke()
        }
    }

    /**
     * Fetches a theme's icons archive into resource/folderName/icons.zip. The steps run in this
     * order: folder creation, the early return for an existing file, launching the request for
     * themeId, URL validation, then onStartDownload and the queued call. So an invalid zipUrl
     * throws to the caller after the themeId task is launched but before any callback runs.
     */
    fun downloadThemeIcons(
        context: Context,
        zipUrl: String,
        folderName: String,
        themeId: Int,
        onStartDownload: () -> Unit,
        onUpdateProgress: (progress: Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (message: String) -> Unit,
        onDownloadEnd: (path: String) -> Unit,
    ) {
        // getDir creates the private directory when needed, and mkdirs adds the folderName
        // subfolder, including nested parts such as a/b.
        val fileOutPut = context.getDir("resource", Context.MODE_PRIVATE)
        val path = File(fileOutPut, folderName)
        if (!path.exists()) {
            path.mkdirs()
        }
        val zipFile = File(path, "icons.zip")
        if (zipFile.exists()) {
            onDownloadEnd.invoke(zipFile.path)
            return
        }
        sendRequestDownloadTheme(themeId)
        // Throws MalformedURLException for an invalid address
        URL(zipUrl)
        var startTime = System.currentTimeMillis()

        onStartDownload.invoke()
        val call: Call<ResponseBody> = ApiUtils.apiTheme.getFile(zipUrl)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                // An error status or a missing body reports the response message and writes
                // nothing, so a later call downloads again.
                if (!response.isSuccessful || body == null) {
                    onDownloadError.invoke(response.message())
                    return
                }
                // Copying blocks on network and disk, so it runs on the IO dispatcher, and the
                // callbacks go back to Main afterwards.
                launch(Dispatchers.IO) {
                    try {
                        body.saveFile(zipFile)
                    } catch (e: IOException) {
                        // A partial icons.zip would be taken for a finished download by the
                        // check above.
                        zipFile.delete()
                        withContext(Dispatchers.Main) {
                            onDownloadError.invoke(e.message ?: "")
                        }
                        return@launch
                    }
                    Log.d("GetThemeViewModel", "Download took ${System.currentTimeMillis() - startTime} ms")
                    // onDownloadSuccess runs before onDownloadEnd, which receives the saved file's
                    // path.
                    withContext(Dispatchers.Main) {
                        onDownloadSuccess.invoke()
                        onDownloadEnd.invoke(zipFile.path)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onDownloadError.invoke(t.message ?: "")
            }
        })
    }

    fun sendRequestDownloadTheme(id: Int) {
        launch {
            SendRequestDownloadTheme(id).invoke()
        }
    }

    fun saveWidgets(context: Context, folderName: String, theme: Theme) {
        launch {
            SaveWidgets(context, folderName, theme, this@GetThemeViewModel).invoke()
        }
    }

    /**
     * Builds resource/folder/theme.zip the same way as the icons path and opens it for writing,
     * truncating any existing file.
     */
    private fun getZipOutputStream(
        context: Context,
        folder: String
    ): OutputStream {
        val fileOutPut = context.getDir("resource", Context.MODE_PRIVATE)
        val path = File(fileOutPut, folder)
        if (!path.exists()) {
            path.mkdirs()
        }
        val zipFile = File(path, "theme.zip")
        return zipFile.outputStream()
    }

    fun unZipFile(path: String, password: String) {
        launch {
            UnZipFile(path, password).invoke()
        }
    }

    // The JVM name keeps it apart from the private extension below, which has the same signature.
    @JvmName("saveResponseBody")
    fun saveFile(body: ResponseBody, destinationFile: File) = body.saveFile(destinationFile)

    /**
     * Creates or truncates destinationFile and copies the whole body into it. use closes both
     * streams even when the copy throws, so the caller can delete the partial file.
     */
    private fun ResponseBody.saveFile(destinationFile: File) {
        byteStream().use { input ->
            destinationFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }
}
