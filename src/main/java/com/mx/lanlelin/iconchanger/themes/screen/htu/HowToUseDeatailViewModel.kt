/*
 * Builds the page lists for the how-to guides inside coroutines started with the base class's
 * launch. Each list is handed to the caller's callback on the main dispatcher, so the callback can
 * update views directly.
 */
package com.mx.lanlelin.iconchanger.themes.screen.htu

import android.content.Context
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.model.HTU
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HowToUseDeatailViewModel : BaseViewModel() {
    fun getHowToSetWidgetContent(context: Context, onGetData: (ArrayList<HTU>) -> Unit) {
        launch {
            val list = ArrayList<HTU>()
            // Each page is identified only by its drawable, and the text field is left empty.
            list.add(HTU("", R.drawable.htu_1))
            list.add(HTU("", R.drawable.htu_2))
            list.add(HTU("", R.drawable.htu_3))
            list.add(HTU("", R.drawable.htu_4))
            list.add(HTU("", R.drawable.htu_5))
            withContext(Dispatchers.Main) {
                onGetData.invoke(list)
            }
        }
    }

    fun getHowToRemoveWatermarkContent(context: Context, onGetData: (ArrayList<HTU>) -> Unit) {
        launch {
            val list = ArrayList<HTU>()
            // A drawable id of 0 makes the adapter hide the image, so this guide shows one item
            // with no picture.
            list.add(HTU("", 0))
            withContext(Dispatchers.Main) {
                onGetData.invoke(list)
            }
        }
    }
}
