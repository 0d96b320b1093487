/*
 * Shows a list of PlanRecord entries as rows of item_home_todo and lets each row edit its record
 * in place. onBindViewHolder copies a record's fields into the row's views. It greys and strikes
 * through the titles of completed plans and shows a photo only when one is set. Click listeners
 * attached in onCreateViewHolder write the checkbox and star states back into the same PlanRecord,
 * save it through GreenDaoManager and rebind that row. A tap elsewhere on the row hands its
 * position to the onClick lambda.
 */
package com.seltevan.planner.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.seltevan.planner.R
import com.seltevan.planner.greendao.GreenDaoManager
import com.seltevan.planner.greendao.PlanRecord

import com.seltevan.planner.App.AppContextHolder

/**
 * context is used for Glide loads, and itemList may be null, in which case the adapter shows no
 * rows; the row listeners edit its records directly.
 */
class TodoItemAdapter(val context: Context, val itemList: List<PlanRecord>?, private val onClick:(position:Int)->Unit) :
    RecyclerView.Adapter<TodoItemAdapter.VideoCoverHolder>() {

    /**
     * Looks up each child view once per inflated row, so later binds reuse the same references.
     */
    class VideoCoverHolder(item: View) : RecyclerView.ViewHolder(item) {
        val todo_checkbox = item.findViewById<CheckBox>(R.id.todo_checkbox)
        val todo_title = item.findViewById<TextView>(R.id.todo_title)
        val date_text = item.findViewById<TextView>(R.id.date_text)
        val todo_note = item.findViewById<TextView>(R.id.todo_note)
        val todo_star = item.findViewById<CheckBox>(R.id.todo_star)
        val planPhoto = item.findViewById<ImageView>(R.id.plan_photo)
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: VideoCoverHolder, position: Int) {
        if (itemList != null && itemList.size > 0) {
            val plan = itemList?.get(position)
            plan?.apply {
                holder.todo_checkbox.isChecked = isComplete
                holder.todo_title.text = title
                holder.date_text.text = endDate
                holder.todo_note.text = note
                holder.todo_star.isChecked = isStar

                // Holders are recycled, so both branches must set colour and flag: or adds only
                // the strike-through bit, and and with its inverse clears only that bit, leaving
                // the other paint flags untouched.
                if (isComplete) {
                    holder.todo_title.setTextColor(
                        AppContextHolder.getAppContext().getResources().getColor(R.color.text_dark_gray_300)
                    );
                    holder.todo_title.setPaintFlags(holder.todo_title.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.todo_title.setTextColor(
                        AppContextHolder.getAppContext().getResources().getColor(R.color.text_dark_gray_001)
                    )
                    holder.todo_title.setPaintFlags(holder.todo_title.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
                }

                // Visibility is set in both branches so a recycled row does not keep the previous
                // record's photo slot.
                if (photoPath.isNullOrEmpty()) {
                    holder.planPhoto.visibility = View.GONE
                } else {
                    holder.planPhoto.visibility = View.VISIBLE
                    Glide.with(context).load(plan.photoPath).into(holder.planPhoto)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCoverHolder {
        val context = AppContextHolder.getAppContext()
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_todo, parent, false)
        val holder = VideoCoverHolder(view)
        // Listeners are attached once per holder, so the record is found from
        // holder.adapterPosition at click time rather than from a captured position.
        holder.todo_checkbox.setOnClickListener {
            if (itemList != null && itemList.size > 0) {
                val localMedia = itemList?.get(holder.adapterPosition)
                localMedia?.apply {
                    // The click has already toggled the checkbox, so its new state is what gets
                    // stored.
                    val isChecked = holder.todo_checkbox.isChecked
                    isComplete = isChecked
                    GreenDaoManager.getInstance().addOrUpdatePlanRecord(this)
                    // Rebinding refreshes the title's colour and strike-through to match the new
                    // isComplete.
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }

        holder.todo_star.setOnClickListener {
            if (itemList != null && itemList.size > 0) {
                val localMedia = itemList?.get(holder.adapterPosition)
                localMedia?.apply {
                    val isChecked = holder.todo_star.isChecked
                    isStar = isChecked
                    GreenDaoManager.getInstance().addOrUpdatePlanRecord(this)
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }

        holder.itemView.setOnClickListener {
            onClick(holder.adapterPosition)
        }
        return holder
    }
}
