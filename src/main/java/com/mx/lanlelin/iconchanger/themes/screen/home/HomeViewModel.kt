/*
 * Backs the home screen by fetching themes, icons and widgets with Retrofit callbacks. Each
 * request stores its LoadingState in a public field and then posts Event.CheckStateLoadingData on
 * EventBus, so listeners can re-read those fields. Results reach the UI through LiveData, and the
 * full theme and widget lists are cached in AppData so later category lookups can skip the
 * network. Icon and zip downloads start in coroutines via launch, and download streams a URL into
 * a file, switching between Dispatchers.IO and Dispatchers.Main. Widget images load through Glide,
 * and setWidget asks the launcher to pin one of three widget providers.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.config.Event
import com.mx.lanlelin.iconchanger.themes.core.ApiUtils
import com.mx.lanlelin.iconchanger.themes.model.Data
import com.mx.lanlelin.iconchanger.themes.model.Icon
import com.mx.lanlelin.iconchanger.themes.model.ItemCategory
import com.mx.lanlelin.iconchanger.themes.model.Theme
import com.mx.lanlelin.iconchanger.themes.model.Widget
import com.mx.lanlelin.iconchanger.themes.model.WidgetSeclected
import com.mx.lanlelin.iconchanger.themes.provider.LargeWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.MediumWidgetProvider
import com.mx.lanlelin.iconchanger.themes.provider.SmallWidgetProvider
import com.mx.lanlelin.iconchanger.themes.type.WidgetSizeType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel : BaseViewModel() {

    /**
     * Progress of one load: none until the first request, is_loading while it is in flight, then
     * loading_success or loading_error once its callback runs.
     */
    enum class LoadingState {
        none,
        is_loading,
        loading_error,
        loading_success,
    }

    /**
     * setCurrentFragment uses postValue, so the tag arrives later on the main thread, and quick
     * successive posts may deliver only the last tag.
     */
    private val currentFragmentLiveData = MutableLiveData<String>()

    /**
     * Visible within the module rather than private; loadThemeApi posts the themes of each
     * successful response here, whatever category was asked for.
     */
    internal val dataLive = MutableLiveData<ArrayList<Theme>>()

    private val iconLive = MutableLiveData<ArrayList<Icon>>()

    /**
     * loadWidgetApi never posts here itself; its results are routed through findWidgetByCategoryId
     * instead.
     */
    internal val widgetLive = MutableLiveData<ArrayList<Widget>>()

    private val iconClickLive = MutableLiveData<Icon>()

    private val widgetClickLive = MutableLiveData<WidgetSeclected>()

    /**
     * These three plain vars are read by whoever handles CheckStateLoadingData; each is written
     * before the event is posted, so the handler sees the new value.
     */
    var stateLoadingTheme = LoadingState.none

    var stateLoadingIcon = LoadingState.none

    var stateLoadingWidget = LoadingState.none

    fun setCurrentFragment(tag: String) {
        currentFragmentLiveData.postValue(tag)
    }

    fun getCurrentFragment(): LiveData<String> {
        return currentFragmentLiveData
    }

    /**
     * AppData.queryApps runs inside launch, and the size of AppData.apps is logged only after it
     * returns.
     */
    fun queryApps(context: Context) {
        launch {
            Log.e(TAG, "queryApps")
            AppData.queryApps(context)
            Log.e(TAG, "queryApps end ${AppData.apps.size}")
        }
    }

    /**
     * Both category loaders pass their list to onNext from inside the launched coroutine, so the
     * callback's thread depends on that scope.
     */
    fun getThemeCategorys(context: Context, onNext: (ArrayList<ItemCategory>) -> Unit) {
        launch {
            context.loadThemeCategorys(onNext)
        }
    }

    fun getWidgetCategorys(context: Context, onNext: (ArrayList<ItemCategory>) -> Unit) {
        launch {
            context.loadWidgetCategorys(onNext)
        }
    }

    /**
     * Every call starts a fresh request and returns the same dataLive, so observers of an earlier
     * result also receive later loads for other categories.
     */
    fun getThemes(context: Context, categoryId: Int): LiveData<ArrayList<Theme>> {
        loadThemeApi(categoryId)
        return dataLive
    }

    fun loadThemeApi(categoryId: Int) {
        // Set before enqueue, so a state check made while the request is pending sees is_loading.
        stateLoadingTheme = LoadingState.is_loading
        ApiUtils.apiTheme.getThemeById(categoryId).enqueue(object : Callback<Data> {
            override fun onResponse(call: Call<Data>, response: Response<Data>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful response with a null body leaves stateLoadingTheme at
                    // is_loading and posts no event.
                    body?.let {
                        // Only category 0 replaces the AppData.themes cache that findTheme later
                        // filters locally.
                        if (categoryId == 0) {
                            AppData.themes = it.themes
                        }
                        stateLoadingTheme = LoadingState.loading_success
                        dataLive.postValue(body.themes)

                        EventBus.getDefault().post(Event.CheckStateLoadingData())
                    }
                } else {
                    // Non-2xx status codes land here, while transport failures go to onFailure;
                    // both report loading_error and post the same event.
                    stateLoadingTheme = LoadingState.loading_error
                    EventBus.getDefault().post(Event.CheckStateLoadingData())
                }
            }

            override fun onFailure(call: Call<Data>, t: Throwable) {
                stateLoadingTheme = LoadingState.loading_error
                EventBus.getDefault().post(Event.CheckStateLoadingData())
            }
        })
    }

    /**
     * Uses the cache when it has entries; otherwise it requests categoryId, which refills the
     * cache only when categoryId is 0.
     */
    fun findTheme(categoryId: Int) {
        if (AppData.themes.isNotEmpty()) {
            findThemeByCategoryId(categoryId)
        } else {
            loadThemeApi(categoryId)
        }
    }

    private fun findThemeByCategoryId(categoryId: Int) {
        findThemesByCategory(categoryId, this)
    }

    /**
     * Like getThemes, every call triggers a new request and returns the shared iconLive.
     */
    fun getIcons(): LiveData<ArrayList<Icon>> {
        loadIconApi()
        return iconLive
    }

    fun loadIconApi() {
        stateLoadingIcon = LoadingState.is_loading
        ApiUtils.apiTheme.getIcon().enqueue(object : Callback<ArrayList<Icon>> {
            override fun onResponse(
                call: Call<ArrayList<Icon>>, response: Response<ArrayList<Icon>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        // As with themes, a null body leaves stateLoadingIcon at is_loading and
                        // posts nothing.
                        stateLoadingIcon = LoadingState.loading_success
                        iconLive.postValue(body)

                        EventBus.getDefault().post(Event.CheckStateLoadingData())
                    }
                } else {
                    stateLoadingIcon = LoadingState.loading_error
                    EventBus.getDefault().post(Event.CheckStateLoadingData())
                }
            }

            override fun onFailure(call: Call<ArrayList<Icon>>, t: Throwable) {
                stateLoadingIcon = LoadingState.loading_error
                EventBus.getDefault().post(Event.CheckStateLoadingData())
            }
        })
    }

    fun getWidgets(categoryId: Int): LiveData<ArrayList<Widget>> {
        // The request is always made with -1, the value loadWidgetApi treats as a request for the
        // full list to cache.
        loadWidgetApi(-1)

        return widgetLive
    }

    fun loadWidgetApi(categoryId: Int) {
        stateLoadingWidget = LoadingState.is_loading
        ApiUtils.apiTheme.getWidget(categoryId).enqueue(object : Callback<ArrayList<Widget>> {
            override fun onResponse(
                call: Call<ArrayList<Widget>>, response: Response<ArrayList<Widget>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        // -1 stores the whole list in AppData.widgets and then calls
                        // findWidgetByCategoryId(2); any other id is filtered directly and leaves
                        // the cache untouched.
                        if (categoryId == -1) {
                            AppData.widgets = body
                            findWidgetByCategoryId(2)
                        } else {
                            findWidgetByCategoryId(categoryId)
                        }
                        // State and event follow the filtering call, so an event handler runs only
                        // after findWidgetByCategoryId has returned.
                        stateLoadingWidget = LoadingState.loading_success
                        EventBus.getDefault().post(Event.CheckStateLoadingData())
                    }
                } else {
                    stateLoadingWidget = LoadingState.loading_error
                    EventBus.getDefault().post(Event.CheckStateLoadingData())
                }
            }

            override fun onFailure(call: Call<ArrayList<Widget>>, t: Throwable) {
                stateLoadingWidget = LoadingState.loading_error
                EventBus.getDefault().post(Event.CheckStateLoadingData())
            }
        })
    }

    fun findWidget(categoryId: Int) {
        // On an empty cache the request uses -1 whatever categoryId was passed, so the callback
        // then filters category 2.
        if (AppData.widgets.isNotEmpty()) {
            findWidgetByCategoryId(categoryId)
        } else {
            loadWidgetApi(-1)
        }
    }

    private fun findWidgetByCategoryId(categoryId: Int) {
        findWidgetsByCategory(categoryId, this)
    }

    fun setWidget(activity: Activity, type: Int, onFalse: () -> Unit) {
        // Pinning widgets is only offered on Samsung and Google devices
        val isSamsung = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
        val isGoogle = Build.MANUFACTURER.equals("google", ignoreCase = true)

        // Any other manufacturer gets onFalse at once, before any widget manager work.
        if (!isSamsung && !isGoogle) {
            onFalse.invoke()
            return
        }

        val context: Context = activity

        val mAppWidgetManager = activity.getSystemService(
            AppWidgetManager::class.java
        )
        // 0 maps to SmallWidgetProvider, 1 to MediumWidgetProvider, and any other value, negative
        // ones included, to LargeWidgetProvider.
        val widget: Class<*> = when (type) {
            0 -> SmallWidgetProvider::class.java
            1 -> {
                MediumWidgetProvider::class.java
            }

            else -> {
                LargeWidgetProvider::class.java
            }
        }
        val myProvider = ComponentName(
            context, widget
        )
        val extras = Bundle()
        // False when the current launcher cannot pin widgets, which also ends in onFalse.
        if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
            val intent = Intent(context, widget)
            intent.putExtras(extras)
            intent.action = "ACTION_CREATE_WIDGET"
            // The platform sends this broadcast to the chosen provider after the widget is pinned.
            // The three types share request code 0, but their differing components keep the
            // intents distinct.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_MUTABLE
            )
            try {
                Bundle().putString("name", "Alex")
                // The boolean says only whether the request reached the launcher, not whether the
                // user accepted it. It is logged, and a false result does not call onFalse.
                val isRequest =
                    mAppWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
                Log.e(TAG, "isRequest= $isRequest")
            } catch (e: Exception) {
                e.printStackTrace()
                // onFalse runs only on the three paths seen here: a manufacturer mismatch, no pin
                // support, or a thrown exception.
                onFalse.invoke()
            }
        } else {
            onFalse.invoke()
        }
    }

    fun onIconClick(icon: Icon) {
        // postValue allows calls off the main thread, but rapid clicks before delivery may
        // collapse into the last one.
        iconClickLive.postValue(icon)
    }

    fun onIconClickListener(): LiveData<Icon> {
        return iconClickLive
    }

    fun onWidgetClick(widgetSelected: WidgetSeclected) {
        // Same posting rule as onIconClick: only the latest selection is guaranteed to reach
        // observers.
        widgetClickLive.postValue(widgetSelected)
    }

    fun onWidgetClickListener(): LiveData<WidgetSeclected> {
        return widgetClickLive
    }

    fun downloadIcon(
        context: Context,
        fileUrl: String,
        folderName: String,
        id: Int,
        onStartDownload: () -> Unit,
        onUpdateProgress: (Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (String) -> Unit,
        onDownloadEnd: (String) -> Unit
    ) {
        launch {
            // Passes this view model and every callback unchanged to downloadIconFile inside the
            // launched coroutine.
            downloadIconFile(
                context,
                folderName,
                id,
                this@HomeViewModel,
                fileUrl,
                onStartDownload,
                onUpdateProgress,
                onDownloadSuccess,
                onDownloadError,
                onDownloadEnd
            )
        }
    }

    fun downloadWidget(
        context: Context,
        selected: WidgetSeclected,
        folderName: String,
        sizeType: WidgetSizeType,
        onStartDownload: () -> Unit,
        onUpdateProgress: (Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (String) -> Unit,
        onDownloadEnd: (String) -> Unit
    ) {
        // Category 0 widgets come as a zip named by serial, preferring the widget's own serial and
        // falling back to the selection's. For example, url "u/" and serial "7" give "u/7.zip".
        if (selected.widget.category_id == 0) {
            val serial = if (selected.widget.serial.isNotEmpty()) selected.widget.serial else selected.serial
            downloadWidgetZip(
                context,
                selected.widget.url + serial + ".zip",
                folderName,
                serial,
                onStartDownload,
                onUpdateProgress,
                onDownloadSuccess,
                onDownloadError,
                onDownloadEnd
            )
        } else {
            // Each file name is the part of its own URL after the last "/".
            val index = selected.urlSmall.lastIndexOf("/")
            // lastIndexOf gives -1 when there is no slash, so the whole URL becomes the name.
            val nameSmall = selected.urlSmall.substring(index + 1)
            val nameMedium = selected.urlMedium.substring(selected.urlMedium.lastIndexOf("/") + 1)
            // Category 2 uses the image URLs as given, and every other non-zero category fetches a
            // bg_ variant, e.g. ".../w/a.png" becomes ".../w/bg_a.png". The file is still saved
            // under the plain name, and any sizeType other than small uses the medium URL and
            // name.
            downloadWidgetImage(
                context,
                if (selected.widget.category_id == 2) {
                    if (sizeType == WidgetSizeType.small) selected.urlSmall else selected.urlMedium
                } else {
                    if (sizeType == WidgetSizeType.small) {
                        selected.urlSmall.replace(nameSmall, "bg_$nameSmall")
                    } else {
                        selected.urlMedium.replace(nameMedium, "bg_$nameMedium")
                    }
                },
                folderName,
                if (sizeType == WidgetSizeType.small) nameSmall else nameMedium,
                onStartDownload, onUpdateProgress, onDownloadSuccess, onDownloadError, onDownloadEnd
            )
        }
    }

    fun downloadWidgetImage(
        context: Context,
        fileUrl: String,
        folderName: String,
        nameFile: String,
        onStartDownload: () -> Unit,
        onUpdateProgress: (Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (String) -> Unit,
        onDownloadEnd: (String) -> Unit
    ) {
        // Files live under the app-private "resource" directory as folderName/nameFile, and mkdirs
        // creates any missing folders first.
        val directory = context.getDir("resource", Context.MODE_PRIVATE)
        val wallpaperDirectory = File(directory, folderName)
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }
        val path = "$wallpaperDirectory/$nameFile"
        // An existing file skips the network and calls only onDownloadEnd with its path, without
        // onStartDownload or onDownloadSuccess.
        if (!File(path).exists()) {
            onStartDownload.invoke()
            // Glide decodes the URL into a Bitmap and hands it to WidgetImageTarget, along with
            // the target path in a Ref.ObjectRef and the remaining callbacks.
            Glide.with(context)
                .asBitmap()
                .load(fileUrl)
                .into(WidgetImageTarget(Ref.ObjectRef<String>().apply { element = path },
                    onDownloadSuccess, onDownloadEnd, onDownloadError))
        } else {
            onDownloadEnd.invoke(path)
        }
    }

    fun downloadWidgetZip(
        context: Context,
        fileUrl: String,
        folderName: String,
        serial: String,
        onStartDownload: () -> Unit,
        onUpdateProgress: (Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (String) -> Unit,
        onDownloadEnd: (String) -> Unit
    ) {
        launch {
            // Same wrapping as downloadIcon: launch runs downloadWidgetZipFile with this view
            // model and the callbacks.
            downloadWidgetZipFile(
                context,
                folderName,
                serial,
                this@HomeViewModel,
                fileUrl,
                onStartDownload,
                onUpdateProgress,
                onDownloadSuccess,
                onDownloadError,
                onDownloadEnd
            )
        }
    }

    /**
     * Streams fileUrl into file in chunks of up to 4096 bytes. Only IOException is caught, and the
     * finally block always closes the streams and reports file.path through onDownloadEnd, after
     * success and error alike.
     */
    internal suspend fun download(
        context: Context,
        fileUrl: String,
        file: File,
        onStartDownload: () -> Unit,
        onUpdateProgress: (Int) -> Unit,
        onDownloadSuccess: () -> Unit,
        onDownloadError: (String) -> Unit,
        onDownloadEnd: (String) -> Unit
    ) {
        var `in`: InputStream? = null
        var out: OutputStream? = null

        try {
            withContext(Dispatchers.Main) {
                onStartDownload.invoke()
            }

            // The output file is opened before connecting, so it is created or truncated even if
            // the request then fails.
            out = withContext(Dispatchers.IO) {
                FileOutputStream(file)
            }

            val url = URL(fileUrl)

            val connection = withContext(Dispatchers.IO) {
                url.openConnection()
            } as HttpURLConnection

            withContext(Dispatchers.IO) {
                connection.connect()
            }

            // A missing or non-numeric Content-Length makes the parse throw, which is caught and
            // leaves length at 0, so no progress updates are sent.
            val contentLengthHeader = connection.getHeaderField("Content-Length")
            var length: Long = 0
            try {
                length = contentLengthHeader!!.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            `in` = connection.inputStream

            val data = ByteArray(4096)
            var total: Long = 0
            var count: Int

            // read returns -1 at end of stream; count holds the size of the current chunk, which
            // may be under 4096 bytes.
            while (
                withContext(Dispatchers.IO) {
                    `in`!!.read(data)
                }.also {
                    count = it
                } != -1
            ) {
                total += count.toLong()
                withContext(Dispatchers.IO) {
                    out?.write(data, 0, count)
                }

                if (length > 0) {
                    try {
                        // For example, 2048 of 4096 bytes gives 2048 * 100 / 4096 = 50. Integer
                        // division rounds down, so 100 appears only once every byte has arrived.
                        val percent = (total * 100 / length.toInt()).toInt()
                        withContext(Dispatchers.Main) {
                            onUpdateProgress.invoke(percent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            withContext(Dispatchers.IO) {
                out?.flush()
            }
            withContext(Dispatchers.Main) {
                onDownloadSuccess.invoke()
            }
        } catch (e: IOException) {
            // The error is reported on the main thread, and onDownloadEnd still follows from the
            // finally block.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                reportDownloadError(onDownloadError, context)
            }
        } finally {
            // Each stream closes even after a failure; one that was never opened is still null and
            // is skipped.
            withContext(Dispatchers.IO) {
                out?.close()
                `in`?.close()
            }

            withContext(Dispatchers.Main) {
                onDownloadEnd.invoke(file.path)
            }
        }
    }

    /**
     * Executes the icon download request on Dispatchers.IO and discards the response. Any
     * exception is printed and swallowed, so callers get no result or error back.
     */
    fun sendRequestDownloadIcon(id: Int) {
        launch {
            try {
                withContext(Dispatchers.IO) {
                    ApiUtils.apiTheme.downloadIcon(id).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
