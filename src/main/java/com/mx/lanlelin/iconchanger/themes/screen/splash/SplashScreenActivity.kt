/*
 * Starts the app query on the view model's coroutine. After a fixed 3000 ms it opens HomeActivity
 * and finishes, whether or not the query has completed.
 */
package com.mx.lanlelin.iconchanger.themes.screen.splash

import android.os.Handler
import android.os.Looper
import com.mx.lanlelin.iconchanger.themes.base.BaseActivity
import com.mx.lanlelin.iconchanger.themes.base.BaseViewModel
import com.mx.lanlelin.iconchanger.themes.config.AppData
import com.mx.lanlelin.iconchanger.themes.databinding.ActivitySplashScreenBinding
import com.mx.lanlelin.iconchanger.themes.screen.home.HomeActivity
import kotlinx.coroutines.launch

class SplashScreenActivity : BaseActivity<ActivitySplashScreenBinding, BaseViewModel>() {
    /**
     * Bound to the main looper, so the delayed start runs on the UI thread; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun binding(): ActivitySplashScreenBinding = ActivitySplashScreenBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getData() {
        viewModel.launch {
            // applicationContext is used because the query may outlive this activity, which
            // finishes after the delay.
            AppData.queryApps(applicationContext)
        }
    }

    override fun initView() {
        handler.postDelayed(
            {
                startActivity(HomeActivity::class.java)
                finish()
            }, 3000
        )
    }

    override fun onDestroy() {
        // A splash closed before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
