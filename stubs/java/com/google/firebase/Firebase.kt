/*
 * Stand-in for Google's Firebase Kotlin entry point (com.google.firebase.Firebase), written from this
 * app's call sites: not the real library. Extensions such as Firebase.crashlytics hang off it.
 */
package com.google.firebase

object Firebase
