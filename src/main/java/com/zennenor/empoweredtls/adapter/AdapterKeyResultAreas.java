/*
 * Shows key result areas as rows with a description, extra details, the editor's name and a
 * last-modified date converted for display. It has the same shape as the job responsibilities
 * adapter: onBindViewHolder writes the texts, and only taps on the details text reach the listener
 * registered through setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelKeyResultArea;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterKeyResultAreas extends RecyclerView.Adapter<AdapterKeyResultAreas.MyViewHolder> {

    /**
     * Held by reference as passed in; each element must be a ModelKeyResultArea because both
     * binding and the click handler cast it.
     */
    private List keyResultAreaList;
    private Context mContext;

    private OnItemClickListener mListener = null;

    public AdapterKeyResultAreas(Context mContext, List keyResultAreaList) {
        this.mContext = mContext;
        this.keyResultAreaList = keyResultAreaList;
    }

    @Override
    public int getItemCount() {
        return keyResultAreaList.size();
    }

    @Override
    public void onBindViewHolder(AdapterKeyResultAreas.MyViewHolder holder, int position) {
        ModelKeyResultArea modelKeyResultArea = (ModelKeyResultArea) keyResultAreaList.get(position);

        holder.keyResultArea.setText(modelKeyResultArea.getKeyResultAreaDescription());

        holder.keyResultAreaDetails.setText(modelKeyResultArea.getAdditionalDescription());

        holder.updatedBy.setText(modelKeyResultArea.getUserName());

        //Get updated date
        String updatedDate = CommonFunctions.getDateFromDiffFormat(modelKeyResultArea.getModifiedDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        // The date string goes from the yyyy-MM-dd HH:mm:ss storage pattern to the MMM dd, yyyy
        // display pattern, so hours, minutes and seconds are dropped.
        holder.updatedDate.setText(updatedDate);
    }

    @Override
    public AdapterKeyResultAreas.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_result_area, parent, false);
        return new AdapterKeyResultAreas.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * updatedDateText is found but onBindViewHolder never writes to it, so it keeps its layout
         * content.
         */
        public AppCompatTextView keyResultArea, keyResultAreaDetails, updatedDateText, updatedBy, updatedDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            keyResultArea = itemView.findViewById(R.id.keyResultArea);
            keyResultAreaDetails = itemView.findViewById(R.id.keyResultAreaDetails);
            updatedDateText = itemView.findViewById(R.id.updatedDateText);
            updatedBy = itemView.findViewById(R.id.updatedBy);
            updatedDate = itemView.findViewById(R.id.updatedDate);

            // Taps count only on the details view. getAdapterPosition is read when the tap
            // happens, and a negative result or a null listener means nothing is reported.
            keyResultAreaDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();

                    if (mListener != null) {
                        if (pos >= 0) {
                            mListener.onItemClick((ModelKeyResultArea) keyResultAreaList.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off tap reporting.
     */
    public void setClickListener(OnItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelKeyResultArea modelKeyResultArea, int position);
    }
}
