/*
 * Lists schedule records, each showing the course title, the schedule code with its start time as
 * HH:mm, and the module title. A go button reports the tapped record and its position to an
 * OnItemClickListener. The constructor can also attach a scroll listener for paging. When no load
 * is pending and the last visible row is within visibleThreshold of the end, it calls
 * OnLoadMoreListener and marks a load as pending. The caller must call setLoaded after adding
 * rows, or no further load is requested.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.learningbud.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * Adapter class to set schedule details list in to the UI
 */

public class AdapterILTCourseDetail extends RecyclerView.Adapter<AdapterILTCourseDetail.MyViewHolder> {

    /**
     * Number of rows from the end at which the next load is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event before the threshold check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the load request until setLoaded; blocks repeated requests while the user keeps
     * scrolling.
     */
    private boolean loading;
    private Context mContext;
    private List scheduleDetailsList;
    private OnItemClickListener mListener = null;
    private OnLoadMoreListener onLoadMoreListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView ILTCourseTitle, ILTCourseCode, moduleName;
        public FloatingActionButton goButton;

        public MyViewHolder(View view) {
            super( view );
            ILTCourseTitle = view.findViewById( R.id.ILTCourseTitle );
            ILTCourseCode = view.findViewById( R.id.ILTCourseCode );
            moduleName = view.findViewById( R.id.moduleName );
            goButton = view.findViewById( R.id.goButton );

            goButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder has no bound
                    // position, and the check skips such taps.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick( (ModelScheduleNewDetails) scheduleDetailsList.get( position ), position );
                    }
                }
            } );
        }
    }

    public AdapterILTCourseDetail(Context context, List scheduleList, RecyclerView recyclerView) {
        mContext = context;
        scheduleDetailsList = scheduleList;

        // Checked only once: if the list is empty at construction, or the layout manager is unset
        // or not linear, no scroll listener is added and paging never starts, even after rows
        // arrive.
        if (scheduleDetailsList.size() > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled( recyclerView, dx, dy );
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Example: 20 rows with last visible position 15 gives 20 <= 20, so a load is
                    // requested; at position 14 it gives 20 <= 19, so nothing happens.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so no request is made until
                        // setLoaded is called.
                        loading = true;
                    }
                }
            } );
        }
    }

    @Override
    public int getItemCount() {
        return scheduleDetailsList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Untyped list element cast on each bind.
        ModelScheduleNewDetails scheduleDetails = (ModelScheduleNewDetails) scheduleDetailsList.get( position );

        String timeStr = scheduleDetails.getScheduleStartTimeDetails();

        // The start time must be in HH:mm:ss form. A value that is missing or cannot be parsed
        // leaves the formatted time empty.
        SimpleDateFormat in = new SimpleDateFormat( "HH:mm:ss" );
        // HH gives a 24-hour clock, so "14:05:00" becomes "14:05".
        SimpleDateFormat out = new SimpleDateFormat( "HH:mm" );

        Date date = null;
        try {
            date = timeStr != null ? in.parse( timeStr ) : null;
        } catch (ParseException e) {
            date = null;
        }
        String timeStr12hr = date != null ? out.format( date ) : "";

        holder.ILTCourseTitle.setText( String.valueOf( scheduleDetails.getCourseTitle() ) );
        // The code and the time are joined by a space, e.g. "S1 09:30". An empty time leaves a
        // trailing space.
        holder.ILTCourseCode.setText( scheduleDetails.getScheduleCode() + " " + timeStr12hr );

        holder.moduleName.setText( String.valueOf( scheduleDetails.getModuleTitle() ) );
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_ilt_course, parent, false );
        return new MyViewHolder( view );
    }

    public interface OnItemClickListener {
        void onItemClick(ModelScheduleNewDetails modelScheduleChildDetails, int position);
    }

    /**
     * A null listener disables the go button's callback.
     */
    public void setClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    /**
     * Call after adding the requested rows to re-enable the threshold check.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * May be set after construction; the scroll listener reads it on each qualifying scroll.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
