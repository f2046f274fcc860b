/*
 * Shows a user's courses in a RecyclerView and asks for more data as the user nears the end of the
 * list. Each non-null list entry is bound as a course row with code, title, status, type,
 * thumbnail and dates, while a null entry becomes a spinner row. The constructor's scroll listener
 * calls the OnLoadMoreListener and sets the loading flag, and the caller must call setLoaded after
 * adding the next page or no further loads fire. Thumbnail paths are turned into image URLs
 * according to their prefix and passed to Glide, with a placeholder on empty paths or on failure.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterUserCourses extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder: course rows
     * use 1 and null entries use 0.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    /**
     * Raw list shared with the caller, holding ModelCourseDetails entries and null for a loading
     * row; the adapter only reads it and never adds or removes entries.
     */
    private List modelUserCourseList;
    private Context mContext;
    /**
     * How close to the end, in rows, the last visible position may come before a load is
     * requested.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded is called; it blocks repeated
     * requests while a page is being fetched.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView codeValue, courseType, courseTitle, statusValue, startDateValue, completionDateValue;
        public AppCompatImageView courseImage;

        public MyViewHolder(View view) {
            super(view);
            codeValue = view.findViewById(R.id.codeValue);
            courseType = view.findViewById(R.id.courseType);
            courseTitle = view.findViewById(R.id.courseTitle);
            statusValue = view.findViewById(R.id.statusValue);
            startDateValue = view.findViewById(R.id.startDateValue);
            completionDateValue = view.findViewById(R.id.completionDateValue);
            courseImage = view.findViewById(R.id.courseImage);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    public AdapterUserCourses(Context mContext, List modelUserCourseList, RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.modelUserCourseList = modelUserCourseList;

        // Paging works only if a LinearLayoutManager is set before the adapter is built; otherwise
        // no scroll listener is added and onLoadMore never fires.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: with 20 items and last visible position 10, 20 <= 10 + 10 holds, so
                    // a load starts; at position 9 it does not. The flag is set even when no
                    // listener is present, so setLoaded is still needed.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress layout, and anything else is treated as a course.
        return modelUserCourseList.get(position) != null ? VIEW_ITEM : VIEW_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_details, parent, false);

            vh = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return modelUserCourseList.size();
    }

    /**
     * getCourseType is dereferenced directly, so course entries need it set; a null status shows
     * as empty. Only "NotStarted", in any case, is reworded for display.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            // Non-null entries must be ModelCourseDetails, or this cast throws.
            final ModelCourseDetails courseDetails = (ModelCourseDetails) modelUserCourseList.get(position);
            MyViewHolder itemViewHolder = (MyViewHolder) holder;
            itemViewHolder.codeValue.setText(courseDetails.getCode());
            itemViewHolder.courseTitle.setText(courseDetails
                    .getTitle());
            if("NotStarted".equalsIgnoreCase(courseDetails.getStatus())){
                itemViewHolder.statusValue.setText("Not Started");
            } else {
                itemViewHolder.statusValue.setText(courseDetails.getStatus());
            }

            setCourseType(itemViewHolder.courseType, courseDetails.getCourseType());

            // The same placeholder is shown while the image loads and when Glide fails to fetch
            // it.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.swayam_placeholder)
                    .placeholder(R.mipmap.swayam_placeholder);

            try {
                if(courseDetails.getThumbnailPath() != null){
                    if(courseDetails.getThumbnailPath().length() > 0) {
                        // A relative path whose first segment is exactly "assets" (matches needs
                        // the whole segment), such as "assets/img/a.png", is appended to
                        // IMAGE_BASE_URL unchanged.
                        String[] imgPathArr = courseDetails.getThumbnailPath().split("/");

                        if (imgPathArr[0].matches("assets")) {
                            String imgUrl = ServiceClass.IMAGE_BASE_URL + courseDetails.getThumbnailPath();
                            Glide.with(mContext).load(imgUrl).apply(requestOptions).into(((MyViewHolder) holder).courseImage);
                        } else {
                            String[] imgUrlArr = courseDetails.getThumbnailPath().split("://");

                            String endImgPath = imgUrlArr[imgUrlArr.length - 1];
                            String startImgPath = courseDetails.getThumbnailPath().substring(0, courseDetails.getThumbnailPath().length() - endImgPath.length());
                            if (startImgPath.matches("https://")) {
                                String imgUrl = courseDetails.getThumbnailPath();

                                // With blob storage on, the URL is rewritten to use
                                // CONTENT_TRIM_BASE_URL unless it already contains it. The first
                                // of ":10000/" or "/org-content/" that is found gets replaced, and
                                // a URL with neither loads unchanged.
                                if (SessionStore.blobStorageStatus) {
                                    if (courseDetails.getThumbnailPath().contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                                        imgUrl = courseDetails.getThumbnailPath();
                                    }
                                    else if (courseDetails.getThumbnailPath().contains(":10000")) {
                                        imgUrl = courseDetails.getThumbnailPath().replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                                    }
                                    else if (courseDetails.getThumbnailPath().contains("/org-content/")) {
                                        imgUrl = courseDetails.getThumbnailPath().replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                                    }
                                }
                                Glide.with(mContext).load(imgUrl).apply(requestOptions).into(((MyViewHolder) holder).courseImage);
                            } else {
                                // split takes a regex, so the dots are escaped to match a literal
                                // "../../..". The part after the first match is appended to a base URL.
                                String[] splitImgPath = courseDetails.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                                // For "../../../img/a.png" the piece at index 1 is "/img/a.png".
                                // If the path holds no "../../.." segment, index 1 is out of range
                                // and the catch below shows the placeholder.
                                String imgUrl = "";
                                // One organisation name, compared without case, uses a fixed
                                // content host. All others strip a trailing slash from
                                // IMAGE_BASE_URL so that the piece's leading slash is not doubled.
                                if (SessionStore.ORG_NAME.equalsIgnoreCase("tvscredit")) {
                                    imgUrl = "https://org-content.example" + splitImgPath[1];
                                } else {
                                    imgUrl = StringUtils.removeEnd(ServiceClass.IMAGE_BASE_URL, "/") + splitImgPath[1];
                                }

                                Glide.with(mContext).load(imgUrl).apply(requestOptions).into(((MyViewHolder) holder).courseImage);
                            }
                        }
                    }else {
                        ((MyViewHolder) holder).courseImage.setImageResource(R.mipmap.swayam_placeholder);
                    }
                } else {
                    // Clearing first stops a pending load from an earlier bind of this recycled
                    // holder from overwriting the placeholder.
                    Glide.with(mContext).clear(itemViewHolder.courseImage);
                    itemViewHolder.courseImage.setImageResource(R.mipmap.swayam_placeholder);
                }
            } catch (Exception e) {
                // Any failure while building the URL, such as a split array that is too short,
                // ends with the placeholder.
                Glide.with(mContext).clear(itemViewHolder.courseImage);
                itemViewHolder.courseImage.setImageResource(R.mipmap.swayam_placeholder);
            }

            // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as short month name, day and
            // year; missing or empty dates show a dash.
            if(courseDetails.getCourseStartDate() != null && courseDetails.getCourseStartDate().length() > 0){
                String startDate = CommonFunctions.getDateFromDiffFormat(courseDetails.getCourseStartDate(),"yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                itemViewHolder.startDateValue.setText(startDate);
            } else {
                itemViewHolder.startDateValue.setText("-");
            }

            if(courseDetails.getCourseCompleteDate() != null && courseDetails.getCourseCompleteDate().length() > 0){
                String comDate = CommonFunctions.getDateFromDiffFormat(courseDetails.getCourseCompleteDate(),"yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                itemViewHolder.completionDateValue.setText(comDate);
            } else {
                itemViewHolder.completionDateValue.setText("-");
            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Maps the lowercased course type to a localized label, with assessment and certification
     * sharing one label. Any other value leaves the view's text unchanged, and a null type throws.
     */
    private void setCourseType(TextView courseType, String type) {
        switch (type.toLowerCase()){
            case "elearning":
                courseType.setText(mContext.getResources().getString(R.string.elearning));
                break;
            case "classroom":
                courseType.setText(mContext.getResources().getString(R.string.classroom));
                break;
            case "blended":
                courseType.setText(mContext.getResources().getString(R.string.blended));
                break;
            case "webinar":
                courseType.setText(mContext.getResources().getString(R.string.webinar));
                break;
            case "assessment":
            case "certification":
                courseType.setText(mContext.getResources().getString(R.string.assessment));
                break;
        }
    }

    /**
     * The owner calls this after the next page is added so that the scroll listener may request
     * again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Stores the load-more callback; a trigger that already fired before it was set is not
     * repeated.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
