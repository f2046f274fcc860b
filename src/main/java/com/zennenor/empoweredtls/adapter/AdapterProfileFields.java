/*
 * Binds each ModelProfileValues element to a key label and a value label in item_profile_field
 * rows.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterProfileFields extends RecyclerView.Adapter<AdapterProfileFields.ViewHolder> {

    /**
     * Raw list cast to ModelProfileValues in onBindViewHolder; its size is the row count.
     */
    List profileValuesList;
    Context mContext;

    public AdapterProfileFields(Context context, List modelProfileValuesList) {
        this.profileValuesList = modelProfileValuesList;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; attachToRoot is
        // false because RecyclerView attaches the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_profile_field, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView fieldKey, fieldValue;
        public ViewHolder(View view) {
            super(view);
            fieldKey = view.findViewById(R.id.fieldKey);
            fieldValue = view.findViewById(R.id.fieldValue);
        }

    }

    @Override
    public int getItemCount() {
        return profileValuesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // No null check here, unlike some sibling adapters, so every element must be non-null.
        ModelProfileValues modelProfileValues = (ModelProfileValues) profileValuesList.get(position);
        holder.fieldKey.setText(modelProfileValues.getKey());
        holder.fieldValue.setText(modelProfileValues.getValue());
    }

}
