/*
 * Binds stored offline course records to recycler rows. Each row shows the course code, a
 * localized course-type label, the title, the description and an image loaded through Glide. A tap
 * on the whole row hands that course to an optional `ClickListener` that the caller sets with
 * `setOnCourseClickListener`.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterOfflineCourseList extends RecyclerView.Adapter<AdapterOfflineCourseList.ViewHolder> {

    private ClickListener listener;
    Context mContext;
    private List courseInfoList;

    public AdapterOfflineCourseList(Context context, List infoList) {
        mContext = context;
        courseInfoList = infoList;
    }

    /**
     * Lower-cases the type and maps it to a string resource. "assessment" and "certification" both
     * give the assessment label. An unmatched type is returned unchanged, so "Video" is shown as
     * "Video".
     */
    private String getCourseType(String courseType) {
        switch (courseType.toLowerCase()) {
            case "elearning":
                return mContext.getResources().getString(R.string.elearning);
            case "classroom":
                return mContext.getResources().getString(R.string.classroom);
            case "webinar":
                return mContext.getResources().getString(R.string.webinar);
            case "blended":
                return mContext.getResources().getString(R.string.blended);
            case "assessment":
            case "certification":
                return mContext.getResources().getString(R.string.assessment);
        }
        return courseType;
    }

    @Override
    public int getItemCount() {
        return courseInfoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CourseInfo courseInfo = (CourseInfo) courseInfoList.get(position);
        viewHolder.codeValue.setText(courseInfo.getCourseCode());
        viewHolder.courseTypeValue.setText(getCourseType(courseInfo.getCourseType()));
        viewHolder.courseTitle.setText(courseInfo.getCourseTitle());
        viewHolder.courseDescription.setText(courseInfo.getCourseDescription());
        // The course placeholder covers both the loading state and a failed load.
        RequestOptions rOptions =  new RequestOptions().error(R.drawable.course_placeholder).placeholder(R.drawable.course_placeholder);
        // An empty image string clears any pending Glide request on this recycled holder, so an
        // earlier course's image cannot arrive late. The placeholder is then set directly.
        if (courseInfo.getCourseImage().length() > 0) {
            Glide.with(mContext).load(courseInfo.getCourseImage()).apply(rOptions).into(viewHolder.courseImage);
        } else {
            Glide.with(mContext).clear(viewHolder.courseImage);
            viewHolder.courseImage.setImageResource(R.drawable.course_placeholder);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with `attachToRoot` false, because RecyclerView attaches the view
        // itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offline_course, parent, false));
    }


    /**
     * Optional. Row taps are ignored while no listener is set.
     */
    public void setOnCourseClickListener(ClickListener itemClick) {
        listener = itemClick;
    }

    public interface ClickListener {
        void courseClick(CourseInfo courseInfo);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView codeValue,courseTypeValue,courseTitle,courseDescription;
        AppCompatImageView courseImage;

        public ViewHolder(View view) {
            super(view);
            codeValue = view.findViewById(R.id.codeValue);
            courseTypeValue = view.findViewById(R.id.courseTypeValue);
            courseTitle = view.findViewById(R.id.courseTitle);
            courseDescription = view.findViewById(R.id.courseDescription);
            courseImage = view.findViewById(R.id.courseImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // `getAdapterPosition` gives the row's current position. `NO_POSITION` appears
                    // while the row is being removed or rebound, and such taps are skipped.
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        listener.courseClick((CourseInfo) courseInfoList.get(adapterPosition));
                    }
                }
            });
        }

    }
}
