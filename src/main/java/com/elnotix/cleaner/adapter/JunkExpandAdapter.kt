/*
 * Feeds an expandable list with junk groups, each holding a list of JunkChild entries, and keeps
 * the group and child check flags in step. setList replaces the group list as a whole and asks for
 * a redraw. The view callbacks then read groupList by position. Check changes are written into the
 * shared JunkExpandable objects, and each changed child's size and new state go to the registered
 * JunkExpandListener, so the listener can keep a running total. Checkboxes stay disabled while the
 * CleanActivity view model reports a scan in progress.
 */
package com.elnotix.cleaner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.elnotix.cleaner.R
import com.elnotix.cleaner.bean.JunkExpandable
import com.elnotix.cleaner.tools.FormatterUtil
import com.elnotix.cleaner.ui.CleanActivity

class JunkExpandAdapter : BaseExpandableListAdapter() {
    /**
     * Backs every position lookup; it is public and mutable, so changes made outside setList show
     * only after notifyDataSetChanged.
     */
    var groupList = mutableListOf<JunkExpandable>()
    private var childList : List<JunkExpandable.JunkChild> = ArrayList()
    private var listener : JunkExpandListener? = null
    /**
     * Copies the given groups into the existing list rather than keeping the caller's list, so
     * later edits to that list do not reach the adapter.
     */
    fun setList(groupList : List<JunkExpandable>){
        this.groupList.clear()
        this.groupList.addAll(groupList)
        notifyDataSetChanged()
    }
    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        this.childList = groupList[groupPosition].junkList
        return this.childList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return this.groupList[groupPosition].junkList[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder : ViewHolder
        val view : View
        // A new row inflates its views and caches them in a ViewHolder stored as the tag; a
        // recycled row reuses that holder.
        if (convertView == null){
            holder = ViewHolder()
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_expand_gourp, parent, false)
            holder.checkBox = view.findViewById(R.id.check_all)
            holder.groupName = view.findViewById(R.id.junk_group)
            holder.point = view.findViewById(R.id.img_expand)
            view.tag = holder
        }else{
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        val group = this.groupList[groupPosition]
        holder.groupName.text = group.groupName
        // The arrow shows the expanded state: down when open, up when closed.
        if (isExpanded){
            holder.point.setImageResource(R.mipmap.icon_point_down)
        } else{
            holder.point.setImageResource(R.mipmap.icon_point_up)
        }
        // Passes the isExpanded value from this bind, so the listener gets the state the row had
        // when it was drawn.
        holder.groupName.setOnClickListener {
            listener?.apply { this.groupItemClick(groupPosition, isExpanded) }
        }
        // The old listener is detached before isChecked is restored, because otherwise rebinding a
        // recycled row would fire the previous group's handler and toggle its children.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = group.isCheck
        // Checking the group checks every child, and unchecking unchecks them. Only children whose
        // flag actually changes are reported, so no child is counted twice: with children of 10,
        // 20 and 30 bytes where 20 is already checked, checking the group reports 10 and 30 only.
        holder.checkBox.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck){
                group.isCheck = true
                for (junk in group.junkList){
                    if (!junk.isCheck){
                        junk.isCheck = true
                        listener?.apply { this.childCheckChange(junk.junkSize, isCheck) }
                    }
                }
            }else{
                group.isCheck = false
                for (junk in group.junkList){
                    if (junk.isCheck) {
                        junk.isCheck = false
                        listener?.apply { this.childCheckChange(junk.junkSize, isCheck) }
                    }
                }

            }
            // Redraws so the visible child checkboxes pick up the new flags.
            notifyDataSetChanged()
        }
        // The scan flag must already hold a value, or the non-null assertion throws during
        // binding.
        holder.checkBox.isEnabled = !CleanActivity.viewModel.getIsScan.value!!
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder : ChildHolder
        var view = convertView
        if (view == null){
            holder = ChildHolder()
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_expand_child, parent, false)
            holder.icon = view.findViewById(R.id.img_icon)
            holder.junkName = view.findViewById(R.id.junk_name)
            holder.junkSize = view.findViewById(R.id.junk_size)
            holder.ckChild = view.findViewById(R.id.ck_child)
            view.tag = holder
        }else{
            holder = view.tag as ChildHolder
        }
        // A child without an icon falls back to the generic cache image.
        val junk = this.groupList[groupPosition].junkList[childPosition]
        if (junk.icon == null){
            holder.icon.setImageResource(R.mipmap.icon_cache)
        }else {
            holder.icon.setImageDrawable(junk.icon)
        }
        // Detached for the same reason as the group checkbox, so restoring a recycled row does not
        // report a size change.
        holder.ckChild.setOnCheckedChangeListener(null)
        holder.ckChild.isChecked = junk.isCheck
        holder.junkName.text = junk.junkName
        holder.junkSize.text = FormatterUtil.getFileSize(junk.junkSize)
        // Children of the group whose name equals this literal get no checkbox; they can change
        // only through their group's checkbox.
        if (this.groupList[groupPosition].groupName == "缓存垃圾") {
            holder.ckChild.visibility = View.GONE
        } else {
            holder.ckChild.visibility = View.VISIBLE
        }
        // A single toggle reports only that child's size and leaves group.isCheck alone, so the
        // group box can stay checked while some of its children are unchecked.
        holder.ckChild.setOnCheckedChangeListener { _, isChecked ->
            junk.isCheck = isChecked
            listener?.apply { this.childCheckChange(junk.junkSize, isChecked) }
        }
        holder.ckChild.isEnabled = !CleanActivity.viewModel.getIsScan.value!!
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
    fun setJunkListener(listener: JunkExpandListener){
        this.listener = listener
    }
    /**
     * childCheckChange receives a child's junkSize with true to add it or false to remove it;
     * groupItemClick receives the group position and its expanded state at bind time.
     */
    interface JunkExpandListener{
        fun childCheckChange(size : Long, isCheck : Boolean)
        fun groupItemClick(position: Int, isExpanded: Boolean)
    }
    inner class ViewHolder{
        lateinit var checkBox : CheckBox
        lateinit var groupName : TextView
        lateinit var point : ImageView
    }

    inner class ChildHolder{
        lateinit var ckChild : CheckBox
        lateinit var icon : ImageView
        lateinit var junkName : TextView
        lateinit var junkSize : TextView
    }
}
