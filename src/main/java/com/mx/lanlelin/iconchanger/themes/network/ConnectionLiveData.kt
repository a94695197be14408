/*
 * Publishes true while at least one network with confirmed internet access is known, and false
 * otherwise. While the LiveData has active observers it keeps a network callback registered.
 * onAvailable checks the INTERNET capability, probes the network on an IO coroutine, and adds it
 * to validNetworks on the main thread only if the probe succeeds. onLost removes a network, and
 * each change reposts whether the set is non-empty.
 */
package com.mx.lanlelin.iconchanger.themes.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import androidx.lifecycle.LiveData

import java.util.Collections
import java.util.HashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Wrapped in a synchronized set because it is changed both from the network callback and from
     * the main thread.
     */
    internal val validNetworks: MutableSet<Network> = Collections.synchronizedSet(HashSet())
    /**
     * Assigned in onActive and read in onInactive, which LiveData only calls after a matching
     * onActive.
     */
    private lateinit var networkCallback: NetworkCallback
    private fun checkValidNetworks() {
        // postValue is used because callers include the callback thread, not only the main thread.
        // With two valid networks this posts true, and it posts false only once both have been
        // removed.
        postValue(validNetworks.size > 0)
    }

    override fun onActive() {
        networkCallback = createNetworkCallback()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
        // Losses are not seen while unregistered, so the next onActive counts the networks afresh.
        validNetworks.clear()
        checkValidNetworks()
    }

    private fun createNetworkCallback() = object : NetworkCallback() {

        override fun onAvailable(network: Network) {
            Log.d(TAG, "onAvailable: $network")
            val networkCapability = cm.getNetworkCapabilities(network)
            val hasNetworkConnection =
                networkCapability?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Log.d(TAG, "onAvailable: $network, $hasNetworkConnection")
            // A null capability lookup, such as when the network has already gone, skips the
            // network without counting it.
            hasNetworkConnection?.let { hasConnection ->
                if (hasConnection) {
                    // Verify real internet access off the main thread before counting the network
                    CoroutineScope(Dispatchers.IO).launch {
                        if (DoesNetworkHaveInternet.execute(network.socketFactory)) {
                            withContext(Dispatchers.Main) {
                                Log.d(TAG, "onAvailable: adding network. $network")
                                validNetworks.add(network)
                                checkValidNetworks()
                            }
                        }
                    }
                }
            }
        }

        // Removing a network that never passed the probe leaves the set unchanged, but the value
        // is still reposted.
        override fun onLost(network: Network) {
            Log.d(TAG, "onLost: $network")
            validNetworks.remove(network)
            checkValidNetworks()
        }
    }

}
