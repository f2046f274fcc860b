/*
 * Shows each assessment question as a numbered cell whose colours mark it as the current question,
 * answered or still open, and passes taps on a cell to a listener. The colour choice also reads
 * SessionStore.ORG_NAME on every bind, and one organisation name gets its own colours for answered
 * and open cells. RecyclerView calls the generic bind method, which casts to the single holder
 * type and hands off to the typed overload. The holder reads the adapter's list and listener only
 * when tapped.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

public class MyQuestionIndexAdapter extends RecyclerView.Adapter {

    private List modelAssessmentQuestionList;
    private Context context;
    private OnItemClickListener mListener;

    @Override
    public int getItemCount() {
        return modelAssessmentQuestionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Datahold.
        onBindViewHolder((Datahold) holder, position);
    }

    public void onBindViewHolder(@NonNull MyQuestionIndexAdapter.Datahold holder, int position) {
        String value = String.valueOf(((ModelAssessmentQuestions) modelAssessmentQuestionList.get(position)).getQuestionIndex());

        // The checks run in order, so the active colour wins even for an answered question,
        // whatever the organisation.
        if (((ModelAssessmentQuestions) modelAssessmentQuestionList.get(position)).isActiveQuestion()) {
            holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            if (((ModelAssessmentQuestions) modelAssessmentQuestionList.get(position)).isAnswered()) {
                // Background colour depends on the organisation name
                if (SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
                    holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.test2));
                } else {
                    holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                }
                holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                if (!((ModelAssessmentQuestions) modelAssessmentQuestionList.get(position)).isAnswered()) {
                    // For other organisations an open cell gets black text and the square_shape
                    // drawable, which replaces the white colour set just before it. For the
                    // matched name it gets a flat test3 colour with white text.
                    if (!SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
                        holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorBlack));
                        holder.textViewIndex.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
                    } else {
                        holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.test3));
                        holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }
                }
            }
        }
        holder.textViewIndex.setText(value);
    }

    @NonNull
    @Override
    public Datahold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_question_index_adapter, parent, false);
        return new Datahold(view);
    }

    public class Datahold extends RecyclerView.ViewHolder {
        TextView textViewIndex;

        public Datahold(@NonNull View itemView) {
            super(itemView);
            textViewIndex = itemView.findViewById(R.id.textviewindex);
            textViewIndex.setOnClickListener(view -> {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row's position
                // is unknown, and such taps are skipped below.
                int position = getAdapterPosition();
                // Exceptions from the cast or the listener call are caught and discarded, so none
                // leaves the click handler.
                try {
                    if (mListener != null && position >= 0) {
                        mListener.onQuestionIndexClick((ModelAssessmentQuestions) modelAssessmentQuestionList.get(position), position, textViewIndex);
                    }
                } catch (Exception e) {
                }
            });
        }
    }

    public MyQuestionIndexAdapter(Context context, List modelAssessmentQuestionList) {
        this.context = context;
        this.modelAssessmentQuestionList = modelAssessmentQuestionList;
    }

    /**
     * The listener is read at tap time, so setting it after rows exist still works; with none set,
     * taps do nothing.
     */
    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onQuestionIndexClick(ModelAssessmentQuestions assessmentQuestionItem, int position, View v);
    }
}
