/*
 * Gives view models a coroutine scope on Dispatchers.IO tied to a replaceable job. detachView
 * cancels that job, which also stops pending delay callbacks, and onAttach swaps in a fresh job so
 * later launches run again.
 */
package com.mx.lanlelin.iconchanger.themes.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {
    val TAG: String? = this::class.simpleName
    private var job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
    open fun detachView() {
        job.cancel()
    }

    fun delay(time : Long, onNext: () -> Unit){
        launch {
            delay(time)
            // Switches to the main thread so onNext can touch the UI.
            withContext(Dispatchers.Main){
                onNext()
            }
        }
    }

    fun onAttach(){
        if (job.isCancelled)
            job = Job()
    }

}
