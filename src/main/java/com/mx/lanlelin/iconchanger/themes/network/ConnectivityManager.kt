/*
 * Holds one process-wide ConnectionLiveData and copies its latest value into isNetworkAvailable.
 * The flag updates only while an owner registered through registerConnectionObserver is started,
 * since that observation is what activates the LiveData. Until then the flag stays false.
 */
package com.mx.lanlelin.iconchanger.themes.network

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Top-level, so ConnectionLiveData in the same package logs under this tag too.
 */
val TAG = "C-Manager"

class ConnectivityManager private constructor(application: Application) {

    private val connectionLiveData: ConnectionLiveData = ConnectionLiveData(application)

    var isNetworkAvailable = false

    fun registerConnectionObserver(lifecycleOwner: LifecycleOwner) {
        connectionLiveData.observe(lifecycleOwner, Observer<Boolean?> { isConnected ->
            isConnected?.let {
                isNetworkAvailable = it
            }
        })
    }

    fun unregisterConnectionObserver(lifecycleOwner: LifecycleOwner) {
        connectionLiveData.removeObservers(lifecycleOwner)
    }

    companion object {
        private var INSTANCE: ConnectivityManager? = null
        fun getInstance(application: Application): ConnectivityManager {
            if (INSTANCE == null) {
                INSTANCE = ConnectivityManager(application)
            }
            return INSTANCE!!
        }
    }
}
