/*
 * Configures a small home-screen widget in the same way as the medium screen, but it uses
 * widgetSmallPath, accepts custom designs of type 0 and notifies SmallWidgetProvider. onCreate
 * validates the selection from AppData and either shows an error or calls onCreateWidget.
 * onCreateWidget stores the settings in MMKV or DataPref and paints the widget, then onSetWidget
 * returns RESULT_OK and broadcasts. Every branch ends in finish().
 */
package com.mx.lanlelin.iconchanger.themes.screen.wg

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.data.mmkv.Mmkv
import com.mx.lanlelin.iconchanger.themes.data.pref.DataPref
import com.mx.lanlelin.iconchanger.themes.model.AppItem
import com.mx.lanlelin.iconchanger.themes.model.AppWidget
import com.mx.lanlelin.iconchanger.themes.provider.SmallWidgetProvider

import java.io.File

class SmallWidgetConfigActivity : AppCompatActivity() {
    /**
     * Log tag.
     */
    private val TAG: String = this.javaClass.simpleName
    /**
     * Holds -1 until onCreate reads the real id; onCreateWidget compares it with
     * INVALID_APPWIDGET_ID.
     */
    private var appWidgetId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry extras or the assertion throws. If the id key is missing, the
        // value becomes INVALID_APPWIDGET_ID, which onCreateWidget rejects.
        appWidgetId = intent.extras!!.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        intent.action
        // A null selection means no design was chosen; the screen shows a message and closes.
        val widgetSelected = AppData.appWidgetSelect
        if (widgetSelected != null) {
            // A prebuilt design needs a small image path or a transparent background. Example: a
            // calendar with is_transparent_background false gives false even when a clock is
            // transparent. With an empty widgetSmallPath, that case ends in the error toast.
            if (!AppData.isCustomWidget) {
                // Calendar takes precedence over digital clock, which takes precedence over analog clock
                val isTransparentBackGround =
                    if (widgetSelected.widgetItem.calendar != null)
                        widgetSelected.widgetItem.calendar!!.is_transparent_background else
                        (if (widgetSelected.widgetItem.digital_clock != null)
                            widgetSelected.widgetItem.digital_clock!!.is_transparent_background else
                            (widgetSelected.widgetItem.analog_clock != null &&
                                    widgetSelected.widgetItem.analog_clock!!.is_transparent_background))
                if (widgetSelected.widgetSmallPath.isNotEmpty() || isTransparentBackGround) {
                    onCreateWidget(widgetSelected, null, isTransparentBackGround)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.widget_style_selection_error_1),
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } else {
                // Only custom designs of type 0 are placed here; type 1 belongs to the medium
                // screen. The image path is not checked, since onCreateWidget also accepts custom
                // designs without a file.
                if (AppData.appWidgetSelectType == 0) {
                    val isTransparentBackGround =
                        if (widgetSelected.widgetItem.calendar != null)
                            widgetSelected.widgetItem.calendar!!.is_transparent_background else
                            (if (widgetSelected.widgetItem.digital_clock != null)
                                widgetSelected.widgetItem.digital_clock!!.is_transparent_background else
                                (widgetSelected.widgetItem.analog_clock != null &&
                                        widgetSelected.widgetItem.analog_clock!!.is_transparent_background))
                    onCreateWidget(widgetSelected, null, isTransparentBackGround)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.widget_style_selection_error_1),
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            }
        } else {
            Toast.makeText(
                this, getString(R.string.you_have_not_selected_which_widget_to_use),
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    /**
     * Saves the widget's settings under appWidgetId and paints it. appItem is null at both calls
     * in this class, so no package name is stored. Fails with a short toast if the id is invalid,
     * or if the small image file is missing for a non-custom, non-transparent design.
     */
    private fun onCreateWidget(
        widgetSelected: AppWidget,
        appItem: AppItem?,
        isTransparentBackGround: Boolean
    ) {
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val file = File(widgetSelected.widgetSmallPath)
            if (file.exists() || AppData.isCustomWidget || isTransparentBackGround) {
                // Both stores receive the same data, all keyed by appWidgetId: the id added to the
                // small id list, the optional package, the image path and the widget item.
                if (DataPref.isSupportMMKV(this)) {
                    // Reads the stored small id list, appends the new id inside also, then writes
                    // the whole list back.
                    Mmkv.setArrayWidgetSmallId(
                        Mmkv.getArrayWidgetSmallId()
                            .also { list -> list.add(appWidgetId) })
                    appItem?.let {
                        Mmkv.setPackageWidget(appWidgetId, it.packageName)
                    }
                    // The path is stored even when it is empty, which the transparent case in
                    // onCreate allows.
                    Mmkv.setPathPhotoWidget(
                        appWidgetId,
                        widgetSelected.widgetSmallPath
                    )
                    Mmkv.setItemWidget(appWidgetId, widgetSelected.widgetItem)
                } else {
                    DataPref.setArrayWidgetSmallId(
                        this,
                        DataPref.getArrayWidgetSmallId(this)
                            .also { list -> list.add(appWidgetId) })
                    appItem?.let {
                        DataPref.setPackageWidget(this, appWidgetId, it.packageName)
                    }
                    DataPref.setPathPhotoWidget(
                        this,
                        appWidgetId,
                        widgetSelected.widgetSmallPath
                    )
                    DataPref.setItemWidget(this, appWidgetId, widgetSelected.widgetItem)
                }

                val remoteViews = RemoteViews(packageName, R.layout.item_widget)
                // decodeFile returns null when the file is missing or cannot be decoded, which
                // custom and transparent designs may reach.
                val bitmap = BitmapFactory.decodeFile(widgetSelected.widgetSmallPath)
                remoteViews.setImageViewBitmap(R.id.iv, bitmap)

                ComponentName(this, SmallWidgetProvider::class.java)
                // Updates this widget's view at once, before the result goes back to the host.
                AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, remoteViews)
                onSetWidget(appWidgetId)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.an_error_occurred_please_try_again),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        } else {
            Toast.makeText(
                this,
                getString(R.string.an_error_occurred_please_try_again),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * Finishes configuration by returning RESULT_OK with the widget id. It then sends
     * SmallWidgetProvider a broadcast carrying the same id. Unlike the medium screen, the result
     * intent gets no action and nothing is logged.
     */
    private fun onSetWidget(appWidgetId: Int) {
        val returnValue = Intent()
        returnValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(Activity.RESULT_OK, returnValue)
        // finish() only schedules the close, so the following broadcast still runs.
        finish()
        val appWidgetIds: IntArray = intArrayOf(appWidgetId)
        // The explicit component makes SmallWidgetProvider the receiver; the id goes both in a
        // one-element array and as a single extra.
        val receiverIntent = Intent(this, SmallWidgetProvider::class.java)
        receiverIntent.action = "com.android.appwidget.action.APPWIDGET_CONFIGURE"
        receiverIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        receiverIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        sendBroadcast(receiverIntent)
    }
}
