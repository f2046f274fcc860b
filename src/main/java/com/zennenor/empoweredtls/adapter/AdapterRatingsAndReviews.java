/*
 * Displays reviews from a ModelRatingNReviewMaster as rows with reviewer name, date, comment text
 * and a star rating. The review list is taken from the master once, in the constructor, and backs
 * both the row count and binding.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelReviews;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterRatingsAndReviews extends RecyclerView.Adapter<AdapterRatingsAndReviews.MyViewHolder> {

    private Context context;
    private ModelRatingNReviewMaster ratingNReviewMaster;
    private List modelReviewsList;

    public AdapterRatingsAndReviews(Context context, ModelRatingNReviewMaster ratingNReviewMaster) {
        this.context = context;
        this.ratingNReviewMaster = ratingNReviewMaster;
        // Only this list reference is kept for the rows; if the master later swaps in a different
        // list object, the adapter still shows the old one.
        this.modelReviewsList = ratingNReviewMaster.getModelReviewsList();
    }

    @Override
    public int getItemCount() {
        return modelReviewsList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reviews_details, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ModelReviews modelReviews = (ModelReviews) modelReviewsList.get(position);

        holder.reviewerName.setText(modelReviews.getUseName());
        // The date string is shown exactly as stored, with no reformatting.
        holder.reviewDate.setText(modelReviews.getDate());
        holder.reviewComment.setText(modelReviews.getReviewText());
        // intValue drops any fractional part, so a rating of 4.5 is shown as 4 stars.
        holder.ratingBar.setRating(modelReviews.getReviewRating().intValue());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RatingBar ratingBar;
        AppCompatTextView reviewerName, reviewDate, reviewComment;

        public MyViewHolder(View v) {
            super(v);

            reviewerName = v.findViewById(R.id.textReviewerName);
            reviewDate = v.findViewById(R.id.textReviewDate);
            reviewComment = v.findViewById(R.id.textReviewComment);
            ratingBar = v.findViewById(R.id.reviewRatingBar);
        }
    }
}
