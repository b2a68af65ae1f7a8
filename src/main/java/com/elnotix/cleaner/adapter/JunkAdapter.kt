/*
 * Lists ProcessInfo entries as rows showing an icon, a name and a size field that is kept hidden.
 * setAdapter replaces the whole list and refreshes every row. It must run before the RecyclerView
 * asks for the count, because appList is lateinit.
 */
package com.elnotix.cleaner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnotix.cleaner.R
import com.elnotix.cleaner.bean.ProcessInfo

class JunkAdapter : RecyclerView.Adapter<JunkAdapter.VH>() {
    private lateinit var appList :List<ProcessInfo>
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.img_icon)
        val appName = itemView.findViewById<TextView>(R.id.app_name)
        val appSize = itemView.findViewById<TextView>(R.id.app_size)
        val checkBox = itemView.findViewById<CheckBox>(R.id.ck_app)
    }

    fun setAdapter(list: List<ProcessInfo>) {
        appList = list;
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_process, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A null icon falls back to the bundled app icon.
        if (appList[position].icon != null) {
            holder.icon.setImageDrawable(appList[position].icon)
        } else {
            holder.icon.setImageResource(R.mipmap.icon_app)
        }
        // An entry with an empty name shows its packageName instead.
        holder.appName.text =
            appList[position].name.ifEmpty { appList[position].packageName }

        // INVISIBLE rather than GONE keeps the size view's space, so every row keeps the same
        // layout.
        holder.appSize.visibility = View.INVISIBLE;
    }

    override fun getItemCount(): Int {
        return appList.size;
    }
}
