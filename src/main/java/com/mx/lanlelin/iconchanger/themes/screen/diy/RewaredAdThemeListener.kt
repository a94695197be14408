/*
 * Handles rewarded-ad callbacks for CustomizeWidgetFragment through two shared holders: the
 * loading dialog reference and a reward flag. onUserEarnedReward sets the flag, onFail clears it,
 * and onClose reads it, so templates are unlocked only if the reward arrived before the ad closed.
 * On unlock, each selected template is applied and its premium flag is cleared at
 * fragment.indexItemClick.
 */
package com.mx.lanlelin.iconchanger.themes.screen.diy

import com.mx.lanlelin.iconchanger.themes.ads.rewared.RewardedAdManager
import com.mx.lanlelin.iconchanger.themes.dialog.LoadingRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.dialog.NoRewaredAdDialog
import com.mx.lanlelin.iconchanger.themes.model.ItemAnalogClockTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemCalendarTpl
import com.mx.lanlelin.iconchanger.themes.model.ItemDigitalClockTpl
import kotlin.jvm.internal.Ref

class RewaredAdThemeListener(private val dialogLoadingAds: Ref.ObjectRef<LoadingRewaredAdDialog>, private val isRewardEarned: Ref.BooleanRef, private val fragment: CustomizeWidgetFragment) : RewardedAdManager.OnRewardedAdListener {
    override fun onSuccess() {
        // The dialog is read from the holder when the callback fires, so it must be assigned
        // before then.
        dialogLoadingAds.element.dismiss()
    }

    override fun onFail() {
        isRewardEarned.element = false
        dialogLoadingAds.element.dismiss()
        // The retry dialog is shown only while the fragment has an activity.
        fragment.activity?.let { NoRewaredAdDialog(it, LoadRewardedAdThemeRetry(fragment)).show() }
    }

    override fun onClose() {
        // The three checks are independent: every non-null template is applied, each with the same
        // indexItemClick.
        if (isRewardEarned.element) {
            fragment.itemCalendarTpl?.let {
                fragment.onChooseCalendarItem(it)
                fragment.itemCalendarTplAdapter?.changePremium(fragment.indexItemClick, false)
            }
            fragment.itemAnalogClockTpl?.let {
                fragment.onChooseAnalogClockItem(it)
                fragment.itemAnalogClockTplAdapter?.changePremium(fragment.indexItemClick, false)
            }
            fragment.itemDigitalClockTpl?.let {
                fragment.onChooseDigitalClockItem(it)
                fragment.itemDigitalClockTplAdapter?.changePremium(fragment.indexItemClick, false)
            }
        }
    }

    override fun onUserEarnedReward() {
        isRewardEarned.element = true
    }
}
