/*
 * Finds or fetches a widget zip, keyed by a string serial instead of a numeric id. A cached
 * `<serial>.zip` under the private resource folder goes straight to `onDownloadEnd` on the main
 * thread. Otherwise the view model downloads into that path.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadWidgetZipFile(
    context: Context,
    folderName: String,
    serial: String,
    model: HomeViewModel,
    fileUrl: String,
    onStartDownload: () -> Unit,
    onUpdateProgress: (Int) -> Unit,
    onDownloadSuccess: () -> Unit,
    onDownloadError: (String) -> Unit,
    onDownloadEnd: (String) -> Unit,
) {
    val mFolder = context.getDir("resource", Context.MODE_PRIVATE).run {
        File(this, folderName)
    }
    if (!mFolder.exists())
        mFolder.mkdirs()

    // The serial is used verbatim, so "W01" becomes `W01.zip`.
    val mTarget = File(mFolder, "${serial}.zip")
    // On a cache hit, `onStartDownload` and `onDownloadSuccess` are never called.
    if (mTarget.exists()) {
        withContext(Dispatchers.Main) {
            onDownloadEnd(mTarget.path)
        }
    } else {
        // No `sendRequestDownloadIcon` call is made here, unlike the icon flow.
        model.download(
            context,
            fileUrl,
            mTarget,
            onStartDownload,
            onUpdateProgress,
            onDownloadSuccess,
            onDownloadError,
            onDownloadEnd
        )
    }
}
