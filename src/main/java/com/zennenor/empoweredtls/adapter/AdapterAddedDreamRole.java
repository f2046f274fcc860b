/*
 * Lists the user's job roles as tappable rows and highlights the row tapped last. A tap goes to
 * the listener, records that row's position in index and then rebinds every row. Binding compares
 * each position with index, so exactly one row can show the highlighted background and white text,
 * and the rest show the plain style.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterAddedDreamRole extends RecyclerView.Adapter {
    private List modelUserJobRolesList;
    private Context context;

    public AdapterAddedDreamRole(Context context, List modelUserJobRolesList) {
        this.context = context;
        this.modelUserJobRolesList = modelUserJobRolesList;
    }

    @Override
    public int getItemCount() {
        return modelUserJobRolesList.size();
    }


    /**
     * -1 means no row is highlighted. It only changes when a tap happens with a listener set.
     */
    int index = -1;

    /**
     * While null, taps are ignored entirely, including the highlight update.
     */
    private OnItemClickListener mListener = null;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelUserJobRoles modelUserJobRoles, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView addedDreamJobRole;

        public MyViewHolder(View view) {
            super(view);
            addedDreamJobRole = view.findViewById(R.id.dreamRole);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time so the position stays correct after the list shifts. A
                    // negative value (no position while layout is pending) is skipped below.
                    int position = getAdapterPosition();

                    if (mListener != null && position >= 0) {
                        mListener.onItemClick((ModelUserJobRoles) modelUserJobRolesList.get(position), position);
                        // Stores the tapped row before rebinding, so the rebind can see which row
                        // to highlight.
                        index = position;
                        // Rebinds all rows so the previously highlighted row is reset as well.
                        // Tapping row 2 and then row 5 sets index to 5, and row 2 then binds with
                        // the plain style.
                        notifyDataSetChanged();
                    }


                }
            });
        }
    }

    @NonNull
    @Override
    public AdapterAddedDreamRole.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_dream_role, parent, false);
        return new AdapterAddedDreamRole.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AdapterAddedDreamRole.MyViewHolder) holder, position);
    }

    public void onBindViewHolder(final AdapterAddedDreamRole.MyViewHolder holder, final int position) {
        // Entries must be non-null, because getJobRoleName is called without a check.
        ModelUserJobRoles modelUserJobRoles = (ModelUserJobRoles) modelUserJobRolesList.get(position);
        holder.addedDreamJobRole.setText(modelUserJobRoles.getJobRoleName());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the highlight from its previous row.
        if (index == position) {
            holder.itemView.setBackgroundResource(R.drawable.password_back_new);
            holder.addedDreamJobRole.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.password_back);
            holder.addedDreamJobRole.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }
}
