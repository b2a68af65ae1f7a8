/*
 * Shows a fixed list of four feature tiles and opens a screen when one is tapped. Each bind reads
 * live figures from CleanInfoUtil and stored values from Preference, so the numbers are only as
 * fresh as the last bind. A tap normally starts CleanAnimActivity with an anim_type extra. If that
 * tile's stored boolean flag (speed_clean, cool_clean, battery_clean or wechat_clean) is true, it
 * opens CleanActivity with enter_icon and is_clean extras instead.
 */
package com.elnotix.cleaner.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.tools.CleanInfoUtil
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.ui.CleanActivity
import com.elnotix.cleaner.ui.CleanAnimActivity

/**
 * Tab 列表适配器
 */
class TabAdapter : RecyclerView.Adapter<TabAdapter.VH>() {
    /**
     * Taken from the parent in onCreateViewHolder and later used to start activities from click
     * handlers.
     */
    private lateinit var context: Context
    /**
     * Holds the tapped tile's key; every tap overwrites it before use, so nothing carries over
     * between taps.
     */
    private var enter = ""

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.tab_icon)
        val tvName: TextView = view.findViewById(R.id.use_name)
        val tvValue: TextView = view.findViewById(R.id.crr_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tabs, parent, false)
        return VH(inflate)
    }

    /**
     * Always four tiles, matching positions 0 to 3 in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 4
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VH, position: Int) {
        // Each tile's value text puts one number into a format string resource.
        when (position) {
            0 -> {
                holder.icon.setImageResource(R.mipmap.icon_clean)
                holder.tvName.text = FormatterUtil.getString(R.string.icon_speed)
                holder.tvValue.text =
                    String.format(FormatterUtil.getString(R.string.value_speed), CleanInfoUtil.getMemoryUse())
            }
            1 -> {
                holder.icon.setImageResource(R.mipmap.icon_cool)
                holder.tvName.text = FormatterUtil.getString(R.string.icon_cool)
                holder.tvValue.text =
                    String.format(FormatterUtil.getString(R.string.value_cool), Preference.getValue("value_temp", 25))
            }
            2 -> {
                holder.icon.setImageResource(R.mipmap.icon_battery)
                holder.tvName.text = FormatterUtil.getString(R.string.icon_battery)
                holder.tvValue.text =
                    String.format(FormatterUtil.getString(R.string.value_battery), CleanInfoUtil.getBatteryLevel())
            }
            3 -> {
                // The cast needs the stored value to be a Boolean. When it is false, the tile
                // shows a lock icon and a zero value with MB appended.
                val wechat = Preference.getValue("have_wechat", false) as Boolean
                if (wechat) {
                    holder.icon.setImageResource(R.mipmap.icon_wechat)
                    holder.tvName.text = FormatterUtil.getString(R.string.icon_wechat)
                    holder.tvValue.text = "可清理"
                    // A disabled item view does not pass taps to the click listener set below, so
                    // only the enabled state can be opened.
                    holder.itemView.isEnabled = true
                } else {
                    holder.icon.setImageResource(R.mipmap.icon_wechat_lock)
                    holder.tvName.text = FormatterUtil.getString(R.string.icon_wechat)
                    holder.tvValue.text = String.format(FormatterUtil.getString(R.string.value_wechat), 0f) + "MB"
                    holder.itemView.isEnabled = false
                }
            }
        }
        // The listener keeps the position from this bind and starts with CleanAnimActivity as the
        // target.
        holder.itemView.setOnClickListener {
            var intent = Intent(context, CleanAnimActivity::class.java)
            when (position) {
                0 -> {
                    enter = "click_speed"
                    val speedClean = Preference.getValue("speed_clean", false) as Boolean
                    // For example, with speed_clean true, a tap on tile 0 opens CleanActivity with
                    // enter_icon "click_speed" and is_clean true rather than CleanAnimActivity.
                    if (speedClean) {
                        intent = Intent(context, CleanActivity::class.java)
                        intent.putExtra("enter_icon", "click_speed")
                        intent.putExtra("is_clean", true)
                    }
                }
                1 -> {
                    enter = "click_cool"
                    val coolClean = Preference.getValue("cool_clean", false) as Boolean
                    if (coolClean) {
                        intent = Intent(context, CleanActivity::class.java)
                        intent.putExtra("enter_icon", "click_cool")
                        intent.putExtra("is_clean", true)
                    }
                }
                2 -> {
                    enter = "click_battery"
                    val batteryClean = Preference.getValue("battery_clean", false) as Boolean
                    if (batteryClean) {
                        intent = Intent(context, CleanActivity::class.java)
                        intent.putExtra("enter_icon", "click_battery")
                        intent.putExtra("is_clean", true)
                    }
                }
                3 -> {
                    enter = "click_wechat"
                    val wechatClean = Preference.getValue("wechat_clean", false) as Boolean
                    if (wechatClean) {
                        intent = Intent(context, CleanActivity::class.java)
                        intent.putExtra("enter_icon", "click_wechat")
                        intent.putExtra("is_clean", true)
                    }
                }
            }
            // anim_type is attached to whichever intent was chosen, so both target screens learn
            // which tile was tapped.
            intent.putExtra("anim_type", enter)
            context.startActivity(intent)
        }
    }
}
