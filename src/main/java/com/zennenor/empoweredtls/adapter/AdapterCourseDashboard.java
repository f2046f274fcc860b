/*
 * Shows ModelCourseDetails items in a RecyclerView where each row is either a course card with
 * title and thumbnail or a see-all card, chosen per item by isMoreLayout. Both cards live in the
 * same item layout and onBindViewHolder toggles their visibility, so a recycled holder can switch
 * kinds. Taps on either card reach the single listener set through setClickListener, together with
 * the position and the thumbnail view.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCourseDashboard  extends RecyclerView.Adapter<AdapterCourseDashboard.MyViewHolder> {

    private List<ModelCourseDetails> courseDetailsList;
    private Context mContext;

    private OnItemClickListener mListener = null;

    public interface OnItemClickListener
    {
        /**
         * view is always the row's thumbnail ImageView, not the card that was clicked.
         */
        void onItemClick(ModelCourseDetails courseDetails, int pos, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        CardView cardContent, cardSeeall;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textTitle);
            thumbnail = view.findViewById(R.id.courseImage);
            cardContent = view.findViewById(R.id.cardContent);
            cardSeeall = view.findViewById(R.id.cardSeeAll);

            // cardContent and cardSeeall fire the same callback with the same arguments, so a
            // listener tells them apart only through the item's isMoreLayout().
            cardContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps when no listener is set or the holder has no adapter position
                    // (NO_POSITION, -1).
                    int pos = getAdapterPosition();
                    if (mListener != null && pos >= 0)
                    {
                        mListener.onItemClick(courseDetailsList.get(pos), pos, thumbnail);
                    }
                }
            });

            cardSeeall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (mListener != null && pos >= 0)
                    {
                        mListener.onItemClick(courseDetailsList.get(pos), pos, thumbnail);
                    }
                }
            });
        }
    }

    public AdapterCourseDashboard(Context mContext, List<ModelCourseDetails> courseDetailsList) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseDetails courseDetails = courseDetailsList.get(position);

        // See-all items bind no title or image; the hidden content card keeps old values until a
        // regular item re-binds the holder and overwrites them.
        if (courseDetails.isMoreLayout()) {
            holder.cardContent.setVisibility(View.GONE);
            holder.cardSeeall.setVisibility(View.VISIBLE);
        } else {
            holder.cardContent.setVisibility(View.VISIBLE);
            holder.cardSeeall.setVisibility(View.GONE);
            holder.title.setText(courseDetails.getTitle());

            // The default course mipmap serves as both placeholder and error image for the
            // thumbnail load.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.default_course_image);
            requestOptions.placeholder(R.mipmap.default_course_image);

            // getThumbnailPath must not be null for regular items; an empty path shows the default image.
            if (courseDetails.getThumbnailPath().length() > 0) {
                Glide.with(mContext)
                        .load(courseDetails.getThumbnailPath())
                        .apply(requestOptions)
                        .into(holder.thumbnail);
            } else {
                // Clearing cancels a pending load from this holder's previous item, so that image
                // cannot land after the default is set.
                Glide.with(mContext).clear(holder.thumbnail);
                holder.thumbnail.setImageResource(R.mipmap.default_course_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return courseDetailsList.size();
    }

    /**
     * Holders read mListener on each tap, so setting it after the list is shown still takes
     * effect.
     */
    public void setClickListener(OnItemClickListener listener)
    {
        this.mListener = listener;
    }
}
