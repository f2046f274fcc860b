/*
 * Renders the user's suggestions as cards with status, contextual business area and detailed
 * description. Each field is formatted into a string resource and then parsed as HTML into styled
 * text. Taps on a card go to the myClickListener set through setMyClickListener, with the
 * suggestion and its position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterMySuggestion extends RecyclerView.Adapter {

    private List modelMySuggestionList;
    Context mContext;
    /**
     * Null until setMyClickListener is called. Taps are ignored while it is null.
     */
    private myClickListener mListener;


    public AdapterMySuggestion( List modelMySuggestionList,Context context ){
        this.modelMySuggestionList = modelMySuggestionList;
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return modelMySuggestionList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (AdapterMySuggestion.MyViewHolder) viewHolder;
        ModelMySuggestion mySuggestion;
        mySuggestion = (ModelMySuggestion)modelMySuggestionList.get(position);
        // A null entry skips the whole bind, so a recycled row keeps the texts of the suggestion
        // it showed before.
        if(mySuggestion != null){
            // Each value is formatted into its string resource, and the whole result is parsed as
            // HTML below. Markup in the resource is rendered as styling, while the suggestion text
            // itself is escaped first so that it is shown literally.
            String statusText = mContext.getResources().getString(R.string.suggestion_status, TextUtils.htmlEncode(String.valueOf(mySuggestion.getStatus())));
            // String.valueOf turns a null value into the text "null", so a missing field shows
            // that word instead of failing.
            String businessAreaText = mContext.getResources().getString(R.string.contextual_area_of_business, TextUtils.htmlEncode(String.valueOf(mySuggestion.getContextualAreaofBusiness())));
            String detailDescText = mContext.getResources().getString(R.string.detail_description, TextUtils.htmlEncode(String.valueOf(mySuggestion.getDetailedDescription())));

            // fromHtml turns the resource's tags into spans and decodes the escaped entities back
            // into characters. For example, a description "a<b" becomes "a&lt;b" after encoding
            // and is shown as a<b.
            Spanned businessArea = Html.fromHtml(businessAreaText);
            Spanned detailDesc = Html.fromHtml(detailDescText);
            Spanned status = Html.fromHtml(statusText);
            holder.mDetailedDescription.setText(detailDesc);
            holder.mStatus.setText(status);
            holder.mBusinessArea.setText(businessArea);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_my_suggestion, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView mStatus,mBusinessArea,mDetailedDescription;
        CardView mMySuggestionCard;
        public MyViewHolder(View view) {
            super(view);
            mBusinessArea = view.findViewById(R.id.businessArea);
            mDetailedDescription = view.findViewById(R.id.detailedDescription);
            mStatus = view.findViewById(R.id.status);
            mMySuggestionCard = view.findViewById(R.id.mySuggestionCard);
            mMySuggestionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // Positions below zero come from holders that are no longer bound and are
                    // skipped before the listener is checked.
                    if(pos >= 0){
                        if(mListener != null){
                            mListener.myItemClick((ModelMySuggestion)modelMySuggestionList.get(pos),pos);

                        }

                    }
                }
            });

        }
    }

    public void setMyClickListener(AdapterMySuggestion.myClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }
    /**
     * The lowercase interface name is used as it stands by setMyClickListener and the holder.
     */
    public interface myClickListener{
        public void myItemClick(ModelMySuggestion modelSuggestionTopic,int position);
    }

}
