/*
 * A RecyclerView adapter that lists a team member's courses, one row per course, and shows a
 * spinner row for each null entry in the list. The constructor attaches a scroll listener that
 * calls the load-more listener once the last visible row comes within ten rows of the end. It then
 * sets a loading flag so the call is not repeated. The caller must call setLoaded after adding the
 * new items to re-arm it. Binding copies each course's code, title, status, type, thumbnail and
 * dates into the row's views. The thumbnail path is first turned into a loadable URL by one of
 * several path rules.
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
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterTeamMemberCourses extends RecyclerView.Adapter {

    /**
     * Entries are ModelUserCourse objects or null, and a null entry marks the loading row. The
     * caller's list is stored as given, not copied.
     */
    private List modelUserCourseList;
    private Context mContext;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Becomes true when a load-more is triggered. Only setLoaded clears it, so further scrolling
     * during a load fires nothing.
     */
    private boolean loading;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * With 50 items, a load fires once the last visible position reaches 40, because 50 <= 40 +
     * 10.
     */
    private int visibleThreshold = 10;

    public AdapterTeamMemberCourses(Context mContext, List modelUserCourseList, RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.modelUserCourseList = modelUserCourseList;
        // Only LinearLayoutManager or a subclass gets the scroll listener. With any other manager,
        // onLoadMore never fires.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();
            mRecyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // The flag is set even when no listener is registered yet, so a
                            // listener added later is not called until setLoaded runs.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                loading = true;
                            }
                        }
                    });
        }
    }

    /**
     * Matching ignores case. "assessment" and "certification" share one label. Any other value
     * is shown as received.
     */
    private void setCourseType (TextView textView, String courseType){
        // Matches the known course types and picks a localized label for each.
        switch (courseType.toLowerCase()) {
            case "elearning":
                textView.setText(mContext.getResources().getString(R.string.elearning));
                break;
            case "blended":
                textView.setText(mContext.getResources().getString(R.string.blended));
                break;
            case "classroom":
                textView.setText(mContext.getResources().getString(R.string.classroom));
                break;
            case "assessment":
            case "certification":
                textView.setText(mContext.getResources().getString(R.string.assessment));
                break;
            case "webinar":
                textView.setText(mContext.getResources().getString(R.string.webinar));
                break;
            default:
                textView.setText(courseType);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return modelUserCourseList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress row type, and any other entry selects the course row.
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
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder class follows from getItemViewType, so this cast only meets non-null course
        // entries.
        if (holder instanceof MyViewHolder) {
            ModelUserCourse userCourse = (ModelUserCourse) modelUserCourseList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.codeValue.setText(userCourse.getCode());
            myViewHolder.courseTitle.setText(userCourse.getTitle());
            // "NotStarted" in any letter case gets a spaced label, and every other status is shown
            // as received.
            if (userCourse.getStatus().equalsIgnoreCase("NotStarted")) {
                myViewHolder.statusValue.setText("Not Started");
            } else {
                myViewHolder.statusValue.setText(userCourse.getStatus());
            }
            this.setCourseType(myViewHolder.courseType, userCourse.getCourseType());
            // The same placeholder image shows while the load is pending and when it fails.
            RequestOptions options = new RequestOptions().error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);
            // With a null or empty thumbnail path no image load is started; the placeholder is shown.
            if (userCourse.getThumbnailPath() != null && userCourse.getThumbnailPath().length() > 0) {
                // Splitting on "/" exposes the first path segment, which tells a relative "assets"
                // path apart from full URLs.
                String[] splitThumbnail = userCourse.getThumbnailPath().split("/");
                String lastSplitPart = splitThumbnail[splitThumbnail.length - 1];
                String baseUrl = userCourse.getThumbnailPath().substring(0, (userCourse.getThumbnailPath().length() - lastSplitPart.length()));
                // matches tests the whole segment, so only a path such as "assets/img/a.png", with
                // "assets" as the first segment, takes this branch.
                if (splitThumbnail[0].matches("assets")) {
                    String thumbnailURL = ServiceClass.IMAGE_BASE_URL + userCourse.getThumbnailPath();
                    Glide.with(mContext)
                            .load(thumbnailURL).apply(options)
                            .into(myViewHolder.courseImage);
                } else {
                    String[] splitBaseURL = userCourse.getThumbnailPath().split("://");
                    String lastSplitBaseURLChunk = splitBaseURL[splitBaseURL.length - 1];
                    String base = userCourse.getThumbnailPath().substring(0, (userCourse.getThumbnailPath().length() - lastSplitBaseURLChunk.length()));
                    if (base.matches("https://")) {
                        String thumbnailPath = userCourse.getThumbnailPath();
                        // With blob storage, point storage-style URLs at the content base URL
                        if (SessionStore.blobStorageStatus) {
                            // The first rule that matches wins, and a path already holding the
                            // content base URL is left unchanged.
                            if (userCourse.getThumbnailPath().contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                                thumbnailPath = userCourse.getThumbnailPath();
                            } else if (userCourse.getThumbnailPath().contains(":10000")) {
                                // replaceAll takes a regular expression, but ":10000/" and
                                // "/org-content/" contain no special characters, so they match
                                // literally.
                                thumbnailPath = userCourse.getThumbnailPath().replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                            } else if (userCourse.getThumbnailPath().contains("/org-content/")) {
                                thumbnailPath = userCourse.getThumbnailPath().replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                            }
                        }
                        Glide.with(mContext)
                                .load(thumbnailPath).apply(options)
                                .into(myViewHolder.courseImage);
                    } else {
                        // The dots are escaped, so the split is on the literal "../../..". For
                        // "../../../uploads/a.png" the parts are "" and "/uploads/a.png".
                        String[] splitImageURL = userCourse.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                        String thumbnailURL;
                        // Without that marker the path is loaded as it is.
                        if (splitImageURL.length < 2) {
                            thumbnailURL = userCourse.getThumbnailPath();
                        } else if (SessionStore.ORG_NAME.equalsIgnoreCase("tvscredit")) {
                            thumbnailURL = "https://lms-uat.example" + splitImageURL[1];
                        } else {
                            // The trailing "/" is removed because the kept part already begins
                            // with "/", which avoids a double slash.
                            thumbnailURL = StringUtils.removeEnd(ServiceClass.IMAGE_BASE_URL, "/") + splitImageURL[1];
                        }
                        Glide.with(mContext)
                                .load(thumbnailURL).apply(options)
                                .into(myViewHolder.courseImage);
                    }
                }
            } else {
                // Clearing cancels any pending Glide load on this recycled view, so an image meant
                // for an earlier row cannot land here later.
                Glide.with(mContext).clear(myViewHolder.courseImage);
                myViewHolder.courseImage.setImageResource(R.mipmap.swayam_placeholder);
            }
            if (userCourse.getCourseStartDate() != null && userCourse.getCourseStartDate().length() > 0) {
                // Converts a "yyyy-MM-dd HH:mm:ss" string into the "MMM dd yyyy" display form.
                String formattedDate = CommonFunctions.getDateFromDiffFormat(userCourse.getCourseStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                myViewHolder.startDateValue.setText(formattedDate);
            } else {
                // A missing or empty date shows as "-".
                myViewHolder.startDateValue.setText("-");
            }
            if (userCourse.getCourseCompleteDate() != null && userCourse.getCourseCompleteDate().length() > 0) {
                String formattedDate = CommonFunctions.getDateFromDiffFormat(userCourse.getCourseCompleteDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                myViewHolder.completionDateValue.setText(formattedDate);
            } else {
                myViewHolder.completionDateValue.setText("-");
            }
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The progress row only shows an indeterminate spinner and carries no data.
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }


    /**
     * The caller calls this after the new page has been added, so the next scroll near the end can
     * trigger another load.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Static because it needs no adapter state, only the progress bar in its layout.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds the views of one course row, looked up once when the holder is created and reused on
     * every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView codeValue, statusValue, startDateValue, completionDateValue, courseType, courseTitle;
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
}
