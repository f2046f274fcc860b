/*
 * Shows a role's job responsibilities as rows with a description, extra details, the editor's name
 * and a reformatted last-modified date. onBindViewHolder fills the texts and converts the date
 * through CommonFunctions.getDateFromDiffFormat. Only the details text view reports taps, to the
 * listener set with setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterJobResponsibilities extends RecyclerView.Adapter<AdapterJobResponsibilities.MyViewHolder> {

    /**
     * Raw list kept by reference; it must be non-null and hold only ModelJobResponsibilities,
     * since binding and clicks cast each element.
     */
    private List jobResponsibilitiesList;
    private Context mContext;

    private OnItemClickListener mListener = null;

    public AdapterJobResponsibilities(Context mContext, List jobResponsibilitiesList) {
        this.mContext = mContext;
        this.jobResponsibilitiesList = jobResponsibilitiesList;
    }

    @Override
    public int getItemCount() {
        return jobResponsibilitiesList.size();
    }

    @Override
    public void onBindViewHolder(AdapterJobResponsibilities.MyViewHolder holder, int position) {
        ModelJobResponsibilities modelJobResponsibilities = (ModelJobResponsibilities) jobResponsibilitiesList.get(position);

        holder.jobResponsibility.setText(modelJobResponsibilities.getJobDescription());

        holder.jobResponsibilityDetails.setText(modelJobResponsibilities.getAdditionalDescription());

        holder.updatedBy.setText(modelJobResponsibilities.getUser());

        //Get updated date
        String updatedDate = CommonFunctions.getDateFromDiffFormat(modelJobResponsibilities.getModifiedDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        // The stored date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as MMM dd,
        // yyyy, which is a short month name, the day and a four-digit year. What appears when the
        // stored value does not fit the input pattern depends on CommonFunctions.
        holder.updatedDate.setText(updatedDate);
    }

    @Override
    public AdapterJobResponsibilities.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_responsibilities, parent, false);
        return new AdapterJobResponsibilities.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * updatedDateText is looked up but never set during binding, so it shows whatever the
         * layout defines.
         */
        public AppCompatTextView jobResponsibility, jobResponsibilityDetails, updatedDateText, updatedBy, updatedDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            jobResponsibility = itemView.findViewById(R.id.jobResponsibility);
            jobResponsibilityDetails = itemView.findViewById(R.id.jobResponsibilityDetails);
            updatedDateText = itemView.findViewById(R.id.updatedDateText);
            updatedBy = itemView.findViewById(R.id.updatedBy);
            updatedDate = itemView.findViewById(R.id.updatedDate);

            // Only the details view is clickable here. The position is read at tap time, and
            // either a negative value, meaning no current position, or an unset listener drops the
            // tap.
            jobResponsibilityDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();

                    if (mListener != null) {
                        if (pos >= 0) {
                            mListener.onItemClick((ModelJobResponsibilities) jobResponsibilitiesList.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    public void setClickListener(OnItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelJobResponsibilities modelJobResponsibilities, int position);
    }


}
