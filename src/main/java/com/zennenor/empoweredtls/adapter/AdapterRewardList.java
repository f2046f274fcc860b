/*
 * Lists reward entries with a formatted date and earned points, each with a details button. The
 * button opens a full-screen RewardPointsdetailsDialog for that entry, passing it a date string
 * derived from the entry's reward date through CommonFunctions.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.dialog.RewardPointsdetailsDialog;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;

public class AdapterRewardList extends RecyclerView.Adapter<AdapterRewardList.DataHold> {

    private Context context;
    private ArrayList rewardListArrayList;

    /**
     * Overwritten on every bind, so after scrolling it holds the last bound row, not necessarily
     * the one that was clicked.
     */
    private ModelRewardList modelReward;
    /**
     * Holds the most recently opened details dialog; each click creates a new one.
     */
    private RewardPointsdetailsDialog rewardPointsDetailsDialog;

    public AdapterRewardList(Context context, ArrayList rewardListArrayList) {
        this.context = context;
        this.rewardListArrayList = rewardListArrayList;
    }

    @Override
    public int getItemCount() {
        return rewardListArrayList.size();
    }

    @Override
    public DataHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reward_list, parent, false);
        return new DataHold(view);
    }

    @Override
    public void onBindViewHolder(DataHold holder, int position) {

        // The element is cast without a null check; a null entry would fail on the next call.
        modelReward = (ModelRewardList) rewardListArrayList.get(position);
        String rewardDate = CommonFunctions.getRewardDate(modelReward.getRewardDate());
        holder.txtDate.setText(rewardDate);
        String points = String.valueOf(modelReward.getEarnedPoint());
        holder.txtearnedpoints.setText(points);

        // This local is captured by the click listener below, so each button opens the dialog with
        // its own row's date even though modelReward keeps changing.
        String rewardDatenew = CommonFunctions.getDateYear(modelReward.getRewardDate());

        // A new listener is set on every bind and replaces the one from the holder's previous row.
        holder.buttondetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The layout and background must be set after the dialog is built and before show,
                // so it opens full screen.
                rewardPointsDetailsDialog = new RewardPointsdetailsDialog(context, rewardDatenew);
                rewardPointsDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // A transparent window background lets the dialog's own layout define what is
                // visible behind its content.
                rewardPointsDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rewardPointsDetailsDialog.show();

            }
        });
    }

    public class DataHold extends RecyclerView.ViewHolder {

        AppCompatTextView txtDate;
        AppCompatTextView txtearnedpoints;
        AppCompatButton buttondetails;

        public DataHold(View view) {
            super(view);

            txtDate = view.findViewById(R.id.dateText);
            txtearnedpoints = view.findViewById(R.id.earnedPointText);
            buttondetails = view.findViewById(R.id.details);
        }
    }
}
