/*
 * Downloads a theme archive to <folderName>/theme.zip in the app-private resource directory and
 * reports each phase through the constructor callbacks, all on Dispatchers.Main. invoke returns an
 * existing file at once through onDownloadEnd; otherwise it calls onStartDownload, streams the
 * HTTP body to disk in 4096-byte chunks with blocking work on Dispatchers.IO, reports percentages
 * and calls onDownloadSuccess. An IOException deletes the partial file and goes to notifyError.
 * onDownloadEnd receives the archive's absolute path on every path, even after a failure has
 * deleted the file.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadTheme(
    private val context: Context,
    private val folderName: String,
    private val zipUrl: String,
    private val onDownloadEnd: (String) -> Unit,
    private val onStartDownload: () -> Unit,
    private val onUpdateProgress: (Int) -> Unit,
    private val onDownloadSuccess: () -> Unit,
    private val onDownloadError: (String) -> Unit
) {
    suspend operator fun invoke() {
        // getDir creates the app-private resource folder if needed, so only the theme subfolder
        // needs mkdirs.
        val folder = context.getDir("resource", Context.MODE_PRIVATE)
        val directory = File(folder, folderName)
        if (!directory.exists()) directory.mkdirs()
        val outputFile = File(directory, "theme.zip")
        // An already downloaded theme is reused as is
        if (outputFile.exists()) {
            withContext(Dispatchers.Main) {
                onDownloadEnd(outputFile.absolutePath)
            }
            return
        }
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // onStartDownload runs only for a fresh download, never for the cached case above.
            withContext(Dispatchers.Main) { onStartDownload() }
            // Opening the stream creates an empty theme.zip at once, which the catch below deletes
            // again on an IOException.
            outputStream = withContext(Dispatchers.IO) {
                FileOutputStream(outputFile)
            }
            val url = URL(zipUrl)
            val connection = withContext(Dispatchers.IO) {
                url.openConnection()
            } as HttpURLConnection
            withContext(Dispatchers.IO) { connection.connect() }
            val contentLengthHeader = connection.getHeaderField("Content-Length")
            Log.e("DOWNLOAD", "content= $contentLengthHeader")
            // A missing or non-numeric Content-Length becomes 0, which turns progress reporting
            // off.
            val contentLength: Long = try {
                contentLengthHeader!!.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            inputStream = connection.inputStream
            // With 4096-byte reads, a 1 MB archive takes at least 256 loop passes, each reporting
            // a percentage that often repeats.
            val buffer = ByteArray(4096)
            var bytesCopied = 0L
            // read returns -1 at end of stream, which ends the copy loop.
            var bytes = withContext(Dispatchers.IO) { inputStream!!.read(buffer) }
            while (bytes != -1) {
                withContext(Dispatchers.IO) { outputStream!!.write(buffer, 0, bytes) }
                bytesCopied += bytes
                // Progress is only reported when the server sent a usable length
                if (contentLength > 0) {
                    // Multiplying before dividing keeps whole percentages: 2048 of 8192 bytes
                    // gives 100 * 2048 / 8192 = 25.
                    val progress = 100 * bytesCopied / contentLength.toInt()
                    try {
                        // A throwing progress callback is printed and the download carries on.
                        withContext(Dispatchers.Main) { onUpdateProgress(progress.toInt()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                bytes = withContext(Dispatchers.IO) { inputStream!!.read(buffer) }
            }
            // Closing before onDownloadSuccess means the whole file is written when that callback
            // runs.
            withContext(Dispatchers.IO) { outputStream?.close() }
            withContext(Dispatchers.Main) { onDownloadSuccess() }
        } catch (e: IOException) {
            e.printStackTrace()
            // A partial theme.zip would be taken for a finished download by the check above.
            outputFile.delete()
            // notifyError gets the callback and context, not a message, so it decides what
            // onDownloadError receives.
            withContext(Dispatchers.Main) { notifyError(onDownloadError, context) }
        } finally {
            // Either stream is still null if the failure came before it was opened.
            withContext(Dispatchers.IO) {
                // The success path already closed outputStream; a second close of a
                // FileOutputStream has no effect.
                inputStream?.close()
                outputStream?.close()
            }
            // onDownloadEnd runs on every path that reaches here, after success and after an
            // IOException alike.
            withContext(Dispatchers.Main) { onDownloadEnd(outputFile.absolutePath) }
        }
    }
}
