/*
 * Shared lifecycle for the app's activities. onCreate inflates the subclass's binding, gets its
 * view model, and registers with EventBus only if the class subscribes. It then runs the
 * subclass's data and view setup, and last registers a not-exported receiver for the actions the
 * subclass adds. onDestroy undoes both registrations. Launched screens report back through one
 * launcher registered at construction. Back presses reach onBackPressedHandle only after
 * registerOnBackPressedCallback has been called.
 */
package com.mx.lanlelin.iconchanger.themes.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base for activities built on a ViewBinding and a view model. onCreate sets the binding as the
 * content view, creates the view model, then calls getData and initView in that order.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Read from the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = javaClass.simpleName

    // Callers use both the property and the getter form, so the property's getter gets another JVM
    // name and getBinding()/getViewModel() are plain functions.
    @get:JvmName("bindingProperty")
    lateinit var binding: VB

    @get:JvmName("viewModelProperty")
    lateinit var viewModel: VM

    fun getBinding(): VB = binding

    fun getViewModel(): VM = viewModel

    /**
     * Every result of startActivityForResult comes back here. Only RESULT_OK reaches
     * onActivityForResult; a cancelled screen delivers nothing.
     */
    val launchSomeActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The launcher is created as a property initializer, during construction. This
                // meets the Activity Result rule that registration happens before the activity is
                // started.
                onActivityForResult(result.data)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding() runs on every onCreate, so a recreated activity gets a fresh binding for its
        // new view tree.
        binding = binding()
        setContentView(binding.root)
        // ViewModelProvider returns the existing instance after a configuration change, so view
        // model state survives rotation while the binding does not.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        // Registering here, before getData and initView, means events posted during those calls
        // already reach this activity's subscribers.
        registerEvent()
        getData()
        initView()
        // The receiver comes last, after initView, so onReceive can use views the subclass has
        // already set up.
        registerActionReceiver()
    }

    abstract fun binding(): VB
    abstract fun getViewModelClass(): Class<VM>
    abstract fun getData()
    abstract fun initView()

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(this, clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun startActivityForResult(intent: Intent) {
        launchSomeActivity.launch(intent)
    }

    /**
     * All three overloads differ only in how they build the intent; each goes through the same
     * launcher.
     */
    fun startActivityForResult(clazz: Class<*>) {
        launchSomeActivity.launch(Intent(this, clazz))
    }

    fun startActivityForResult(clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(this, clazz)
        intent.putExtras(bundle)
        launchSomeActivity.launch(intent)
    }

    /**
     * intent may be null when the closed screen set RESULT_OK without data.
     */
    open fun onActivityForResult(intent: Intent?) {}

    /**
     * Returns the bundle to the screen that started this one as RESULT_OK, then closes.
     */
    fun setResult(bundle: Bundle) {
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        // finish follows at once, so the result is delivered when this screen closes.
        finish()
    }

    fun replaceFragment(container: View, fragment: Fragment) {
        // The fragment goes into the container's id. commit is asynchronous, so the fragment is
        // not yet attached when this returns.
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment)
            .commit()
    }

    /**
     * Routes the system back gesture and button to onBackPressedHandle while this activity lives.
     */
    fun registerOnBackPressedCallback() {
        // Passing this activity as owner ties the callback to its lifecycle: it is active only
        // while started and is removed on destroy. Without this call, back keeps the default
        // behavior.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedHandle()
            }
        })
    }

    open fun onBackPressedHandle() {
        finish()
    }

    open fun onReceive(action: String) {}
    open fun addActionIntentFilter(intentFilter: IntentFilter) {}

    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        // Subclasses add their actions here. A filter with no actions matches no broadcast.
        addActionIntentFilter(intentFilter)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. ContextCompat also handles
        // API levels that predate that flag.
        ContextCompat.registerReceiver(
            this, actionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Every broadcast that matches the filter is logged at error level with the full
            // intent.
            Log.e(TAG, "onReceive -> intent= $intent")
            // A null intent, or one with no action, is ignored.
            intent?.action?.let { action -> onReceive(action) }
        }
    }

    /**
     * EventBus throws for a subscriber class without any @Subscribe method, so only activities
     * that declare one are registered.
     */
    private fun registerEvent() {
        if (!hasSubscriberMethods()) return
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hasSubscriberMethods(): Boolean {
        var clazz: Class<*>? = javaClass
        // The walk stops at BaseActivity, so only methods declared in subclasses count.
        while (clazz != null && clazz != BaseActivity::class.java) {
            if (clazz.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
                return true
            }
            clazz = clazz.superclass
        }
        return false
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; both registrations are undone before
        // super.onDestroy.
        unregisterReceiver(actionReceiver)
        // isRegistered covers the activities that registerEvent skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
