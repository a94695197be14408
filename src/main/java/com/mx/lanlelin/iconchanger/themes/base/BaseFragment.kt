/*
 * Base for view-binding fragments. onCreate calls getData and then registers a broadcast receiver;
 * subclasses add its actions through addActionIntentFilter. onCreateView inflates the binding
 * through the abstract binding method, and onViewCreated then runs initView followed by
 * initToolbar. Each received action is passed to the open onReceive(String), and the receiver is
 * unregistered in onDestroy. Helpers start activities with a scene transition or a one-second
 * guard against repeated taps, and register or unregister the fragment on the default EventBus.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB: ViewBinding> : Fragment() {
    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : VB
    var TAG: String = javaClass.simpleName
    /**
     * Both startActivitySingleClick overloads share this flag, so a tap on either one blocks both
     * for a second.
     */
    private var isClicked = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getData()
        // This runs before any view exists, so addActionIntentFilter overrides must not touch
        // binding.
        registerReceiver()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // false because the fragment framework adds the returned root to the container itself.
        binding = binding(container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initToolbar()
    }


    fun startActivityWithAnimation(intent: Intent) {
        startActivity(
            intent, ActivityOptions.makeSceneTransitionAnimation(
                activity
            ).toBundle()
        )
    }

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(requireContext(), clazz))
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(requireContext(), clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    // Ignores further taps for one second after the first one
    fun startActivitySingleClick(clazz: Class<*>) {
        if (isClicked)
            return
        isClicked = true
        Handler(Looper.getMainLooper()).postDelayed({ isClicked = false }, 1000)
        startActivity(Intent(requireContext(), clazz))
    }

    fun startActivitySingleClick(intent: Intent) {
        if (isClicked)
            return
        isClicked = true
        Handler(Looper.getMainLooper()).postDelayed({ isClicked = false }, 1000)
        startActivity(intent)
    }

    open fun goneAds(){}

    open fun initToolbar(){}
    abstract fun getData()
    abstract fun initView()

    abstract fun binding(parent: ViewGroup?, attachToParent: Boolean): VB
    open fun onReceive(action: String){}
    open fun addActionIntentFilter(intentFilter: IntentFilter){}
    private fun registerReceiver(){
        val intentFilter = IntentFilter()
        addActionIntentFilter(intentFilter)
        // The receiver is not exported, so broadcasts from other apps are not delivered to it. If
        // no actions were added, the filter matches nothing.
        ContextCompat.registerReceiver(requireContext(),receiver,intentFilter,ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    private fun unregisterReceiver(){
        requireActivity().unregisterReceiver(receiver)
    }
    private var receiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e(TAG,"onReceive -> ${javaClass.simpleName}" + " intent= ${intent}")
            // A null intent or a null action is dropped without calling the subclass hook.
            intent?.let { intent.action?.let { action -> onReceive(action) } }
        }
    }
    fun registerEvent(){
        try {
            // Checked first because EventBus throws when the same subscriber registers twice. Any
            // other failure, such as a subscriber without subscriber methods, is printed instead
            // of propagated.
            if (!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    fun unregisterEvent(){
        try {
            EventBus.getDefault().unregister(this)
        }catch (e: Exception){
            e.printStackTrace()
        }
         EventBus.getDefault().unregister(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with the registration made in onCreate.
        unregisterReceiver()
        Log.e(TAG,"onDestroy")
        super.onDestroy()

    }
}
