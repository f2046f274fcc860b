/*
 * Builds a read-only review of evaluation answers in a RecyclerView: each row shows the question
 * number, the question, the answer given and the review text. When SessionStore.ORG_NAME is
 * "sales" in any letter case, rows also carry a section header, shown only where a row's section
 * differs from the row before it. Since binding reads the previous list element, the list order
 * decides where headers appear. Rows have no click handling.
 */
package com.zennenor.empoweredtls.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterPreviewEvaluation extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to ModelPreviewQnA during binding; this one and the one
     * before it are read for each row.
     */
    private List modelPreviewQnAList;

    public int getItemCount() {
        return this.modelPreviewQnAList.size();
    }

    public AdapterPreviewEvaluation(List list) {
        this.modelPreviewQnAList = list;
    }

    /**
     * RecyclerView calls this raw overload; it casts to MyViewHolder, which onCreateViewHolder
     * always produces, and forwards.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((MyViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception thrown while binding is caught and ignored, so the row keeps whatever
        // fields were set before the throw.
        try {
            ModelPreviewQnA preview = (ModelPreviewQnA) this.modelPreviewQnAList.get(position);
            // Numbering is 1-based: position 0 shows "Que.1:", position 4 shows "Que.5:".
            holder.textQueIndex.setText("Que." + (position + 1) + ":");
            holder.textQuestion.setText(preview.getQuestionText());
            // Subjective questions show the typed answer, every other type the chosen answer. A
            // null question type is treated as not subjective.
            if ("Subjective".equalsIgnoreCase(preview.getQuestionType())) {
                holder.textAnswer.setText(preview.getSubjectiveAnswer());
            } else {
                holder.textAnswer.setText(preview.getGivenAnswer());
            }
            // The review text is shown for every question type.
            holder.textReview.setText(preview.getAnswerReview());
            // Outside the sales branch the section views are not touched here, so they stay as the
            // row layout inflated them.
            if (SessionStore.ORG_NAME.equalsIgnoreCase("sales")) {
                // Made visible first and then decided below; a recycled holder may arrive with its
                // header hidden by an earlier row.
                holder.sectin_layout.setVisibility(View.VISIBLE);
                holder.section_text.setText(preview.getSection());
                // Show the section header only where the section changes
                if (position == 0) {
                    // The first row has no row before it to compare against, so its header always
                    // shows.
                    holder.sectin_layout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(preview.getSection(), ((ModelPreviewQnA) this.modelPreviewQnAList.get(position - 1)).getSection())) {
                    // Same section as the previous row, so the header is hidden. Example: sections
                    // A, A, B give headers at positions 0 and 2 only. Null sections compare equal
                    // to each other.
                    holder.sectin_layout.setVisibility(View.GONE);
                } else {
                    // The section differs from the previous row's, so a new header starts here.
                    holder.sectin_layout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_preview_eval, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView section_text;
        private AppCompatTextView textAnswer;
        private AppCompatTextView textQueIndex;
        private AppCompatTextView textQuestion;
        private AppCompatTextView textReview;
        /**
         * Holds the section header; its visibility is set per row only in the sales branch.
         */
        LinearLayout sectin_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textQueIndex = itemView.findViewById(R.id.txtQuesIndex);
            this.textQuestion = itemView.findViewById(R.id.textQuestionText);
            this.textAnswer = itemView.findViewById(R.id.textAnswer);
            this.textReview = itemView.findViewById(R.id.textReview);
            this.section_text = itemView.findViewById(R.id.section_text);
            sectin_layout = itemView.findViewById(R.id.sectin_layout);
        }
    }
}
