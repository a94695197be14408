/*
 * Inflates its layout into itself, reads the two icon resources and the label from the XML
 * attributes, then shows the plain state. The owner calls isEnable to move the selection from tab
 * to tab.
 */
package com.mx.lanlelin.iconchanger.themes.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mx.lanlelin.iconchanger.themes.R

/**
 * One tab of the home bottom bar: item_button_bottombar's icon above its label. isEnable swaps the
 * icon between ibb_srcEnable and ibb_srcDisable and the label between the selected and plain text
 * colours.
 */
class ItemBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView
    /**
     * Drawable resource ids. 0 means the attribute was absent, and the state that uses it then
     * shows no icon.
     */
    private var srcEnable = 0
    private var srcDisable = 0

    init {
        // attachToRoot true puts the layout's root inside this FrameLayout, so the findViewById
        // calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.item_button_bottombar, this, true)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.tv_title)
        // The attributes are looked up by name: the app's R.attr ids are not the ones the resource
        // table holds, so obtainStyledAttributes(R.styleable.ItemBottomBar) would find nothing.
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "ibb_srcEnable" -> srcEnable = attrs.getAttributeResourceValue(i, 0)
                    "ibb_srcDisable" -> srcDisable = attrs.getAttributeResourceValue(i, 0)
                    "ibb_text" -> {
                        // A reference such as a string resource gives its id; a literal string
                        // gives 0 and is used as written.
                        val textRes = attrs.getAttributeResourceValue(i, 0)
                        title.text = if (textRes != 0) context.getText(textRes)
                        else attrs.getAttributeValue(i)
                    }
                }
            }
        }
        // Every tab starts unselected, so the selected tab must be set by a call after inflation.
        isEnable(false)
    }

    fun isEnable(enable: Boolean) {
        val src = if (enable) srcEnable else srcDisable
        // Clears the image instead of leaving the previous state's icon in place.
        if (src != 0) icon.setImageResource(src) else icon.setImageDrawable(null)
        title.setTextColor(
            ContextCompat.getColor(context, if (enable) R.color.txt_cl_1 else R.color.txt_cl_3)
        )
    }
}
