/*
 * Finds or fetches an icon pack zip in the app's private storage. An existing `<id>.zip` is
 * reported on the main thread through `onDownloadEnd` alone. Otherwise the view model logs a
 * request and downloads into that path.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadIconFile(
    context: Context,
    folderName: String,
    id: Int,
    model: HomeViewModel,
    fileUrl: String,
    onStartDownload: () -> Unit,
    onUpdateProgress: (Int) -> Unit,
    onDownloadSuccess: () -> Unit,
    onDownloadError: (String) -> Unit,
    onDownloadEnd: (String) -> Unit,
) {
    // `getDir` adds an "app_" prefix, so folderName "packs" resolves to `<app
    // data>/app_resource/packs`.
    val mFolder = context.getDir("resource", Context.MODE_PRIVATE).run {
        File(this, folderName)
    }
    // The folder must exist before `model.download` writes the target into it.
    if (!mFolder.exists()) {
        mFolder.mkdirs()
    }
    // For id 42 the target is `packs/42.zip`.
    val mTarget = File(mFolder, "${id}.zip")
    // Any file at this path counts as done; its size and content are not checked.
    if (mTarget.exists()) {
        withContext(Dispatchers.Main) {
            onDownloadEnd(mTarget.path)
        }
    } else {
        model.sendRequestDownloadIcon(id)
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
