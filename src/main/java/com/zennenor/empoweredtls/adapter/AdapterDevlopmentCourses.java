/*
 * Lists development plans as course cards in a RecyclerView, with click, enroll and request
 * callbacks, a share action and a scroll-driven load-more hook. When the list is non-empty and the
 * layout manager is a LinearLayoutManager, the constructor adds a scroll listener. That listener
 * calls onLoadMore once the last visible row comes within visibleThreshold of the end, then blocks
 * further calls until setLoaded clears the loading flag. Each holder records the layout's starting
 * visibilities and progress drawable, and onBindViewHolder restores them before applying the
 * plan's status and thumbnail. Sharing first builds a Firebase short dynamic link asynchronously
 * and only then opens an ACTION_SEND chooser.
 */
package com.zennenor.empoweredtls.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansResponse;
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

public class AdapterDevlopmentCourses extends RecyclerView.Adapter {

    /**
     * This listener is null until setClickListener is called, and every click handler checks it,
     * so clicks do nothing until one is set.
     */
    private OnItemClickListener mListener;
    private OnLoadMoreListener onLoadMoreListener;
    private Context mContext;
    /**
     * The raw list is held by reference, and every element must be a ModelDevelopmentPlansResponse
     * for the casts in binding and in the click handlers. Its size is the row count.
     */
    private List courseDetailsList;
    /**
     * Rows of look-ahead before load-more fires. For example, with 20 items and position 15 the
     * last visible, 20 <= 15 + 5 holds and a load is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set after a load-more request and cleared only by setLoaded, so at most one request is
     * outstanding at a time.
     */
    private boolean loading;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    private boolean fromExternal = false;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cardCourseItem;
        public TextView courseCode, courseTitle, courseType;
        public ProgressBar courseProgress;
        RatingBar ratingValue;
        ImageView thumbnail;
        AppCompatButton enroll, enrolled, request, rejected, requested;
        RelativeLayout enrollLayout, rejectLayout, requestLayout;
        private AppCompatTextView txtProgress, txtCompletionDate, txtpercentageText, txtResult;
        private LinearLayout linearLayoutdate, linearLayoutpercentage;
        private AppCompatTextView courseCompletiondate;
        private AppCompatImageView share, externalicon;
        AppCompatButton btnCompletionDays;
        /**
         * These are read from the freshly inflated layout before any binding, so they are the
         * layout's defaults. onBindViewHolder puts them back because the enroll click changes them
         * on whichever holder was tapped.
         */
        private int enrollLayoutVisibility, enrolledVisibility, enrollVisibility;
        /**
         * This is kept because null-status rows swap in a tint drawable, and a recycled holder
         * must get the default back for rows that do have a status.
         */
        private Drawable defaultProgressDrawable;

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
            // This uses the same view id as txtProgress, so both fields point at one view.
            courseCompletiondate = view.findViewById(R.id.progressText);
            share = view.findViewById(R.id.share);
            externalicon = view.findViewById(R.id.externalicon);
            btnCompletionDays = view.findViewById(R.id.btn_completion_days);
            enrollLayoutVisibility = enrollLayout.getVisibility();
            enrolledVisibility = enrolled.getVisibility();
            enrollVisibility = enroll.getVisibility();
            defaultProgressDrawable = courseProgress.getProgressDrawable();

            cardCourseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns a negative value when the holder has no current
                    // position, for example during removal. The >= 0 check drops such clicks.
                    int position = getAdapterPosition();
                    // Any exception from the cast or from the callback is swallowed here, so a
                    // failed card click has no visible effect.
                    try {
                        if (mListener != null) {
                            if (position >= 0) {
                                mListener.onItemClick((ModelDevelopmentPlansResponse) courseDetailsList.get(position), position, thumbnail);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null) {
                        if (position >= 0) {
                            // The listener is told first, then the row switches to the enrolled
                            // look at once. That change lives only in the views, and the next bind
                            // of this holder restores the layout defaults.
                            mListener.onEnrollClick((ModelDevelopmentPlansResponse) courseDetailsList.get(position), position, thumbnail);
                            enrollLayout.setVisibility(View.VISIBLE);
                            enrolled.setVisibility(View.VISIBLE);
                            enroll.setVisibility(View.GONE);
                        }
                    }
                }
            });

            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null) {
                        if (position >= 0) {

                            // Unlike enroll, a request click only notifies the listener and
                            // changes nothing in the row.
                            mListener.onRequestClick((ModelDevelopmentPlansResponse) courseDetailsList.get(position), position, thumbnail);
                        }
                    }
                }
            });

            share.setOnClickListener(v1 -> {
                int pos = getAdapterPosition();
                if (pos < 0) return;
                // The development code is what goes into the shared link as the course name.
                String courseName = ((ModelDevelopmentPlansResponse) courseDetailsList.get(pos)).getDevelopmentCode();
                // This cast requires the adapter to be constructed with an Activity context; any
                // other context throws ClassCastException when share is tapped.
                shareArticleExternally(courseName, (Activity) mContext);
            });

        }
    }

    public void shareArticleExternally(String courseName, Activity activity) {
        // Firebase is initialized on the adapter's context before the dynamic-links instance is
        // fetched. The link is then built with fixed domain, platform, analytics and social-tag
        // parameters plus the course name as a query value.
        FirebaseApp.initializeApp(mContext);
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://share.portal.example/course?coursename=" + courseName))
                .setDynamicLinkDomain("links.portal.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.learningapp")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setIpadBundleId("com.example.learningapp.ipad")
                                .build())
                .setGoogleAnalyticsParameters(
                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                .setSource("orkut")
                                .setMedium("social")
                                .setCampaign("example-promo")
                                .build())
                .setItunesConnectAnalyticsParameters(
                        new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
                                .setProviderToken("123456")
                                .setCampaignToken("example-promo")
                                .build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle("Learning App 2.0 – Courses")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    // The listener is registered with the activity, so the Tasks API removes it
                    // when that activity stops and a late result is not delivered to a stopped
                    // screen.
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On success the short link is put into both a plain message and an HTML
                        // message for shareLink. On failure only a short toast is shown.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            String htmlLink = String.format("<p>\" I found something interesting to learn. Check this out %s", shortLink.toString());
                            String link = " I found something interesting to learn. Check this out " + shortLink.toString();
                            shareLink(activity, "Share Course", link, htmlLink);
                        } else {
                            task.getException().toString();
                            Toast.makeText(activity, "Course link could not be generated please try again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Sends the plain text, subject and HTML text in one ACTION_SEND intent so each receiving app
     * can use the form it supports.
     */
    public void shareLink(Activity activity, String title, final String plainMessage, final String htmlText) {

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, plainMessage);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText);

        // Check if an app to show the intent is available then use the intent
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // The chooser makes the user pick an app every time. When resolveActivity finds no
            // handler, the method returns without any message.
            activity.startActivity(Intent.createChooser(intent, "Share Course"));
        }
    }

    /**
     * The scroll listener is only attached when the list already has items and the layout manager
     * is a LinearLayoutManager. The RecyclerView therefore needs its layout manager set first, and
     * an adapter built with an empty list never triggers load-more.
     */
    public AdapterDevlopmentCourses(Context mContext, List courseDetailsList, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
        if (courseDetailsList.size() > 0) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // These are re-read on every scroll event, so rows added by a finished
                        // load are counted on the next scroll.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // The loading flag stops a request on every scroll pixel near the end. It
                        // is set even when no load-more listener is registered.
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

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same card layout; viewType is not consulted.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_courses, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ModelDevelopmentPlansResponse courseDetails = (ModelDevelopmentPlansResponse) courseDetailsList.get(position);
        ((AdapterDevlopmentCourses.MyViewHolder) holder).courseCode.setVisibility(View.VISIBLE);
        ((AdapterDevlopmentCourses.MyViewHolder) holder).courseType.setVisibility(View.GONE);
        ((AdapterDevlopmentCourses.MyViewHolder) holder).ratingValue.setVisibility(View.GONE);
        // The holder's captured default visibilities are restored first, so an enroll click on a
        // recycled holder does not leak into this row.
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.enrollLayout.setVisibility(myHolder.enrollLayoutVisibility);
        myHolder.enrolled.setVisibility(myHolder.enrolledVisibility);
        myHolder.enroll.setVisibility(myHolder.enrollVisibility);

        ((AdapterDevlopmentCourses.MyViewHolder) holder).courseCode.setText(courseDetails.getDevelopmentCode());
        ((AdapterDevlopmentCourses.MyViewHolder) holder).courseTitle.setText(courseDetails.getDevelopmentName());
        // Both the percentage and the date panels are shown for every row.
        try {
            ((AdapterDevlopmentCourses.MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.VISIBLE);
            ((AdapterDevlopmentCourses.MyViewHolder) holder).linearLayoutdate.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ((AdapterDevlopmentCourses.MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.GONE);
            ((AdapterDevlopmentCourses.MyViewHolder) holder).linearLayoutdate.setVisibility(View.GONE);
        }

        // The status text decides the progress, compared without case. A value equal to
        // "inprogress" gives 50 and "In Progress". "completed" gives 100 and "Completed". Any
        // other text gives 0 and "Not started". A null status also gives 0 and "Not started" but
        // with the tint drawable, for example null leads to 0 with that tint.
        if (courseDetails.getStatus() != null) {
            // The default drawable is put back because this holder may last have shown a
            // null-status row with the tint drawable.
            myHolder.courseProgress.setProgressDrawable(myHolder.defaultProgressDrawable);

            if (courseDetails.getStatus().equalsIgnoreCase("inprogress")) {
                ((AdapterDevlopmentCourses.MyViewHolder) holder).courseProgress.setProgress(50);
                ((AdapterDevlopmentCourses.MyViewHolder) holder).txtProgress.setText("In Progress");
            } else if (courseDetails.getStatus().equalsIgnoreCase("completed")) {
                ((AdapterDevlopmentCourses.MyViewHolder) holder).courseProgress.setProgress(100);
                ((AdapterDevlopmentCourses.MyViewHolder) holder).txtProgress.setText("Completed");
            } else {
                ((AdapterDevlopmentCourses.MyViewHolder) holder).courseProgress.setProgress(0);
                ((AdapterDevlopmentCourses.MyViewHolder) holder).txtProgress.setText("Not started");
            }
        } else {
            ((AdapterDevlopmentCourses.MyViewHolder) holder).courseProgress.setProgress(0);
            ((AdapterDevlopmentCourses.MyViewHolder) holder).txtProgress.setText("Not started");
            ((AdapterDevlopmentCourses.MyViewHolder) holder).courseProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bg_tint_inprogress));
        }

        // The same placeholder covers loading and failed loads, replacing whatever thumbnail the
        // recycled holder showed before.
        RequestOptions requestOptions = new RequestOptions().
                error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);

        // getUploadThumbnail must not be null here, since length() is called on it outside the
        // try. An empty string goes straight to the placeholder.
        if (courseDetails.getUploadThumbnail().length() > 0) {
            // Thumbnail may be an asset path, an absolute https URL, or a "../../.." relative path
            try {
                // filename is the last "/" segment, for example "a.png" from "assets/img/a.png",
                // and remove is everything before it.
                String[] separated_image = courseDetails.getUploadThumbnail().split("/");
                String filename = separated_image[separated_image.length - 1];
                String remove = courseDetails.getUploadThumbnail().substring(0, courseDetails.getUploadThumbnail().length() - filename.length());

                // matches requires the whole first segment to be "assets". "assets/img/a.png" is
                // appended whole to IMAGE_BASE_URL, while "assets2/a.png" falls through to the
                // other branches.
                if (separated_image[0].matches("assets")) {
                    String image_url = ServiceClass.IMAGE_BASE_URL + courseDetails.getUploadThumbnail();
                    Glide.with(mContext).load(image_url).apply(requestOptions).into(((AdapterDevlopmentCourses.MyViewHolder) holder).thumbnail);
                    String gadget = "https://uat.portal.example/" + courseDetails.getUploadThumbnail();
                } else {
                    String[] http_start = courseDetails.getUploadThumbnail().split("://");
                    String string_http = http_start[http_start.length - 1];
                    String string_http_start = courseDetails.getUploadThumbnail().substring(0, courseDetails.getUploadThumbnail().length() - string_http.length());
                    if (string_http_start.matches("https://")) {
                        String imageThumbUrl = courseDetails.getUploadThumbnail();

                        // Blob mode rewrites the URL in a fixed order. A URL already containing
                        // CONTENT_TRIM_BASE_URL is kept. Otherwise the first of ":10000/" or
                        // "/org-content/" found is replaced with it. A URL with none of these, and
                        // every URL when blob mode is off, is loaded unchanged.
                        if (SessionStore.blobStorageStatus) {
                            if (courseDetails.getUploadThumbnail().contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                                imageThumbUrl = courseDetails.getUploadThumbnail();
                            } else if (courseDetails.getUploadThumbnail().contains(":10000")) {
                                imageThumbUrl = courseDetails.getUploadThumbnail().replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                            } else if (courseDetails.getUploadThumbnail().contains("/org-content/")) {
                                imageThumbUrl = courseDetails.getUploadThumbnail().replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                            }
                        }
                        Glide.with(mContext).load(imageThumbUrl).apply(requestOptions).into(((AdapterDevlopmentCourses.MyViewHolder) holder).thumbnail);
                    } else {
                        // split takes a regex here, so the dots are escaped to match a literal
                        // "../../..". For
                        // "../../../images/a.png" the first match is at the start, giving index 0
                        // "" and index 1 "/images/a.png". The base URL's trailing slash is removed
                        // before joining. If nothing matches, index 1 is out of bounds and the
                        // catch below shows the placeholder.
                        String[] split_word = courseDetails.getUploadThumbnail().split("\\.\\./\\.\\./\\.\\.");
                        // For "../../../images/a.png", the base URL without its trailing slash is
                        // joined to "/images/a.png", giving a single slash at the joint.
                        String image = StringUtils.removeEnd(ServiceClass.IMAGE_BASE_URL, "/") + split_word[1];
                        Glide.with(mContext).load(image).apply(requestOptions).into(((AdapterDevlopmentCourses.MyViewHolder) holder).thumbnail);
                        String gadget = "https://uat.portal.example" + split_word[1];
                    }

                }
            } catch (Exception e) {
                ((MyViewHolder) holder).thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.swayam_placeholder));
                e.getMessage().toString();
            }
        } else {
            ((MyViewHolder) holder).thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.swayam_placeholder));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly; there is no extra footer row for a loading
        // indicator.
        return courseDetailsList.size();
    }

    /**
     * Set this before users can tap, since clicks made while it is null are ignored.
     */
    public void setClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    /**
     * Call this after the requested plans have been added, or no further load-more will fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Each callback receives the bound plan, its adapter position and the row's thumbnail view,
     * not the view that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelDevelopmentPlansResponse courseDetails, int position, View view);

        void onEnrollClick(ModelDevelopmentPlansResponse courseDetails, int position, View view);

        void onRequestClick(ModelDevelopmentPlansResponse courseDetails, int position, View view);
    }
}
