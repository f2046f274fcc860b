/*
 * A RecyclerView adapter that shows to-do items, one row each. Each row shows the item's title,
 * type, schedule and end dates, a high or low priority label and an icon for its status. A tap on
 * a row goes to the listener set through setClickListener. The item passed is read from the list
 * at tap time, using the holder's current position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterToDoList extends RecyclerView.Adapter<AdapterToDoList.MyViewHolder> {

    private Context mContext;
    /**
     * Entries are cast to ModelTODOObject both when binding and when a row is tapped.
     */
    private List todoObjectList;
    private OnItemClickListener mListener;

    public AdapterToDoList(Context mContext, List todoObjectList) {
        this.mContext = mContext;
        this.todoObjectList = todoObjectList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todolist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ModelTODOObject toDoObject = (ModelTODOObject) todoObjectList.get(position);
        holder.toDoTitle.setText(toDoObject.getTitle());
        holder.toDoType.setText(toDoObject.getType());
        holder.startDate.setText(toDoObject.getScheduleDate());
        holder.endDate.setText(toDoObject.getEndDate());
        // The label comes from the boolean priority, with a leading space added before it.
        String priority = " " + (toDoObject.isPriority() ? mContext.getResources().getString(R.string.high) : mContext.getResources().getString(R.string.low));
        holder.priorityStatus.setText(priority);
        // With a null status the icon is not set, so a recycled row keeps the icon of the item it
        // showed before.
        if (toDoObject.getStatus() != null) {
            // Comparison ignores case, and any status other than completed or inprogress gets the
            // plain circle.
            if (toDoObject.getStatus().equalsIgnoreCase("completed")) {
                holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.checked_circle));
            } else if (toDoObject.getStatus().equalsIgnoreCase("inprogress")) {
                holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_todo_inprogress));
            } else {
                holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_circle));
            }
        }
    }

    @Override
    public int getItemCount() {
        return todoObjectList.size();
    }

    /**
     * The listener is read on each tap, so it may be set or replaced at any time, and null turns
     * taps off.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelTODOObject toDoObject, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView toDoTitle, toDoType, startDate, endDate, priorityStatus;
        AppCompatImageView statusImage;

        public MyViewHolder(View view) {
            super(view);
            toDoTitle = view.findViewById(R.id.todoTitle);
            startDate = view.findViewById(R.id.startDateValue);
            endDate = view.findViewById(R.id.endDateValue);
            toDoType = view.findViewById(R.id.todoTag);
            priorityStatus = view.findViewById(R.id.priorityStatus);
            statusImage = view.findViewById(R.id.statusImage);

            // The click handler is attached once per holder here, not on every bind, so it reads
            // the position when the tap happens.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 while the holder is detached or a change is
                    // pending, and the check below skips those taps.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick((ModelTODOObject) todoObjectList.get(position), position);
                    }
                }
            });
        }
    }
}
