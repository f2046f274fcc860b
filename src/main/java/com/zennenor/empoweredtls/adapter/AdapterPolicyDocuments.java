/*
 * Lists policy documents in a RecyclerView, each row showing the policy label and, when one is
 * set, the date it was last modified. Rows are built from item_policy_documents, and the list
 * passed to the constructor is read directly while binding and on taps. A tap goes through the
 * holder's click listener to the OnItemClickListener set with setClickListener, which receives
 * only the tapped document.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterPolicyDocuments extends RecyclerView.Adapter {
    Context context;
    private List modelPolicyDocumentsList;
    /**
     * Null until setClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener mListener = null;

    public AdapterPolicyDocuments(List policyList, Context context) {
        this.modelPolicyDocumentsList = policyList;
        this.context = context;
    }

    public int getItemCount() {
        return this.modelPolicyDocumentsList.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Raw adapter type, so this overload is the one RecyclerView calls; it casts to MyViewHolder,
     * which onCreateViewHolder always returns, and forwards.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((MyViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelPolicyDocuments PolicyDocuments = (ModelPolicyDocuments) this.modelPolicyDocumentsList.get(position);
        // A null entry is skipped and no text is written for that row.
        if (PolicyDocuments != null) {
            holder.mPolicyDescription.setText(PolicyDocuments.getPolicyLabel());
            String updateDate = PolicyDocuments.getModifiedDate();
            // Setting empty text when there is no date keeps a recycled row from showing the date
            // of a document bound to it earlier. With a date, the string is appended after the
            // label, as "Last Update On : " followed by the date text.
            if (updateDate != null) {
                holder.mLastUpdate.setText("Last Update On : " + PolicyDocuments.getModifiedDate());
            } else {
                holder.mLastUpdate.setText("");
            }
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_policy_documents, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mLastUpdate;
        AppCompatTextView mPolicyDescription;
        AppCompatImageView mPolicyImage;
        CardView mPolicyCard;
        AppCompatTextView mUpdateDate;

        /**
         * Looks up the row's views once per holder, and sets a click listener that finds the
         * tapped document by its current adapter position.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mPolicyCard = itemView.findViewById(R.id.policyDocumentsCard);
            this.mPolicyImage = itemView.findViewById(R.id.policyImage);
            this.mPolicyDescription = itemView.findViewById(R.id.policyDescription);
            this.mLastUpdate = itemView.findViewById(R.id.lastUpdateOn);
            this.mUpdateDate = itemView.findViewById(R.id.updateDate);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // -1 (NO_POSITION) comes back while the row is being removed or changes are
                    // pending, and the check below skips the callback for it.
                    int position = MyViewHolder.this.getAdapterPosition();
                    if (AdapterPolicyDocuments.this.mListener != null && position >= 0) {
                        AdapterPolicyDocuments.this.mListener.onItemClick((ModelPolicyDocuments) AdapterPolicyDocuments.this.modelPolicyDocumentsList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Gets the tapped document only, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelPolicyDocuments modelPolicyDocuments);
    }
}
