/*
 * Unpacks an encrypted archive with zip4j into the zip's own folder, so entries land beside it;
 * invoke blocks its caller for the whole extraction.
 */
package com.mx.lanlelin.iconchanger.themes.screen.prv

import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

/**
 * Extracts the password-protected zip at path into the folder that holds it. A wrong password or a
 * damaged archive is only printed.
 */
internal class UnZipFile(private val path: String, private val password: String) {
    suspend operator fun invoke() {
        try {
            ZipFile(path, password.toCharArray()).extractAll(File(path).parent)
        } catch (e: ZipException) {
            e.printStackTrace()
        }
    }
}
