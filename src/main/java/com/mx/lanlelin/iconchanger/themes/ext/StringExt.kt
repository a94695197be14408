/*
 * Small string helpers, plus a list dedupe that keeps the first occurrence of each element in
 * order by equals, so [a, b, a, c] gives [a, b, c].
 */
package com.mx.lanlelin.iconchanger.themes.ext

import android.text.Editable

fun String.logTAG(): String {
    return "===$this==="
}

fun String.toEditable(): Editable {
    return Editable.Factory.getInstance().newEditable(this)
}

fun <T> List<T>.removeDuplicates(): ArrayList<T> {
    val uniqueList = ArrayList<T>()
    for (element in this) {
        if (!uniqueList.contains(element)) {
            uniqueList.add(element)
        }
    }
    return uniqueList
}
