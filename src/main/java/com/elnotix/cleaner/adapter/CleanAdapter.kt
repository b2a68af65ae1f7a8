/*
 * Shows two fixed cards: position 0 for storage junk and any other position for memory. Each bind
 * fills a card with CleanInfoUtil figures and then picks a status from a stored flag. The button
 * passes the card's position to the optional listener, which decides what cleaning runs.
 */
package com.elnotix.cleaner.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.elnotix.cleaner.R
import com.elnotix.cleaner.constant.Preference
import com.elnotix.cleaner.tools.CleanInfoUtil
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.view.CleanValueView

class CleanAdapter(private val listener: CleanAdapterListener?) : RecyclerView.Adapter<CleanAdapter.VH>() {
    private var context: Context? = null
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cleanView = itemView.findViewById<CleanValueView>(R.id.cleanView)
        val btnClean = itemView.findViewById<Button>(R.id.start_clean)
    }

    interface CleanAdapterListener {
        fun onClick(position:Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_clean, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Only position 0 gets the storage branch; with a count of 2, the else branch serves
        // position 1.
        if (position == 0) {
            // changeStatus is called twice: first with the card kind, then, after the figures are
            // set, with the need or no-need status.
            holder.cleanView.changeStatus(CleanValueView.CleanStatus.STATUS_CLEAN_JUNK)
            Log.d("devtag", "onBindViewHolder: " + CleanInfoUtil.getSpaceUse())
            holder.cleanView.setProgress(CleanInfoUtil.getSpaceUse())
            holder.cleanView.setAvailSpace(FormatterUtil.getFileSize(CleanInfoUtil.getAvailSpace()))

            // A stored true for is_clean_cache selects the no-clean state. False, which is also
            // the default when the key is unset, selects need-clean.
            if ((Preference.getValue("is_clean_cache", false) as Boolean)) {
                holder.cleanView.changeStatus(CleanValueView.CleanStatus.STATUS_NO_CLEAN)
            } else {
                holder.cleanView.changeStatus(CleanValueView.CleanStatus.STATUS_NEED_CLEAN)
            }

        } else {
            holder.cleanView.changeStatus(CleanValueView.CleanStatus.STATUS_CLEAN_MEMORY)
            holder.cleanView.setProgress(CleanInfoUtil.getMemoryUse())

            // This is the same rule as the storage card, keyed on speed_clean.
            if ((Preference.getValue("speed_clean", false) as Boolean)) {
                holder.cleanView.changeStatus(CleanValueView.CleanStatus.STATUS_NO_CLEAN)
            } else {
                holder.cleanView.changeStatus(CleanValueView.CleanStatus.STATUS_NEED_CLEAN)
            }

        }
        // The click passes the position from this bind. With a null listener the button does
        // nothing.
        holder.btnClean.setOnClickListener {
            if(listener != null){
                listener.onClick(position)
            }
        }


    }

    /**
     * Always two, matching the two branches of onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 2;
    }
}
