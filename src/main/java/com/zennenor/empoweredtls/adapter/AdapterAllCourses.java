/*
 * Binds a list of course records to card rows in a RecyclerView, and pages in more rows as the
 * user scrolls near the end. onBindViewHolder fills each card with code, title, type, description,
 * rating, a progress state and a thumbnail URL built from one of several path forms. It then hands
 * the card to setEnrollRequestConfigView, which picks the enroll, request and reject controls from
 * the catalogue flag and the enrollment mode. Card, enroll and request taps go to the
 * OnItemClickListener set by setClickListener. The share button builds a short Firebase Dynamic
 * Link for the course code and opens the system share chooser with it.
 */
package com.zennenor.empoweredtls.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CourseDescriptionDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The list is read by position in onBindViewHolder, getItemCount and the click handlers, so any
 * change to it must be followed by a matching notify call on this adapter.
 */
public class AdapterAllCourses extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    /**
     * Set only by its initializer in the code here.
     */
    private boolean fromExternal = false;
    /**
     * When true, rows use the development-plan layout and hide code, type, rating and the
     * description icon. Only the second constructor sets it.
     */
    private boolean dev_plan = false;
    /**
     * Only takes effect together with dev_plan: each row after the first is dimmed and disabled
     * until the row before it is completed.
     */
    private boolean linearapproach = false;

    private List courseDetailsList;
    /**
     * Compared case-insensitively with "true" on every bind. "true" selects catalogue mode with
     * enroll and request controls; any other value shows progress instead.
     */
    private String isCatalogueShow;
    /**
     * Holds the enrollment mode that picks the catalogue controls. It stays null with the second
     * constructor, so in catalogue mode no mode branch matches and both control layouts stay
     * hidden.
     */
    private CourseEnrollModule courseEnrollModule;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a load-more request fires and cleared only by setLoaded. While it is set, scrolling
     * triggers no further requests.
     */
    private boolean loading;
    /**
     * Number of rows left below the last visible one at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    private OnItemClickListener mListener;
    private Context mContext;

    /**
     * Constructor for catalogue lists that carry an enrollment mode. The scroll listener is
     * attached only if the list already has rows and the RecyclerView already has a
     * LinearLayoutManager (or a subclass). A list that starts empty therefore never pages.
     */
    public AdapterAllCourses(Context mContext, List courseDetailsList, RecyclerView recyclerView, String isCatalogueShow,
                             CourseEnrollModule courseEnrollModule) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
        this.isCatalogueShow = isCatalogueShow;
        this.courseEnrollModule = courseEnrollModule;

        if (courseDetailsList.size() > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Both counts are read again on every scroll event, so rows appended between
                    // events are included.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Example: 20 items with the last visible at position 15 gives 20 <= 15 + 5,
                    // so more rows are requested once. loading then blocks repeats until the
                    // caller calls setLoaded after appending the rows. The flag is set even when
                    // no listener is registered.
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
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
     * Constructor for development-plan lists. It leaves courseEnrollModule null and attaches the
     * same load-more scroll listener under the same conditions as the other constructor.
     */
    public AdapterAllCourses(Context mContext, List courseDetailsList, RecyclerView recyclerView,
                             String isCatalogueShow, boolean dev_plan, boolean linearapproach) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
        this.isCatalogueShow = isCatalogueShow;
        this.dev_plan = dev_plan;
        this.linearapproach = linearapproach;
        if (courseDetailsList.size() > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (dev_plan) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_dev_courses, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_courses, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ModelCourseDetails modelCourseDetails = (ModelCourseDetails) courseDetailsList.get(position);
            // Holders are recycled, so alpha, clickability and visibility are reset here on every
            // bind before the lock rule may change them again.
            if (dev_plan) {
                ((MyViewHolder) holder).courseCode.setVisibility(View.GONE);
                ((MyViewHolder) holder).courseType.setVisibility(View.GONE);
                ((MyViewHolder) holder).ratingValue.setVisibility(View.GONE);
                ((MyViewHolder) holder).titleCourseDescription.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).cardCourseItem.setAlpha(1f);
                ((MyViewHolder) holder).cardCourseItem.setClickable(true);
                ((MyViewHolder) holder).cardCourseItem.setEnabled(true);
                // Example with statuses completed, inprogress, completed: row 0 is always enabled,
                // row 1 is enabled because row 0 is completed, and row 2 is dimmed to half opacity
                // and disabled because row 1 is not.
                if (linearapproach) {
                    if (position != 0) {
                        // A previous row with a null status counts as not completed.
                        if (!"completed".equalsIgnoreCase(((ModelCourseDetails) courseDetailsList.get(position - 1)).getStatus())) {
                            ((MyViewHolder) holder).cardCourseItem.setAlpha(0.5f);
                            ((MyViewHolder) holder).cardCourseItem.setClickable(false);
                            ((MyViewHolder) holder).cardCourseItem.setEnabled(false);
                        }
                    }
                }
            }
            // The description icon shows only outside dev_plan, and only for a description that is
            // not null, not empty and not the literal text "null".
            if (!dev_plan) {
                if (modelCourseDetails.getDescription() != null) {
                    if (!modelCourseDetails.getDescription().isEmpty() && !modelCourseDetails.getDescription().equals("null")) {
                        ((MyViewHolder) holder).img_description.setVisibility(View.VISIBLE);
                    } else {
                        ((MyViewHolder) holder).img_description.setVisibility(View.GONE);
                    }
                } else {
                    ((MyViewHolder) holder).img_description.setVisibility(View.GONE);

                }
            } else {
                ((MyViewHolder) holder).img_description.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).courseCode.setText(modelCourseDetails.getCode());
            ((MyViewHolder) holder).courseTitle.setText(modelCourseDetails.getTitle());
            ((MyViewHolder) holder).courseType.setText("");
            // Text is cleared first, so a row whose type is null, empty or "null" does not keep a
            // label from a recycled row.
            if (modelCourseDetails.getCourseType() != null) {
                // Course type is set only when present and not the string "null". setCourseType
                // sets nothing for types it does not know, so those keep the cleared text.
                if (!modelCourseDetails.getCourseType().isEmpty() && !modelCourseDetails.getCourseType().equals("null")) {
                    setCourseType(((MyViewHolder) holder).courseType, modelCourseDetails.getCourseType());
                }
            }

            ((MyViewHolder) holder).titleCourseDescription.setText("");
            // The description is parsed as HTML so that its markup renders as styled text instead
            // of showing raw tags.
            if (modelCourseDetails.getDescription() != null) {
                if (!modelCourseDetails.getDescription().isEmpty() && !modelCourseDetails.getDescription().equalsIgnoreCase("")) {
                    ((MyViewHolder) holder).titleCourseDescription.setText(Html.fromHtml(modelCourseDetails.getDescription()));
                }
            }
            ((MyViewHolder) holder).titleCourseDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (modelCourseDetails.getDescription() != null) {
                        if (!modelCourseDetails.getDescription().isEmpty() && !modelCourseDetails.getDescription().equalsIgnoreCase("")) {

                            CourseDescriptionDialog descriptionDialog = new CourseDescriptionDialog(mContext,
                                    modelCourseDetails.getDescription());
                            // The window is stretched to full screen with a transparent
                            // background, so only the dialog's own layout is drawn.
                            descriptionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            descriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    descriptionDialog.dismiss();
                                }
                            });
                            descriptionDialog.show();

                        }
                    }
                }
            });
            // The rating bar is hidden for three organisation names, compared case-insensitively
            // with the session value. The rating value is still set afterwards.
            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors") || SessionStore.ORG_NAME.equalsIgnoreCase("sales") || SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
                ((MyViewHolder) holder).ratingValue.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).ratingValue.setRating(modelCourseDetails.getCourseRating());
            try {
                ((MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).linearLayoutdate.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ((MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.GONE);
                ((MyViewHolder) holder).linearLayoutdate.setVisibility(View.GONE);
            }

            // Status maps to a fixed progress value: "inprogress" gives 50 and "In Progress",
            // "completed" gives 100 and "Completed". Any other status, and null, gives 0 and "Not
            // started".
            if (modelCourseDetails.getStatus() != null) {
                if (modelCourseDetails.getStatus().equalsIgnoreCase("inprogress")) {
                    ((MyViewHolder) holder).courseProgress.setProgress(50);
                    ((MyViewHolder) holder).txtProgress.setText("In Progress");
                } else if (!modelCourseDetails.getStatus().equalsIgnoreCase("completed")) {
                    ((MyViewHolder) holder).courseProgress.setProgress(0);
                    ((MyViewHolder) holder).txtProgress.setText("Not started");
                } else {
                    ((MyViewHolder) holder).courseProgress.setProgress(100);
                    ((MyViewHolder) holder).txtProgress.setText("Completed");
                }
            } else {
                ((MyViewHolder) holder).courseProgress.setProgress(0);
                ((MyViewHolder) holder).txtProgress.setText("Not started");
            }

            // The same placeholder is shown while loading and when Glide fails to load the URL.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.error(R.mipmap.swayam_placeholder);
            requestOptions = requestOptions.placeholder(R.mipmap.swayam_placeholder);
            // An empty path skips URL building and sets the placeholder straight away.
            if (modelCourseDetails.getThumbnailPath().length() > 0) {
                try {
                    // Thumbnails come as "assets/..." paths, absolute https URLs or "../../.." relative paths
                    String[] assetsString = modelCourseDetails.getThumbnailPath().split("/");
                    String fileName = assetsString[assetsString.length - 1];
                    modelCourseDetails.getThumbnailPath().substring(0, modelCourseDetails.getThumbnailPath().length() - fileName.length());

                    // matches needs the whole first segment to equal "assets". Example:
                    // "assets/img/a.png" gives first segment "assets", so the full path is
                    // appended to IMAGE_BASE_URL.
                    if (assetsString[0].matches("assets")) {
                        String imagePath = ServiceClass.IMAGE_BASE_URL + modelCourseDetails.getThumbnailPath();
                        Glide.with(mContext)
                                .load(imagePath).apply(requestOptions)
                                .into(((MyViewHolder) holder).thumbnail);

                    } else {
                        String[] schemeSplit = modelCourseDetails.getThumbnailPath().split("://");
                        String withoutScheme = schemeSplit[schemeSplit.length - 1];
                        String prefixDomain = modelCourseDetails.getThumbnailPath().substring(0, modelCourseDetails.getThumbnailPath().length() - withoutScheme.length());
                        if (prefixDomain.matches("https://")) {
                            String imagePath = modelCourseDetails.getThumbnailPath();
                            if (SessionStore.blobStorageStatus) {
                                if (modelCourseDetails.getThumbnailPath().contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                                    imagePath = modelCourseDetails.getThumbnailPath();
                                } else if (modelCourseDetails.getThumbnailPath().contains(":10000")) {
                                    imagePath = modelCourseDetails.getThumbnailPath().replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                                } else if (modelCourseDetails.getThumbnailPath().contains("/org-content/")) {
                                    imagePath = modelCourseDetails.getThumbnailPath().replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                                }
                            }
                            Glide.with(mContext).load(imagePath).apply(requestOptions).into(((MyViewHolder) holder).thumbnail);

                        } else {
                            // The dots of the split pattern are escaped, so only the literal
                            // "../../.." prefix is cut off. Example:
                            // "../../../img/a.png" splits into "" and "/img/a.png", which is then
                            // appended to IMAGE_BASE_URL with its trailing slash removed.
                            String[] removeDomain = modelCourseDetails.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                            // A path without the "../../.." prefix splits into one element, so
                            // this index throws and the catch below loads the placeholder.
                            String imageUrnWithRemovedDomain = removeDomain[1];
                            String imagePath = StringUtils.removeEnd(ServiceClass.IMAGE_BASE_URL, "/") + imageUrnWithRemovedDomain;
                            Glide.with(mContext).load(imagePath).apply((requestOptions)).into(((MyViewHolder) holder).thumbnail);

                        }
                    }
                } catch (Exception e) {
                    Glide.with(mContext).load(R.mipmap.swayam_placeholder).into(((MyViewHolder) holder).thumbnail);
                }
            } else {
                ((MyViewHolder) holder).thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.swayam_placeholder));
            }
            // Runs last, so in catalogue mode it can hide the progress bar and progress text that
            // were set above.
            setEnrollRequestConfigView(modelCourseDetails, ((MyViewHolder) holder));

        } else {
            // Every holder comes from onCreateViewHolder, which only builds MyViewHolder, so this
            // branch is reached only if a holder from elsewhere is passed in.
            throw holder == null ? new NullPointerException() : new ClassCastException();
        }
    }

    @Override
    public int getItemCount() {
        return courseDetailsList.size();
    }

    /**
     * Must be called after each page of rows has been appended; until then the scroll listener
     * requests no more pages.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Inner, not static, so its click handlers can read the adapter's list, listener and context.
     * Views missing from a layout come back null from findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView courseCode, courseTitle, courseType;
        public ProgressBar courseProgress;
        RatingBar ratingValue;
        ImageView thumbnail;
        AppCompatButton enroll, enrolled, request, requested, rejected, btnCompletionDays;
        RelativeLayout enrollLayout, requestLayout, rejectLayout;
        private AppCompatTextView txtProgress, courseCompletiondate, txtpercentageText,
                txtResult, txtCompletionDate, titleCourseDescription;
        private LinearLayout linearLayoutdate, linearLayoutpercentage;
        private AppCompatImageView externalicon, share, img_description;
        private CardView cardCourseItem;
        private AppCompatTextView abouttitle;

        public MyViewHolder(View view) {
            super(view);
            cardCourseItem = view.findViewById(R.id.cardCourseDetails);
            courseCode = view.findViewById(R.id.codeValue);
            courseTitle = view.findViewById(R.id.courseTitle);
            courseType = view.findViewById(R.id.courseType);
            courseProgress = view.findViewById(R.id.courseProgress);
            ratingValue = view.findViewById(R.id.ratingValue);
            thumbnail = view.findViewById(R.id.courseImage);
            enroll = view.findViewById(R.id.enrollButton);
            enrolled = view.findViewById(R.id.enrolledButton);
            request = view.findViewById(R.id.requestButton);
            rejected = view.findViewById(R.id.rejectedButton);
            requested = view.findViewById(R.id.requestedButton);
            enrollLayout = view.findViewById(R.id.enrollLayout);
            rejectLayout = view.findViewById(R.id.rejectLayout);
            requestLayout = view.findViewById(R.id.requestLayout);
            txtProgress = view.findViewById(R.id.progressText);
            txtCompletionDate = view.findViewById(R.id.courseCompletiondateText);
            txtpercentageText = view.findViewById(R.id.percentageText);
            txtResult = view.findViewById(R.id.result);
            linearLayoutdate = view.findViewById(R.id.lineardate);
            linearLayoutpercentage = view.findViewById(R.id.linear);
            // Looks up the same id as txtProgress, so showing or hiding this field in
            // setEnrollRequestConfigView shows or hides the progress text.
            courseCompletiondate = view.findViewById(R.id.progressText);
            share = view.findViewById(R.id.share);
            externalicon = view.findViewById(R.id.externalicon);
            abouttitle = view.findViewById(R.id.abouttitle);
            titleCourseDescription = view.findViewById(R.id.titleCourseDescription);
            img_description = view.findViewById(R.id.img_description);
            btnCompletionDays = view.findViewById(R.id.btn_completion_days);
            // getAdapterPosition returns a negative value while the holder is not bound to a row.
            // That case is skipped, and any exception thrown by the listener is swallowed.
            cardCourseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    try {
                        if (mListener != null && position >= 0) {
                            mListener.onItemClick((ModelCourseDetails) courseDetailsList.get(position), position, thumbnail);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // After notifying the listener, the card switches to the enrolled button at once. The
            // next bind recomputes the buttons from the course data, so the change lasts only if
            // the listener updates that data.
            enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onEnrollClick((ModelCourseDetails) courseDetailsList.get(position), position, thumbnail);
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolled.setVisibility(View.VISIBLE);
                        enroll.setVisibility(View.GONE);
                    }
                }
            });
            // Only reports the tap. The request and requested buttons change on the next bind,
            // from the course's approval status.
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onRequestClick((ModelCourseDetails) courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });

            // This handler casts the adapter's context to Activity. The adapter must be created
            // with an Activity context.
            share.setOnClickListener(v -> {
                // A row that is not bound to a position is ignored, so no link is built.
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                String courseCode = ((ModelCourseDetails) courseDetailsList.get(position)).getCode();
                shareArticleExternally(courseCode, (Activity) mContext);

            });
            // Opens the full-screen description dialog for the tapped row. Unlike the
            // description-text handler, it does not check the description for null, so it relies
            // on the bind step showing this icon only for non-empty descriptions.
            img_description.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                CourseDescriptionDialog descriptionDialog = new CourseDescriptionDialog(mContext,
                        ((ModelCourseDetails) courseDetailsList.get(position)).getDescription());
                descriptionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                descriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        descriptionDialog.dismiss();
                    }
                });
                descriptionDialog.show();
            });
        }
    }

    /**
     * Maps the type case-insensitively to a localised label. "certification" and "assessment"
     * share one label. Any other value leaves the text as it was, which is the cleared text from
     * the bind.
     */
    private void setCourseType(TextView textView, String courseType) {
        if (courseType != null) {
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
                case "vilt":
                    textView.setText(mContext.getResources().getString(R.string.vilt_title));
                    break;
                case "webinar":
                    textView.setText(mContext.getResources().getString(R.string.webinar));
                    break;
                case "certification":
                case "assessment":
                    textView.setText(mContext.getResources().getString(R.string.assessment));
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener. With none set, card, enroll and request taps do nothing.
     */
    public void setClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    /**
     * Every callback gets the row's course, its adapter position and the thumbnail view, not the
     * view that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails courseDetail, int position, View viewClicked);

        void onEnrollClick(ModelCourseDetails courseDetail, int position, View viewClicked);

        void onRequestClick(ModelCourseDetails courseDetail, int position, View viewClicked);
    }

    /**
     * Only stores the new value; rows already on screen keep their controls until they are bound
     * again.
     */
    public void updateCatalogueFlag(String isCatalogueShow) {
        this.isCatalogueShow = isCatalogueShow;
    }

    /**
     * Catalogue mode first hides progress, the progress text and both control layouts, then lets
     * the enrollment mode show what it needs. Outside catalogue mode, progress is shown and both
     * control layouts are hidden.
     */
    private void setEnrollRequestConfigView(ModelCourseDetails courseDetails, MyViewHolder viewHolder) {
        if (isCatalogueShow.equalsIgnoreCase("true")) {
            viewHolder.courseProgress.setVisibility(View.GONE);
            viewHolder.courseCompletiondate.setVisibility(View.GONE);
            viewHolder.enrollLayout.setVisibility(View.GONE);
            viewHolder.requestLayout.setVisibility(View.GONE);
            // SelfEnroll: a course the user is already applicable for shows the enrolled button;
            // otherwise the enroll button is shown.
            if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase(
                    "SelfEnroll")) {
                viewHolder.enrollLayout.setVisibility(View.VISIBLE);
                viewHolder.requestLayout.setVisibility(View.GONE);
                if (courseDetails.isCourseApplicable()) {
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.enroll.setVisibility(View.VISIBLE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue()
                    .equalsIgnoreCase("TrainingRequest")) {
                // TrainingRequest checks applicability before status: an applicable course hides
                // every control. An approval status outside the four handled values changes only
                // the two layouts hidden at the start of this method.
                if (courseDetails.isCourseApplicable()) {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.GONE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.GONE);
                    viewHolder.rejectLayout.setVisibility(View.GONE);
                    viewHolder.rejected.setVisibility(View.GONE);

                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.VISIBLE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.VISIBLE);
                    viewHolder.rejectLayout.setVisibility(View.GONE);
                    viewHolder.rejected.setVisibility(View.GONE);
                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("")) {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.VISIBLE);
                    viewHolder.request.setVisibility(View.VISIBLE);
                    viewHolder.requested.setVisibility(View.GONE);
                    viewHolder.rejectLayout.setVisibility(View.GONE);
                    viewHolder.rejected.setVisibility(View.GONE);
                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                    viewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    viewHolder.enrolled.setVisibility(View.VISIBLE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.GONE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.GONE);
                    viewHolder.rejectLayout.setVisibility(View.GONE);
                    viewHolder.rejected.setVisibility(View.GONE);
                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Rejected")) {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.GONE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.GONE);
                    viewHolder.rejectLayout.setVisibility(View.VISIBLE);
                    viewHolder.rejected.setVisibility(View.VISIBLE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue()
                    .equalsIgnoreCase("TrainingApproval")) {
                // TrainingApproval: applicable or "Enrolled" shows enrolled, an empty status
                // offers enroll, "Requested" shows requested, and any other status offers the
                // request button.
                if (courseDetails.isCourseApplicable()) {
                    viewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    viewHolder.requestLayout.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.VISIBLE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.GONE);
                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                    viewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    viewHolder.enrolled.setVisibility(View.VISIBLE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.GONE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.GONE);
                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("")) {

                    viewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.VISIBLE);
                    viewHolder.requestLayout.setVisibility(View.GONE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.GONE);
                } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.VISIBLE);
                    viewHolder.request.setVisibility(View.GONE);
                    viewHolder.requested.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.requestLayout.setVisibility(View.VISIBLE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                    viewHolder.request.setVisibility(View.VISIBLE);
                    viewHolder.requested.setVisibility(View.GONE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase(
                    "DirectAccess")) {
                // DirectAccess hides all enroll and request controls.
                viewHolder.enrollLayout.setVisibility(View.GONE);
                viewHolder.requestLayout.setVisibility(View.GONE);
                viewHolder.enroll.setVisibility(View.GONE);
                viewHolder.enrolled.setVisibility(View.GONE);
                viewHolder.request.setVisibility(View.GONE);
                viewHolder.requested.setVisibility(View.GONE);
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase(
                    "NoAccess")) {
                // NoAccess never offers enroll or request; it shows only the enrolled button, and
                // only for applicable courses.
                viewHolder.requestLayout.setVisibility(View.GONE);
                viewHolder.request.setVisibility(View.GONE);
                viewHolder.requested.setVisibility(View.GONE);
                if (courseDetails.isCourseApplicable()) {
                    viewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    viewHolder.enrolled.setVisibility(View.VISIBLE);
                    viewHolder.enroll.setVisibility(View.GONE);
                } else {
                    viewHolder.enrollLayout.setVisibility(View.GONE);
                    viewHolder.enroll.setVisibility(View.GONE);
                    viewHolder.enrolled.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.courseProgress.setVisibility(View.VISIBLE);
            viewHolder.courseCompletiondate.setVisibility(View.VISIBLE);
            viewHolder.enrollLayout.setVisibility(View.GONE);
            viewHolder.requestLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the long course link from the course code and asks Firebase Dynamic Links for a short
     * version. The result comes back asynchronously on the main thread.
     */
    public void shareArticleExternally(String courseCode, Activity activity) {
        // Firebase is initialised before getInstance so that the call has a default app to use.
        FirebaseApp.initializeApp(mContext);
        String swayamLink = "https://courses.example/course?coursename=" + courseCode;
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(swayamLink))
                .setDynamicLinkDomain("links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                        .setAppStoreId("YOUR_APP_STORE_ID")
                        .setIpadBundleId("YOUR_IPAD_BUNDLE_ID")
                        .build())
                .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setSource("orkut")
                        .setMedium("social")
                        .setCampaign("example-promo")
                        .build())
                .setItunesConnectAnalyticsParameters(new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
                        .setProviderToken("123456")
                        .setCampaignToken("example-promo")
                        .build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle("Course Hub 2.0 – Sample Org")
                        .build()).buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            Uri shareLink = ((ShortDynamicLink) task.getResult()).getShortLink();
                            // The share sends two forms of the same text: the plain message goes
                            // in EXTRA_TEXT and the HTML-wrapped one in EXTRA_HTML_TEXT.
                            String mail_text = String.format("<p>\" I found something interesting to learn. Check this out %s", shareLink.toString());
                            String share_message = " I found something interesting to learn. Check this out " + shareLink.toString();
                            shareLink(activity, "Share Course", share_message, mail_text);
                        } else {
                            task.getException().toString();
                            // On failure the user sees a short toast, and no share sheet opens.
                            Toast.makeText(activity, "Course link could not be generated please try again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Sends the plain message, subject and HTML text through a chooser with a fixed title.
     */
    public void shareLink(Activity activity, String subject, String message, String mail_text) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, mail_text);
        // If no installed app accepts a plain-text share, nothing happens and the user gets no
        // message.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(shareIntent, "Share Course"));
        }

    }
}
