/*
 * Lists ModelCourseDetails entries as rows with the course title and a star rating rounded to a
 * whole value. Each holder wires row taps to an OnItemClickListener field through the same
 * position guard as the other adapters here.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCourseSubcateCourseNameList extends RecyclerView.Adapter<AdapterCourseSubcateCourseNameList.MyViewHolder>{

    private List<ModelCourseDetails> courseList;
    private Context mContext;

    public AdapterCourseSubcateCourseNameList(Context mContext, List<ModelCourseDetails> courseList) {
        this.mContext = mContext;
        this.courseList = courseList;
    }

    /**
     * Callback shape for row taps; pos is the adapter position read at tap time.
     */
    public interface OnItemClickListener
    {
        void onItemClick(ModelCourseDetails subcategory, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView courseName;
        RatingBar ratingValue;
        public ProgressBar courseProgress;

        public MyViewHolder(View view) {
            super(view);
            courseName = view.findViewById(R.id.coursename);
            courseProgress = view.findViewById(R.id.courseProgress);
            ratingValue= view.findViewById(R.id.ratingValue);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the callback when the listener is null or the holder has no adapter
                    // position (-1).
                    int pos = getAdapterPosition();
                    if (mListener != null && pos >= 0)
                    {
                        mListener.onItemClick(courseList.get(pos), pos);
                    }
                }
            });
        }
    }

    // Never assigned, so item clicks have no effect
    private OnItemClickListener mListener = null;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_coursename_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseDetails courses = courseList.get(position);
        holder.courseName.setText(courses.getTitle());

        // Math.round rounds half up to the nearest whole number, so a rating of 3.5 shows 4 stars
        // and 3.4 shows 3; the whole result is then widened back to float for setRating.
        float rate = Math.round(courses.getCourseRating());

        holder.ratingValue.setRating(rate);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so changes to it need a notify call on the adapter.
        return courseList.size();
    }
}
