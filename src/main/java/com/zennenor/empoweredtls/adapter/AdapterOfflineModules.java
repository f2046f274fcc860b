/*
 * Shows the modules of an offline course in a recycler list. Each row has a title, a description,
 * an optional section header, and play and delete controls. The row's holder wires the controls
 * once when it is created. At tap time it looks up the module at the row's current adapter
 * position and passes it to the `OnItemClickListener` set through `setOnItemClickListener`.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterOfflineModules extends RecyclerView.Adapter<AdapterOfflineModules.ModuleHolder> {
    private OnItemClickListener mListener;
    private Context mContext;
    private List moduleInfoList;

    public AdapterOfflineModules(Context context, List moduleInfoList) {
        mContext = context;
        this.moduleInfoList = moduleInfoList;
    }

    @Override
    public int getItemCount() {
        return moduleInfoList.size();
    }

    @Override
    public void onBindViewHolder(AdapterOfflineModules.ModuleHolder holder, int position) {
        ModuleInfo moduleInfo = (ModuleInfo) moduleInfoList.get(position);
        holder.moduleTitle.setText(moduleInfo.getModuleTitle());
        holder.moduleDescription.setText(moduleInfo.getModuleDescription());
        // A section ID of 0 means the module has no section. The header is then hidden, and it is
        // shown for any other ID.
        if(moduleInfo.getSectionID()!=0) {
            holder.sectionTitleLayout.setVisibility(View.VISIBLE);
            // setText replaces any text sectionTitle already holds with the section name.
            holder.sectionTitle.setText(moduleInfo.getSectionName());
        }else
            holder.sectionTitleLayout.setVisibility(View.GONE);
    }

    @Override
    public AdapterOfflineModules.ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and leaves attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_model_section, parent, false);
        return new AdapterOfflineModules.ModuleHolder(view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The caller implements both callbacks. Each receives the module and its current adapter
     * position.
     */
    public interface OnItemClickListener {
        void onLaunchItemClick(ModuleInfo moduleInfo, int position);

        void onDeleteItemClick(ModuleInfo moduleInfo, int position);
    }

    class ModuleHolder extends RecyclerView.ViewHolder {
        AppCompatTextView sectionTitle;
        AppCompatTextView moduleTitle;
        AppCompatTextView moduleDescription;
        RelativeLayout sectionTitleLayout,playLayout,deleteLayout;

        private ModuleHolder(View view) {
            super(view);
            sectionTitle = view.findViewById(R.id.sectionTitle);
            moduleTitle = view.findViewById(R.id.moduleTitle);
            moduleDescription = view.findViewById(R.id.moduleDescription);
            sectionTitleLayout = view.findViewById(R.id.SectionTitleLayout);
            playLayout = view.findViewById(R.id.playLayout);
            deleteLayout = view.findViewById(R.id.deleteLayout);
            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the position at tap time keeps it correct after items move. The `>=
                    // 0` test skips `NO_POSITION`, which is -1.
                    int adapterPosition = getAdapterPosition();
                    if (mListener != null) {
                        if (adapterPosition >= 0) {
                            mListener.onLaunchItemClick((ModuleInfo) moduleInfoList.get(adapterPosition), adapterPosition);
                        }
                    }
                }
            });
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same lookup as play, so a delete tap reports whichever module currently sits
                    // in this row.
                    int adapterPosition = getAdapterPosition();
                    if (mListener != null) {
                        if (adapterPosition >= 0) {
                            mListener.onDeleteItemClick((ModuleInfo) moduleInfoList.get(adapterPosition), adapterPosition);
                        }
                    }
                }
            });
        }
    }
}
