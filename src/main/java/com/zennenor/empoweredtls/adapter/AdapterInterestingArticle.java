/*
 * Shows interesting articles as rows that display each article's category and reports row taps to
 * a registered listener. onCreateViewHolder inflates a row and onBindViewHolder writes the
 * category text. The holder's click handler looks up the tapped item by its current adapter
 * position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterInterestingArticle extends RecyclerView.Adapter<AdapterInterestingArticle.MyViewHolder> {

    /**
     * Raw list kept by reference; it must be non-null and every element must be a
     * ModelInterestingArticle, since binding and clicks cast it.
     */
    List modelArticlesList;
    Context mContext;
    private OnItemClickListener mListener = null;


    public AdapterInterestingArticle(List modelArticlesList, Context mContext) {
        this.modelArticlesList = modelArticlesList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return modelArticlesList.size();
    }

    @Override
    public void onBindViewHolder(AdapterInterestingArticle.MyViewHolder holder, int position) {
        ModelInterestingArticle modelInterestingArticle = (ModelInterestingArticle) modelArticlesList.get(position);

        // A null entry is skipped, so its row's text is not set during this bind.
        if(modelInterestingArticle!=null) {
            holder.txtArticleCategory.setText(modelInterestingArticle.getCategory());
        }
    }

    @Override
    public AdapterInterestingArticle.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interesting_article, parent, false);
        return new AdapterInterestingArticle.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtArticleCategory;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtArticleCategory = itemView.findViewById(R.id.articleName);

            // The whole row is clickable. A negative adapter position, which appears when the row
            // is not bound to a current item, or an unset listener makes the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();

                    if (mListener != null) {
                        if (pos >= 0) {
                            mListener.onItemClick((ModelInterestingArticle) modelArticlesList.get(pos),pos);
                        }
                    }
                }
            });
        }
    }

    public void setClickListener(OnItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelInterestingArticle modelInterestingArticle,int position);
    }
}
