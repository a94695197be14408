/*
 * Binds each AppIcon to a list row that shows its checkbox state, its applied state, the chosen
 * app's icon and the theme icon. Taps are forwarded to an OnSetIconClickListener with the row's
 * position at the moment of the tap. Before notifying the listener, the checkbox handler also
 * flips isChecked in the backing list itself. setNewData replaces the whole list and lets DiffUtil
 * dispatch changes only for the rows that differ.
 */
package com.mx.lanlelin.iconchanger.themes.screen.detail

import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemSetIconBinding
import com.mx.lanlelin.iconchanger.themes.ext.glideLoad
import com.mx.lanlelin.iconchanger.themes.ext.setOnSingleClickListener
import com.mx.lanlelin.iconchanger.themes.model.AppIcon
import com.mx.lanlelin.iconchanger.themes.model.AppIconCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.ArrayList

class SetIconAdapter(
    data: ArrayList<AppIcon>,
    var listener: OnSetIconClickListener
) : BaseAdapter<ItemSetIconBinding, AppIcon>(data) {

    override fun binding(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): ItemSetIconBinding = ItemSetIconBinding.inflate(inflater, parent, attachToParent)

    override fun onBindData(binding: ItemSetIconBinding, position: Int) {
        // This is a var because the checkbox handler replaces it with the entry found at the
        // tapped position.
        var item = data[position]

        // Each flag sets the image in both branches, so a recycled row never keeps the previous
        // item's state.
        if (item.isChecked) {
            binding.cb.setImageResource(R.drawable.ic_enable)
        } else {
            binding.cb.setImageResource(R.drawable.ic_disable_2)
        }

        if (item.isInstalled) {
            binding.tvInstall.text = binding.root.context.getString(R.string.applied)
            binding.btnInstall.setBackgroundResource(R.drawable.bg_btn_installed)
        } else {
            binding.tvInstall.text = binding.root.context.getString(R.string.apply)
            binding.btnInstall.setBackgroundResource(R.drawable.bg_btn_install)
        }

        // An app with an icon shows that icon, while an app without one, or no app at all, shows
        // the add placeholder.
        item.appItem?.let { appItem ->
            val icon = appItem.icon
            if (icon != null) {
                binding.iconApp.glideLoad(binding.root.context, icon)
            }
            if (appItem.icon == null) {
                binding.iconApp.glideLoad(binding.root.context, R.drawable.ic_add_2)
            }
        }

        if (item.appItem == null) {
            binding.iconApp.glideLoad(binding.root.context, R.drawable.ic_add_2)
        }

        binding.icon.glideLoad(binding.root.context, item.iconPath)

        // setNewData does not rebind rows it only shifts, so the handlers read the row's position
        // at the tap rather than the one captured at this bind.
        fun current() = (binding.root.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition

        // The icon and the edit button both open the editor for the row's current position.
        binding.iconApp.setOnSingleClickListener {
            listener.onEditClick(current())
        }

        binding.btnEdit.setOnSingleClickListener {
            listener.onEditClick(current())
        }

        // Checking a row needs a chosen app; without one, the flag stays unchanged and only a
        // toast is shown.
        binding.cb.setOnClickListener {
            if (item.appItem != null) {
                // The new value is the inverse of the held item's flag and is written to the entry
                // at the current position. That entry then becomes the held item, so the image
                // update and later taps read it.
                data[current()].isChecked = !item.isChecked
                item = data[current()]
                if (item.isChecked) {
                    binding.cb.setImageResource(R.drawable.ic_enable)
                } else {
                    binding.cb.setImageResource(R.drawable.ic_disable_2)
                }
                listener.onCheckClick(current())
            } else {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(R.string.you_have_not_selected_any_application_yet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.btnInstall.setOnSingleClickListener {
            listener.onInstallClick(current())
        }
    }

    /**
     * The diff must be computed while data still holds the old rows and dispatched only after it
     * holds the new ones, so the notified changes match what onBindData reads.
     */
    fun setNewData(newData: ArrayList<AppIcon>) {
        val myDiffUtilCallBack = AppIconCallback(data, newData)
        val myDiffResult = DiffUtil.calculateDiff(myDiffUtilCallBack)
        data.clear()
        data.addAll(newData)
        myDiffResult.dispatchUpdatesTo(this)
    }

    interface OnSetIconClickListener {
        fun onCheckClick(index: Int)
        fun onEditClick(index: Int)
        fun onInstallClick(index: Int)
    }
}
