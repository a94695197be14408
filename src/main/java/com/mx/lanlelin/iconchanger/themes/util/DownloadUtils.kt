/*
 * Checks remote URLs and downloads one file into app-private storage, reporting through
 * OnDownloadListener. saveZipFile calls onStartDownload, then getUri once the target file is
 * chosen, then updateProgress per chunk when the size is known, then onDownloadSuccess or onError,
 * and onStopDownload last. The target is always theme.zip inside a per-folder directory, so a new
 * download for the same folder overwrites the earlier one.
 */
package com.mx.lanlelin.iconchanger.themes.util

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

object DownloadUtils {
    fun exists(URLName: String): Boolean {
        var output = false
        try {
            // Only this connection stops following redirects. A redirect response therefore
            // counts as not existing, since only a direct 200 returns true.
            val con = URL(URLName).openConnection() as HttpURLConnection
            con.instanceFollowRedirects = false
            // HEAD fetches only the status line and headers, and any exception, including an
            // unreachable host, leaves the result false.
            con.requestMethod = "HEAD"
            output = con.responseCode == HttpURLConnection.HTTP_OK
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return output
    }

    fun saveZipFile(context: Context, link: String, folder: String, listener: OnDownloadListener): Boolean {
        var output = false
        try {
            listener.onStartDownload()

            var fileSize: Long
            var count: Int
            val data = ByteArray(4096)
            var total: Long = 0

            var input: InputStream? = null
            var out: OutputStream? = null
            try {
                val url = URL(link)
                val conection = url.openConnection() as HttpURLConnection
                conection.connect()
                //Get the total size of the file
                val content = conection.getHeaderField("Content-Length")
                Log.e("DOWNLOAD", "content= $content")
                // A missing or non-numeric Content-Length falls to 0, which turns off the progress
                // updates below.
                fileSize = try {
                    content.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }

                // download the file
                input = conection.inputStream
                //Save file
                out = getZipOutputStream(context, folder, listener)
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    out.write(data, 0, count)

                    //Publish the current status
                    Log.e("DOWNLOAD", "link= $link, fileSize= $fileSize")
                    if (fileSize > 0) {
                        // Percent of bytes so far: 2048 of 4096 bytes gives 50.
                        val progress = (total * 100 / fileSize.toInt()).toInt()
                        listener.updateProgress(progress)
                        Log.e("DOWNLOAD", "updateProgress= $progress")
                    }
                }
                out.flush()
                listener.onDownloadSuccess()
                output = true
            } catch (e: IOException) {
                e.printStackTrace()
                listener.onError()
            } finally {
                input?.close()
                out?.close()
                listener.onStopDownload()
            }
        } catch (e: IOException) {
            // Reached by an IOException that escapes the inner block, such as one from closing a
            // stream; other exception types go to the caller.
            e.printStackTrace()
            listener.onStopDownload()
            output = false
        }
        return output
    }

    private fun getZipOutputStream(context: Context, folder: String, listener: OnDownloadListener): OutputStream {
        // getDir with MODE_PRIVATE gives an app-only directory, created if absent.
        val directory = context.getDir("resource", Context.MODE_PRIVATE)
        val mypath = File(directory, folder)
        if (!mypath.exists()) {
            mypath.mkdirs()
        }

        val fileName = "theme.zip"
        val file = File(mypath, fileName)
        val uri = Uri.fromFile(file).toString()
        listener.getUri(uri)
        // FileOutputStream truncates any existing file at this path.
        return FileOutputStream(file)
    }

    /**
     * Callbacks run on the calling thread, in the order saveZipFile invokes them.
     */
    interface OnDownloadListener {
        fun onStartDownload()
        fun onStopDownload()
        fun updateProgress(progress: Int)
        fun getUri(uri: String?)
        fun onDownloadSuccess()
        fun onError()
    }
}
