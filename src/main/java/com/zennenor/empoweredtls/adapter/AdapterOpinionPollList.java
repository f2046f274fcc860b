/*
 * Shows a list of opinion polls in a RecyclerView, each row holding the poll question and an icon
 * that says whether the poll is completed or pending. The list given to the constructor is read
 * directly at bind and click time, so the rows follow its current contents. A tap on a row goes
 * through the holder's click listener to the OnItemClickListener set with setClickListener, which
 * gets the poll and its adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterOpinionPollList extends RecyclerView.Adapter {
    /**
     * Raw list; each element is cast to ModelOpinionPoll when bound or clicked, so any other
     * element type throws ClassCastException.
     */
    private List modelOpinionPollList;
    private Context mContext;
    /**
     * Stays null until setClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener mListener = null;

    public AdapterOpinionPollList(Context context, List polllist) {
        this.mContext = context;
        this.modelOpinionPollList = polllist;
    }

    public int getItemCount() {
        return this.modelOpinionPollList.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The adapter is declared with the raw type, so RecyclerView calls this overload; it casts and
     * forwards to the typed one. The cast holds because every holder comes from
     * onCreateViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((MyViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelOpinionPoll model = (ModelOpinionPoll) this.modelOpinionPollList.get(position);
        holder.opinionPollQuestion.setText(model.getQuestion());
        // Only a status equal to "completed" in any letter case gets the completed icon; null,
        // empty or any other text gets pending. Example: "COMPLETED" shows completed, "in
        // progress" shows pending.
        if (model.getCompletionStatus() == null || !model.getCompletionStatus().equalsIgnoreCase("completed")) {
            holder.completionStatusImage
                    .setImageDrawable(ContextCompat.getDrawable(this.mContext, R.mipmap.icon_pending));
        } else {
            holder.completionStatusImage
                    .setImageDrawable(ContextCompat.getDrawable(this.mContext, R.mipmap.icon_completed));
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poll_item, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView completionStatusImage;
        public AppCompatTextView opinionPollQuestion;

        public MyViewHolder(View view) {
            super(view);
            this.opinionPollQuestion = view.findViewById(R.id.opinionPollQuestion);
            this.completionStatusImage = view.findViewById(R.id.completionStatusImage);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or its data change is not yet laid out, and the check below skips the
                    // callback then.
                    int position = MyViewHolder.this.getAdapterPosition();
                    if (AdapterOpinionPollList.this.mListener != null && position >= 0) {
                        AdapterOpinionPollList.this.mListener.onItemClick((ModelOpinionPoll) AdapterOpinionPollList.this.modelOpinionPollList.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Called on a row tap with the tapped poll and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelOpinionPoll modelOpinionPoll, int position);
    }
}
