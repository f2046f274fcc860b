/*
 * Shows one schedule record as a single row: place, schedule code, start and end time, and postal
 * address, with a mark-attendance button. getItemCount is fixed at one, so onBindViewHolder always
 * reads the model passed to the constructor and ignores the position. A tap on the button passes
 * that model and position 0 to the listener set with setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.tatamotors.learningbud.R;

/**
 * Adapter class that helps to set schedule item details into the dashboard activity
 */

public class AdapterILTSchedules extends RecyclerView.Adapter<AdapterILTSchedules.MyViewHolder>
{
    private Context mContext;
    /**
     * The only data item, held by reference; a null model throws when the row is bound.
     */
    private ModelScheduleNewDetails modelScheduleDetails;
    private OnItemClickListener mListener = null;

    public AdapterILTSchedules(Context context, ModelScheduleNewDetails modelScheduleChildDetails)
    {
        this.mContext = context;
        this.modelScheduleDetails = modelScheduleChildDetails;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public AppCompatTextView placeValue, scheduleCodeValue, scheduleTimeValue, scheduleVenueValue;
        public AppCompatButton btnMarkAttendance;

        public MyViewHolder(View view)
        {
            super( view );
            placeValue = view.findViewById( R.id.placeValue );
            scheduleCodeValue = view.findViewById( R.id.scheduleCodeValue );

            scheduleTimeValue = view.findViewById( R.id.scheduleTimeValue );
            scheduleVenueValue =view.findViewById( R.id.scheduleVenueValue );
            btnMarkAttendance = view.findViewById( R.id.btnMarkAttendance );
            btnMarkAttendance.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Skips taps made while the holder has no bound position, when
                    // getAdapterPosition returns -1.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Sends the stored model, not a list lookup, because the adapter holds
                        // only one item.
                        mListener.onItemClick( modelScheduleDetails, position );
                    }
                }
            } );
        }
    }

    @Override
    public int getItemCount()
    {
        // Always one row, whatever the model contains.
        return 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        ModelScheduleNewDetails scheduleDetails = modelScheduleDetails;
        holder.placeValue.setText( scheduleDetails.getPlaceName() );
        holder.scheduleCodeValue.setText( scheduleDetails.getScheduleCode() );
        // setText and the two appends build "start - end", e.g. "09:00" and "17:00" give "09:00 -
        // 17:00"; setText first so that a recycled row does not keep old text.
        holder.scheduleTimeValue.setText(scheduleDetails.getScheduleStartTimeDetails());
        holder.scheduleTimeValue.append(" - ");
        holder.scheduleTimeValue.append(scheduleDetails.getScheduleEndTimeDetails());
        holder.scheduleVenueValue.setText( scheduleDetails.getPostalAddress() );

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without attaching, so RecyclerView adds the row itself.
        View view = LayoutInflater.from( parent.getContext() ).inflate(R.layout.item_ilt_schedule, parent, false);
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener
    {
        /**
         * Receives the schedule model and the row position, which is 0 for this single-row
         * adapter.
         */
        public void onItemClick(ModelScheduleNewDetails scheduleDetails, int position);
    }

    /**
     * Replaces any earlier listener; the click handler reads the field at tap time.
     */
    public void setClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

}
