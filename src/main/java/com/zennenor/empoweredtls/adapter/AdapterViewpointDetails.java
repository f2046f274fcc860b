/*
 * Lists reward-point entries, each showing a description and a point total, on cards whose
 * background alternates by position. The two-argument bind that RecyclerView calls casts to
 * MyViewHolder, the holder onCreateViewHolder builds, and passes it to the typed overload.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterViewpointDetails extends RecyclerView.Adapter {
    private List modelRewardPointDetailsList;
    private Context context;

    public AdapterViewpointDetails(Context context, List modelRewardPointDetailsList) {
        this.context = context;
        this.modelRewardPointDetailsList = modelRewardPointDetailsList;
    }

    @Override
    public AdapterViewpointDetails.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_point_details, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Errors are caught and dropped, and a failure after the colour is set leaves the texts
        // from an earlier binding of the recycled row.
        try {
            ModelRewardPointDetails rewardPointDetails = (ModelRewardPointDetails) modelRewardPointDetailsList.get(position);

            // Even positions get the first colour and odd positions the second, so rows 0, 2 and 4
            // share one colour. Every bind sets the colour again, so recycled cards keep the
            // pattern after scrolling.
            if(position % 2 == 0) {
                holder.cardView.setBackgroundColor(Color.parseColor("#A8A8A8"));
            } else {
                holder.cardView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            holder.txtDetails.setText(rewardPointDetails.getDescription());
            // String.valueOf keeps setText from taking the number as a string resource id.
            holder.numberOfPoints.setText(String.valueOf(rewardPointDetails.getTotalPoint()));
        } catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return modelRewardPointDetailsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtDetails;
        public AppCompatTextView numberOfPoints;
        private CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            txtDetails = view.findViewById(R.id.textDesc);
            numberOfPoints = view.findViewById(R.id.textNoOfPoints);
            // itemView is the same view passed to super, so this lookup searches the same layout
            // as the two above.
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}
