/*
 * Lists interesting-article topics in a RecyclerView, showing each topic's article text and a
 * labelled hit count. A tap on a row goes through the view holder to the listener registered with
 * setClickListener, passing the topic and its current adapter position. The framework's generic
 * onBindViewHolder casts the holder and passes it to a typed overload that fills in the text.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterArticleTopics extends RecyclerView.Adapter {
    List modelArticlesTopicsList;
    Context mContext;
    /**
     * setClickListener must be called before any row can be tapped, because the click handler
     * calls the listener without a null check.
     */
    private OnItemClickListener mListener = null;

    public AdapterArticleTopics(List modelArticlesTopicsList, Context mContext) {
        this.modelArticlesTopicsList = modelArticlesTopicsList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return modelArticlesTopicsList.size();
    }


    public void setClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(ModelInterestingArticleTopics modelInterestingArticleTopics, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView txtArticleTopicName;
        private AppCompatTextView hitcount;

        public MyViewHolder(View view) {
            super(view);
            txtArticleTopicName = view.findViewById(R.id.articleTopicName);
            hitcount = view.findViewById(R.id.hitcount);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position matches the current list and not the
                    // position at bind time.
                    int position = getAdapterPosition();
                    // A row tapped while a layout change is pending has no position, and the tap
                    // is dropped.
                    if (position == RecyclerView.NO_POSITION) return;
                    mListener.onItemClick((ModelInterestingArticleTopics) modelArticlesTopicsList.get(position), position);
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_topics, parent, false);
        // Passing false to inflate leaves attaching the row to the RecyclerView.
        return new AdapterArticleTopics.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        onBindViewHolder((AdapterArticleTopics.MyViewHolder) holder, position);
    }

    public void onBindViewHolder(final AdapterArticleTopics.MyViewHolder holder, int position) {
        ModelInterestingArticleTopics modelInterestingArticleTopic = (ModelInterestingArticleTopics) modelArticlesTopicsList.get(position);
        // Null entries leave the row blank, so the list may hold nulls without binding failing.
        if (modelInterestingArticleTopic != null) {
            holder.txtArticleTopicName.setText(modelInterestingArticleTopic.getArticle());
            // The count is appended to a fixed label, so a hit count of 12 shows as "HitCount :
            // 12".
            holder.hitcount.setText("HitCount : "+modelInterestingArticleTopic.getHitCount());
        } else {
            // Both fields are cleared so a recycled holder shows no text left over from an earlier
            // topic.
            holder.txtArticleTopicName.setText("");
            holder.hitcount.setText("");
        }
    }
}
