/*
 * Lists job roles with the number of positions for each, one row per ModelUserJobRoles entry in
 * the caller's list.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterViewPosition extends RecyclerView.Adapter {
    private List modelUserJobRolesList;
    private Context context;

    public AdapterViewPosition(Context context, List modelUserJobRolesList) {
        this.context = context;
        this.modelUserJobRolesList = modelUserJobRolesList;
    }

    @Override
    public AdapterViewPosition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_position, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this general signature, and it casts to MyViewHolder, the only holder
        // type onCreateViewHolder creates.
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A wrong element type or a failing getter is caught and ignored, so the row keeps
        // whatever text its recycled views already had.
        try{
            ModelUserJobRoles jobRoles = (ModelUserJobRoles) modelUserJobRolesList.get(position);

            holder.rolePosition.setText(jobRoles.getJobRoleName());
            // String.valueOf is needed because setText with an int would be taken as a string
            // resource id.
            holder.numberOfPosition.setText(String.valueOf(jobRoles.getNumberOfPosition()));

        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return modelUserJobRolesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView rolePosition, numberOfPosition;

        public MyViewHolder(View view) {
            super(view);
            rolePosition = view.findViewById(R.id.textPositionName);
            numberOfPosition = view.findViewById(R.id.textNoOfPosition);
        }
    }
}
