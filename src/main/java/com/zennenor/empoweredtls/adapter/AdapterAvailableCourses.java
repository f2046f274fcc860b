/*
 * Shows course records as cards in a RecyclerView, with code, title, type label, rounded rating
 * and thumbnail, and picks which enrol or request buttons appear from the catalogue flag and the
 * enrolment mode. If the list passed in is non-empty and the RecyclerView already has a
 * LinearLayoutManager, the constructor adds a scroll listener. That listener asks the
 * OnLoadMoreListener for more data once the last visible row is within five of the end. The
 * loading flag then stays set until the owner calls setLoaded. Taps on the card, the enroll button
 * and the request button go to the OnItemClickListener with the item, its position and the
 * thumbnail view.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterAvailableCourses extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to ModelCourseDetails on bind and on click, so any other
     * element type throws ClassCastException there.
     */
    private List courseDetailsList;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Set to true when load-more fires and cleared only by setLoaded, so only one load-more
     * callback fires per page while it is fetched.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * visibleThreshold is how many rows before the end load-more fires; lastVisibleItem and
     * totalItemCount are only refreshed inside the scroll listener.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    /**
     * Compared case-insensitively with "true"; any other value hides both button layouts, and a
     * null value throws NullPointerException when a row is bound.
     */
    private String isCatalogueShow;
    private CourseEnrollModule courseEnrollModule;

    public AdapterAvailableCourses(Context context, List courseDetailsList, RecyclerView recyclerView, String isCatalogueShow, CourseEnrollModule courseEnrollModule) {
        mContext = context;
        this.courseDetailsList = courseDetailsList;
        this.isCatalogueShow = isCatalogueShow;
        this.courseEnrollModule = courseEnrollModule;

        // The listener is added only when the first list is non-empty and a LinearLayoutManager is
        // already set on the RecyclerView before construction. An adapter built with an empty list
        // never fires load-more, even after items are added.
        if (courseDetailsList.size() > 0) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds
                        // and load-more fires; at position 14, 20 <= 19 fails. loading is set even
                        // when no listener is attached, so setLoaded is still needed to re-arm it.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null)
                                onLoadMoreListener.onLoadMore();
                            loading = true;
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return courseDetailsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes for
        // holders made by this adapter.
        if (viewHolder instanceof MyViewHolder) {
            ModelCourseDetails modelCourseDetails = (ModelCourseDetails) courseDetailsList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.courseCode.setText(modelCourseDetails.getCode());
            myViewHolder.courseTitle.setText(modelCourseDetails.getTitle());
            setCourseType(myViewHolder.courseType, modelCourseDetails.getCourseType());

            // The rating is rounded to the nearest whole number before display, so 3.5 shows as 4
            // stars and 3.4 as 3.
            myViewHolder.ratingValue.setRating(Math.round(modelCourseDetails.getCourseRating()));

            RequestOptions rOptions = new RequestOptions();
            rOptions = rOptions.error(R.mipmap.default_image_square_ratio);
            rOptions = rOptions.placeholder(R.mipmap.default_image_square_ratio);

            // getThumbnailPath must not be null. An empty path skips Glide and sets the default
            // image directly. Otherwise Glide shows that same image while loading and if the load
            // fails.
            if (modelCourseDetails.getThumbnailPath().length() > 0) {
                Glide.with(mContext).load(modelCourseDetails.getThumbnailPath()).apply(rOptions)
                        .into(myViewHolder.thumbnail);
            } else {
                myViewHolder.thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.default_image_square_ratio));
            }
            setEnrollRequestConfigView(modelCourseDetails, myViewHolder);

        }
    }

    /**
     * Maps the lower-cased type to a string resource, with assessment and certification sharing
     * one label. An unmatched type leaves whatever text the view already holds, and a null type
     * throws NullPointerException.
     */
    private void setCourseType(TextView courseType, String strCourseType) {
        switch (strCourseType.toLowerCase()) {
            case "assessment":
            case "certification":
                courseType.setText(mContext.getResources().getString(R.string.assessment));
                break;
            case "classroom":
                courseType.setText(mContext.getResources().getString(R.string.classroom));
                break;
            case "elearning":
                courseType.setText(mContext.getResources().getString(R.string.elearning));
                break;
            case "webinar":
                courseType.setText(mContext.getResources().getString(R.string.webinar));
                break;
            case "blended":
                courseType.setText(mContext.getResources().getString(R.string.blended));
                break;
        }
    }

    /**
     * With the catalogue flag off, both layouts are hidden. With it on, the mode value picks a
     * branch: SelfEnroll offers enroll or enrolled, TrainingApproval uses applicability and then
     * approval status, DirectAccess hides everything, and NoAccess shows enrolled only for
     * applicable courses. If the module is null or holds any other value, no visibility is
     * changed, so the holder keeps the state from its last bind.
     */
    private void setEnrollRequestConfigView(ModelCourseDetails modelCourseDetails, MyViewHolder myViewHolder) {
        if (isCatalogueShow.equalsIgnoreCase("true")) {
            if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                myViewHolder.requestLayout.setVisibility(View.GONE);
                // An applicable course shows the enrolled button in place of enroll.
                if (modelCourseDetails.isCourseApplicable()) {
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.enroll.setVisibility(View.VISIBLE);
                    myViewHolder.enrolled.setVisibility(View.GONE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                // Applicability is checked before approval status, so getCourseApprovalStatus is
                // only read, and must then be non-null, for courses that are not applicable.
                if (modelCourseDetails.isCourseApplicable()) {
                    myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    myViewHolder.requestLayout.setVisibility(View.GONE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);
                    myViewHolder.request.setVisibility(View.GONE);
                    myViewHolder.requested.setVisibility(View.GONE);
                } else if (modelCourseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                    myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.requestLayout.setVisibility(View.GONE);
                    myViewHolder.request.setVisibility(View.GONE);
                    myViewHolder.requested.setVisibility(View.GONE);
                } else if (modelCourseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                    myViewHolder.enrollLayout.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.GONE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.requestLayout.setVisibility(View.VISIBLE);
                    myViewHolder.request.setVisibility(View.GONE);
                    myViewHolder.requested.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.enrollLayout.setVisibility(View.GONE);
                    myViewHolder.requestLayout.setVisibility(View.VISIBLE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.GONE);
                    myViewHolder.request.setVisibility(View.VISIBLE);
                    myViewHolder.requested.setVisibility(View.GONE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                // Direct access hides both layouts and all four buttons.
                myViewHolder.enrollLayout.setVisibility(View.GONE);
                myViewHolder.requestLayout.setVisibility(View.GONE);
                myViewHolder.enroll.setVisibility(View.GONE);
                myViewHolder.enrolled.setVisibility(View.GONE);
                myViewHolder.request.setVisibility(View.GONE);
                myViewHolder.requested.setVisibility(View.GONE);
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                // NoAccess never offers a request. The enrol layout appears only to show the
                // enrolled button for an applicable course.
                myViewHolder.requestLayout.setVisibility(View.GONE);
                myViewHolder.request.setVisibility(View.GONE);
                myViewHolder.requested.setVisibility(View.GONE);
                if (modelCourseDetails.isCourseApplicable()) {
                    myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                } else {
                    myViewHolder.enrollLayout.setVisibility(View.GONE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.GONE);
                }
            }
        } else {
            myViewHolder.enrollLayout.setVisibility(View.GONE);
            myViewHolder.requestLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_avilable_courses, viewGroup, false);
        return new MyViewHolder(v);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    /**
     * Call this after the requested data has been added, or no further load-more will fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Views are looked up once per holder. The click listeners read the position at click time
     * through getAdapterPosition, so they stay correct after rows move.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        AppCompatButton enroll, enrolled, request, requested;

        private AppCompatTextView txtProgress;

        RelativeLayout enrollLayout, requestLayout;

        private CardView cardCourseItem;
        public TextView courseCode, courseTitle, courseType;
        RatingBar ratingValue;

        public MyViewHolder(@NonNull View view) {
            super(view);
            cardCourseItem = view.findViewById(R.id.cardCourseItem);
            courseCode = view.findViewById(R.id.codeValue);
            courseTitle = view.findViewById(R.id.courseTitle);
            courseType = view.findViewById(R.id.courseType);
            ratingValue = view.findViewById(R.id.ratingValue);
            thumbnail = view.findViewById(R.id.courseImage);
            enroll = view.findViewById(R.id.enrollButton);
            enrolled = view.findViewById(R.id.enrolledButton);
            request = view.findViewById(R.id.requestButton);
            requested = view.findViewById(R.id.requestedButton);
            enrollLayout = view.findViewById(R.id.enrollLayout);
            requestLayout = view.findViewById(R.id.requestLayout);
            txtProgress = view.findViewById(R.id.progressText);

            cardCourseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    // position >= 0 skips RecyclerView.NO_POSITION (-1), which a holder reports
                    // while it is being removed or before layout.
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick((ModelCourseDetails) courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });

            enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    if (mListener != null && position >= 0) {
                        mListener.onEnrollClick((ModelCourseDetails) courseDetailsList.get(position), position, thumbnail);
                        // The row switches to the enrolled state at once, whatever the listener
                        // does. The model is not changed here, so a later bind shows whatever
                        // isCourseApplicable then returns.
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolled.setVisibility(View.VISIBLE);
                        enroll.setVisibility(View.GONE);
                    }
                }
            });

            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    if (mListener != null && position >= 0) {
                        // Unlike enroll, a request tap only notifies the listener and leaves the
                        // buttons as they are.
                        mListener.onRequestClick((ModelCourseDetails) courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });
        }
    }

    /**
     * Each callback gets the tapped item, its adapter position and the row's thumbnail ImageView.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails modelCourseDetails, int position, View view);

        void onEnrollClick(ModelCourseDetails modelCourseDetails, int position, View view);

        void onRequestClick(ModelCourseDetails modelCourseDetails, int position, View view);
    }
}
