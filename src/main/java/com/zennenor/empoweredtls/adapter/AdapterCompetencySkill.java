/*
 * Shows a list of CompetencySkill items as single text rows in a RecyclerView and reports row taps
 * to an optional listener. The adapter keeps the caller's list by reference and reads it on every
 * bind, count and click, so any change to that list must be followed by a notify call on the
 * adapter.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.CompetencySkill;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCompetencySkill extends RecyclerView.Adapter<AdapterCompetencySkill.Datahold> {

    /**
     * Untyped list: bind and click both cast each element to CompetencySkill, so any other element
     * type fails with ClassCastException when its row is shown or tapped.
     */
    private List competencySkillList;
    private Context context;
    public interface OnItemClickListener
    {
        void onItemClick(CompetencySkill model, int pos);
    }

    private AdapterCompetencySkill.OnItemClickListener mListener;

    public AdapterCompetencySkill(Context context, List competencySkillList) {
        this.context = context;
        this.competencySkillList = competencySkillList;
    }

    @NonNull
    @Override
    public Datahold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_competencyskill, parent, false);
        return new AdapterCompetencySkill.Datahold(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Datahold holder, int position) {

        CompetencySkill competencySkill = (CompetencySkill) competencySkillList.get(position);
        holder.txtSKill.setText(competencySkill.getCompetencySkill());
    }

    @Override
    public int getItemCount() {
        return competencySkillList.size();
    }

    public class Datahold extends RecyclerView.ViewHolder {

        TextView txtSKill;

        public Datahold(View itemView) {
            super(itemView);

            txtSKill = itemView.findViewById(R.id.competencySkilltxt);

            itemView.setOnClickListener((v) -> {

                // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or its
                // item was just removed, so the check drops such taps instead of indexing the list
                // with -1.
                int pos = getAdapterPosition();
                if (mListener != null && pos >= 0)
                {
                    mListener.onItemClick((CompetencySkill) competencySkillList.get(pos), pos);
                }

            });
        }
    }

    /**
     * Holders read mListener at tap time, so calling this after rows are on screen still changes
     * what existing rows report to.
     */
    public void setClickListener(AdapterCompetencySkill.OnItemClickListener listener)
    {
        this.mListener = listener;
    }
}
