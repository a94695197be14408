/*
 * Shows a row of category names with one highlighted, and reports the clicked category's id
 * through onCategoryClick. onBindData reads currentPositionClick to choose the selected or
 * unselected style. oldPositionClick remembers the previous pick, so a click can refresh only that
 * row. A click is ignored with a toast when there is no network.
 */
package com.mx.lanlelin.iconchanger.themes.screen.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.mx.lanlelin.iconchanger.themes.R
import com.mx.lanlelin.iconchanger.themes.base.BaseAdapter
import com.mx.lanlelin.iconchanger.themes.databinding.ItemCategoryBinding
import com.mx.lanlelin.iconchanger.themes.ext.networkAvaiable
import com.mx.lanlelin.iconchanger.themes.model.ItemCategory

class CategoryAdapter(
    categorys: ArrayList<ItemCategory>,
    var onCategoryClick: (Int) -> Unit
) :
    BaseAdapter<ItemCategoryBinding, ItemCategory>(categorys) {
    /**
     * Index styled as selected on bind; it starts at 0, so the first category is highlighted
     * before any click.
     */
    private var currentPositionClick = 0
    private var oldPositionClick = 0

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemCategoryBinding {
        return ItemCategoryBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(binding: ItemCategoryBinding, position: Int) {
        val category = getData()[position]
        binding.name.text = category.name
        if (position == currentPositionClick) {
            binding.parent.setBackgroundResource(R.drawable.bg_item_category_select)
            binding.name.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
        } else {
            binding.parent.setBackgroundResource(R.drawable.bg_item_category_unselect)
            binding.name.setTextColor(ContextCompat.getColor(binding.root.context, R.color.txt_cl_2))
        }

        // Selecting a category requires a network connection
        binding.name.setOnClickListener {
            if (!binding.root.context.networkAvaiable()) {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Order matters: current is updated before the old row is re-bound, so that re-bind
            // sees a different index and applies the unselected style. For example, with old at 2,
            // a click on 5 restyles row 2 plain, paints row 5 here, and then old becomes 5.
            currentPositionClick = position
            if (position != oldPositionClick) {
                notifyItemChanged(oldPositionClick)
            }
            binding.parent.setBackgroundResource(R.drawable.bg_item_category_select)
            binding.name.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))

            oldPositionClick = currentPositionClick;

            onCategoryClick(category.id)
        }


    }

}
