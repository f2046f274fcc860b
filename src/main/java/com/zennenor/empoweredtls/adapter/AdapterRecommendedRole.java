/*
 * Shows a list of NextJobRoles as text rows, one job role name per item_added_dream_role row.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.NextJobRoles;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterRecommendedRole extends RecyclerView.Adapter<AdapterRecommendedRole.MyViewHolder> {

    private Context context;
    /**
     * Raw list cast to NextJobRoles on bind; its size is the row count.
     */
    private List nextJobRolesList;

    public AdapterRecommendedRole(Context context, List nextJobRolesList) {
        this.context = context;
        this.nextJobRolesList = nextJobRolesList;
    }

    @Override
    public int getItemCount() {
        return nextJobRolesList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_dream_role, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        NextJobRoles nextJobRoles = (NextJobRoles) nextJobRolesList.get(position);

        String jobRole = nextJobRoles.getJobRoleName();

        // The role name is read again from the list for display, and the value gives the row its
        // only text.
        holder.recommenederole.setText(((NextJobRoles) nextJobRolesList.get(position)).getJobRoleName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView recommenederole;

        public MyViewHolder(View v) {
            super(v);

            recommenederole = v.findViewById(R.id.dreamRole);
        }
    }
}
