/*
 * Stand-in for Google's Firebase Crashlytics (com.google.firebase.crashlytics) and its Kotlin
 * extensions, written from this app's call sites: not the real library. Custom keys are accepted and
 * dropped; nothing is reported anywhere.
 */
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

/**
 * Unlike the SDK class, it has no log, recordException or setCustomKey methods.
 */
class FirebaseCrashlytics private constructor() {
    internal companion object {
        val instance = FirebaseCrashlytics()
    }
}

/** Receives the keys of a setCustomKeys block, and drops them. */
class KeyValueBuilder internal constructor() {
    /** Accepted and dropped. */
    fun key(key: String, value: String) {
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder().init()
}
