/*
 * Shows quiz titles from ModelQuizCorner elements as cards. Card taps go to a CardClickInterface
 * registered through setMyCardClickListener, and the listener receives both the item and its
 * adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterQuizCorner extends RecyclerView.Adapter<AdapterQuizCorner.MyViewHolder> {

    Context context;
    /**
     * Raw list cast to ModelQuizCorner on bind and on click; its size is the row count.
     */
    List modelQuizCornerList;
    /**
     * Null until setMyCardClickListener is called; the click handler skips the callback while it
     * is null.
     */
    CardClickInterface cardClickInterface;

    public AdapterQuizCorner(Context context, List modelQuizCornerList) {
        this.context = context;
        this.modelQuizCornerList = modelQuizCornerList;
    }

    //For card Click
    public interface CardClickInterface{
        void cardClick(ModelQuizCorner modelQuizCorner,int pos);
    }

    public void setMyCardClickListener(CardClickInterface cardClickInterface) {
        this.cardClickInterface = cardClickInterface;
    }

    @Override
    public int getItemCount() {
        return modelQuizCornerList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The element is cast and used without a null check; only its title is bound.
        ModelQuizCorner modelQuizCorner = (ModelQuizCorner) modelQuizCornerList.get(position);

        holder.mQuizTitle.setText(modelQuizCorner.getQuizTitle());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mQuizCard;
        AppCompatTextView mQuizTitle;

        public MyViewHolder(View v) {
            super(v);
            mQuizCard = v.findViewById(R.id.cardQuizTitle);
            mQuizTitle = v.findViewById(R.id.quizTitle);

            // The listener is attached once per holder, not per bind, so it looks up the current
            // position at click time instead of capturing one.
            mQuizCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION appears while the holder is being removed or rebound; skipping
                    // it avoids an invalid list lookup.
                    if(cardClickInterface!=null && position != RecyclerView.NO_POSITION){
                        cardClickInterface.cardClick((ModelQuizCorner) modelQuizCornerList.get(position),position);
                    }
                }
            });
        }
    }
}
