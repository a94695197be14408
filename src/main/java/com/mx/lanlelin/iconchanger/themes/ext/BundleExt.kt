/*
 * Reads a Parcelable or Serializable from a Bundle. On API 33 and above it uses the class-checked
 * getter, and below that the untyped getter.
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun  <T : Parcelable> Bundle.getParcelableAllVersion(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        // Below API 33 clazz is unused, and T comes only from the call site.
        this@getParcelableAllVersion.getParcelable(key)
    }
}

fun  <T : Serializable> Bundle.getSerializableAllVersion(key: String, clazz: Class<T>): T {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz) as T
    } else {
        getSerializable(key) as T
    }
}
