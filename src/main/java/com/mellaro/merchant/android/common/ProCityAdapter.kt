/*
 * Expandable list adapter with provinces as groups and their cities as children, where each row
 * has a check icon the user can toggle. Group and child views are built the same way: inflate or
 * reuse through a holder, show the name, mirror ischeck on the icon and attach a click listener.
 * That listener flips ischeck on the region in list and keeps selectedRegions in step.
 */
package com.mellaro.merchant.android.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.R
import com.mellaro.merchant.android.bean.Region

/**
 * 地区列表部分
 */

class ProCityAdapter : BaseExpandableListAdapter() {
    /**
     * Copies of checked regions that the row click listeners add or remove. They are new objects
     * holding only name and code, so changing a region in list does not change them.
     */
    val selectedRegions = mutableListOf<Region>()
    /**
     * Changing this list directly does not notify the view; addProvinces does.
     */
    var list = mutableListOf<Region>()
    override fun getChild(groupPosition: Int, childPosition: Int): Region {
        return list[groupPosition].cities[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int, childPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        val holder: CityHolder
        // A recycled row keeps its holder in the tag, so the view lookups run only on first
        // inflation.
        var view = convertView
        if (view == null) {
            holder = CityHolder()
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_check_city, null)
            holder.nameView = view.findViewById(R.id.tvArea)
            holder.checkView = view.findViewById(R.id.ivCheck)
            view.tag = holder
        } else
            holder = view.tag as CityHolder
        holder.nameView?.text = list[groupPosition].cities[childPosition].name
        holder.checkView?.isSelected = list[groupPosition].cities[childPosition].ischeck
        // The listener is replaced on every bind, so a reused view toggles the row it now shows,
        // read again from list at click time.
        holder.checkView?.setOnClickListener {
            val region = list[groupPosition].cities[childPosition]
            region.ischeck = !region.ischeck
            if (!region.ischeck) {
                // Removal matches by code. A region that was already checked before it reached
                // this adapter was never added, so the removal finds no match and leaves the list
                // unchanged.
                selectedRegions.remove(selectedRegions.firstOrNull { it.code == region.code })
            } else {
                selectedRegions.add(Region().apply {
                    name = region.name
                    code = region.code
                })
            }
            // Only this icon is updated. Checking a province does not touch its cities, and no
            // data change is notified.
            holder.checkView?.isSelected = region.ischeck
        }
        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return list[groupPosition].cities.size
    }

    override fun getGroup(groupPosition: Int): Region {
        return list[groupPosition]
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        val holder: ProHolder
        var view = convertView
        if (view == null) {
            holder = ProHolder()
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_check_province, null)
            holder.nameView = view.findViewById(R.id.tvArea)
            holder.checkView = view.findViewById(R.id.ivCheck)
            view.tag = holder
        } else
            holder = view.tag as ProHolder
        holder.nameView?.text = list[groupPosition].name
        holder.checkView?.isSelected = list[groupPosition].ischeck
        holder.checkView?.setOnClickListener {
            val region = list[groupPosition]
            region.ischeck = !region.ischeck
            if (!region.ischeck) {
                selectedRegions.remove(selectedRegions.firstOrNull { it.code == region.code })
            } else {
                selectedRegions.add(Region().apply {
                    name = region.name
                    code = region.code
                })
            }
            holder.checkView?.isSelected = region.ischeck
        }
        return view!!
    }

    fun addProvinces(data: List<Region>) {
        // Appends rather than replaces, so passing the same provinces twice lists them twice.
        list.addAll(data)
        notifyDataSetChanged()
    }

    class ProHolder {
        var nameView: TextView? = null
        var checkView: ImageView? = null
    }

    class CityHolder {
        var nameView: TextView? = null
        var checkView: ImageView? = null
    }
}
