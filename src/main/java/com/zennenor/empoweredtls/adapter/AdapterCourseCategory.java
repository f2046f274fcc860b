/*
 * Shows ModelCourseCategory items as rows with a title and an image that Glide loads straight from
 * each item's image path, falling back to a default course mipmap. It declares the
 * OnItemClickListener interface that AdapterCourseCategories also uses, and forwards row taps to
 * the listener given through setClickListener. The category list is held by reference, so callers
 * must notify the adapter after changing it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCourseCategory extends RecyclerView.Adapter<AdapterCourseCategory.MyViewHolder> {

    private List<ModelCourseCategory> courseCategoryList;
    private Context mContext;

    private OnItemClickListener mListener = null;

    /**
     * pos is the adapter position read at the moment of the tap, which can differ from the
     * position the row was bound at.
     */
    public interface OnItemClickListener
    {
        void onItemClick(ModelCourseCategory category, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public AppCompatImageView  categoryImage;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textTitle);
            categoryImage= view.findViewById(R.id.categoryImage);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps when no listener is set or the holder has no adapter position
                    // (-1), so the list is never indexed out of range.
                    int pos = getAdapterPosition();
                    if (mListener != null && pos >= 0)
                    {
                        mListener.onItemClick(courseCategoryList.get(pos), pos);
                    }
                }
            });
        }
    }

    public AdapterCourseCategory(Context mContext, List<ModelCourseCategory> courseCategoryList) {
        this.mContext = mContext;
        this.courseCategoryList = courseCategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseCategory category = courseCategoryList.get(position);
        holder.title.setText(category.getName());
        AppCompatImageView imageView = holder.categoryImage;

        // The default course mipmap serves as the placeholder during loading and as the error
        // image if Glide's load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.default_course_image);
        requestOptions.placeholder(R.mipmap.default_course_image);

        // Null and empty paths skip the load and show the default image.
        if (category.getImagePath() != null && category.getImagePath().length() > 0) {
            Glide.with(mContext)
                    .load(category.getImagePath())
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // Clearing cancels any earlier Glide request on this recycled ImageView, so an image
            // for a previous item cannot arrive after the default image is set.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.default_course_image);
        }
    }

    @Override
    public int getItemCount() {
        return courseCategoryList.size();
    }

    /**
     * A null listener is allowed and makes taps do nothing.
     */
    public void setClickListener(OnItemClickListener listener)
    {
        this.mListener = listener;
    }
}
