/*
 * Binds wall feed posts to RecyclerView rows, each row built from one list-item binding that
 * contains separate video, image-pager and document sub-layouts. A holder wires its click handlers
 * once, when it is created; every handler looks up its post again through getAdapterPosition(),
 * then passes it to the OnClickListeners set on the adapter, or starts full-screen video directly.
 * loadContent fills the row on each bind, choosing delete visibility from SessionStore role data
 * and the media setup from the post type. Attachment URLs are built from the first content's
 * location on one of two base URLs, picked by SessionStore.blobStorageStatus. The static binding
 * adapters serve the layout's profile image, date and like-icon attributes.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.databinding.ListItemWallFeedsBinding;
import com.zennenor.empoweredtls.databinding.WallContentDocBinding;
import com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBinding;
import com.zennenor.empoweredtls.databinding.WallContentVideoBinding;
import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DoubleClickListener;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityWallVideoFullScreen;
import com.zennenor.empoweredtls.view.fragment.WallFragment;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class AdapterWallContent extends RecyclerView.Adapter<AdapterWallContent.ViewHolder> {

    /**
     * A path under the external storage root with "/PDF" appended, built once when the class
     * loads.
     */
    public static final String FOLDER = Environment.getExternalStorageDirectory() + "/PDF";

    private Context context;
    /**
     * Raw list of posts; every read casts an element to ModelWallFeedDetails, so other element
     * types fail at that cast.
     */
    private List feedDetailsList;
    /**
     * Stays null until setClickListeners is called; every handler checks for null first, so taps
     * do nothing before then.
     */
    private OnClickListeners clickListeners;
    int currentOffset = 0;
    int mMaxDisplay_Size = 5;
    /**
     * A single adapter-level flag that every ViewHolder constructor can overwrite, so it holds the
     * result from the most recently created holder.
     */
    boolean RES_COMMENTS_ENDUSER = false;

    public interface OnClickListeners {
        void onLaunchDocClickListener(List imageContents, int position);
        void onCommentFeedClickListener(ModelWallFeedDetails feedDetails, int position);
        void onLikeFeedClickListener(ModelWallFeedDetails feedDetails, int position, AppCompatImageView likeIcon, AppCompatTextView tvLikeCount);
        void onDeleteFeedClickListener(ModelWallFeedDetails feedDetails, int position);
    }

    public void setClickListeners(OnClickListeners clickListeners) {
        this.clickListeners = clickListeners;
    }

    public AdapterWallContent(Context context, List feedDetailsList) {
        this.context = context;
        this.feedDetailsList = feedDetailsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ListItemWallFeedsBinding listItemWallFeedsBinding = ListItemWallFeedsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        // nextInt(1) can only return 0, so this always stores 6.
        mMaxDisplay_Size = new Random().nextInt(1) + 6;

        return new ViewHolder(listItemWallFeedsBinding);
    }

    @Override
    public long getItemId(int position) {
        // Uses the post's own id as the item id rather than its position.
        return ((ModelWallFeedDetails)feedDetailsList.get(position)).id;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView pools holders by type, so a
        // holder made for one position is only reused for that same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return feedDetailsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception thrown by the cast or by binding is caught and dropped, so that row is
        // left only partly bound and the list keeps working.
        try {
            ModelWallFeedDetails feedDetails = (ModelWallFeedDetails) feedDetailsList.get(position);
            feedDetails.setCaption(feedDetails.getCaption());
            holder.loadContent(feedDetails);
            holder.listItemWallFeedsBinding.userComment.setText(feedDetails.getCaption());
        } catch (Exception e){ }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * Holds the row binding plus the three included media bindings, and keeps per-row video state
     * (saved playback position and play flag) along with the page listener currently on the pager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private WallImageViewPagerAdapter wallImageViewPagerAdapter;
        private WallContentVideoBinding wallContentVideoBinding;
        private WallContentDocBinding wallContentDocBinding;
        private ListItemWallFeedsBinding listItemWallFeedsBinding;
        private WallContentImageViewPagerBinding wallContentImageViewPagerBinding;
        private boolean shouldPlayVideo = true;
        private int currentPosition = 0;
        private ViewPager.OnPageChangeListener pageChangeListener;

        public ViewHolder(@NonNull ListItemWallFeedsBinding listItemWallFeedsBinding) {
            super(listItemWallFeedsBinding.getRoot());
            this.listItemWallFeedsBinding = listItemWallFeedsBinding;
            wallContentDocBinding = listItemWallFeedsBinding.includeLayoutDoc;
            wallContentImageViewPagerBinding = listItemWallFeedsBinding.includeLayoutImage;
            wallContentVideoBinding = listItemWallFeedsBinding.includeLayoutVideo;

            // The config list is scanned once, at holder creation; if several entries carry the
            // RES_COMMENTS_ENDUSER code, the last one decides. Comment controls are hidden only
            // when its storage status is "yes" and the fragment's role is "EU", and are shown for
            // any other value.
            if (SessionStore.modelApplicationConfiguraionList.size() > 0) {
                for (ModelApplicationConfiguraion modelAppConfig : SessionStore.modelApplicationConfiguraionList) {
                    if (modelAppConfig.getCode().equalsIgnoreCase("RES_COMMENTS_ENDUSER")) {
                        if (modelAppConfig.getStorageStatus().equalsIgnoreCase("yes") && WallFragment.userRole.equalsIgnoreCase("EU")) {
                            RES_COMMENTS_ENDUSER = true;
                            this.listItemWallFeedsBinding.actionComment.setVisibility(View.GONE);
                            this.listItemWallFeedsBinding.commentCount.setVisibility(View.GONE);
                        } else {
                            RES_COMMENTS_ENDUSER = false;
                            this.listItemWallFeedsBinding.actionComment.setVisibility(View.VISIBLE);
                            this.listItemWallFeedsBinding.commentCount.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // A double tap on the content adds a like only when the post is not already
            // self-liked; it pops the heart first and then hands the like icon and count views to
            // the listener so it can update them.
            this.listItemWallFeedsBinding.contentLayout.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick(View view) {
                    final int position = getAdapterPosition();
                    final ModelWallFeedDetails feedDetails = (ModelWallFeedDetails) feedDetailsList.get(position);
                    if (!feedDetails.selfLiked) {
                        popHeart();
                        if (clickListeners != null) {
                            clickListeners.onLikeFeedClickListener(feedDetails,position,ViewHolder.this.listItemWallFeedsBinding.actionLike,ViewHolder.this.listItemWallFeedsBinding.likesCount);
                        }
                    }
                }
            });

            // Passes the post's whole content list, not just the first item, to the listener along
            // with the position.
            this.wallContentDocBinding.openContent.setOnClickListener(view -> {
                final int position = getAdapterPosition();
                if (clickListeners != null) {
                    clickListeners.onLaunchDocClickListener(((ModelWallFeedDetails)feedDetailsList.get(position)).getWallFeedContents(),position);
                }
            });

            this.listItemWallFeedsBinding.actionLike.setOnClickListener(view -> {
                final int position = getAdapterPosition();
                if (clickListeners != null) {
                    clickListeners.onLikeFeedClickListener((ModelWallFeedDetails)feedDetailsList.get(position),position,ViewHolder.this.listItemWallFeedsBinding.actionLike,ViewHolder.this.listItemWallFeedsBinding.likesCount);
                }
            });

            this.listItemWallFeedsBinding.actionComment.setOnClickListener(view -> {
                final int position = getAdapterPosition();
                if (clickListeners != null) {
                    clickListeners.onCommentFeedClickListener((ModelWallFeedDetails)feedDetailsList.get(position),position);
                }
            });

            this.listItemWallFeedsBinding.actionDelete.setOnClickListener(view -> {
                final  int position = getAdapterPosition();
                if (clickListeners != null) {
                    clickListeners.onDeleteFeedClickListener((ModelWallFeedDetails)feedDetailsList.get(position),position);
                }
            });

            // Saves the playback position and pauses before leaving, so the full-screen activity
            // can resume from "currentPosition"; nothing is launched when the post has no
            // attachments.
            this.wallContentVideoBinding.fullScreenIcon.setOnClickListener(view -> {
                currentPosition = wallContentVideoBinding.videoView.getCurrentPosition();
                wallContentVideoBinding.videoView.pause();
                wallContentVideoBinding.playPauseIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
                shouldPlayVideo = true;
                Intent fullscreenIntent = new Intent(context, ActivityWallVideoFullScreen.class);
                int position = getAdapterPosition();
                List<ModelWallFeedContent> feedAttachmentList = ((ModelWallFeedDetails) feedDetailsList.get(position)).getWallFeedContents();
                if(feedAttachmentList != null && feedAttachmentList.size() > 0)
                {
                    Bundle bundle = new Bundle();
                    String fileUri = feedAttachmentList.get(0).location;
                    // Only the first attachment is played; one leading backslash is stripped
                    // before the path is appended, e.g. "\videos\a.mp4" becomes base URL +
                    // "videos\a.mp4".
                    String filePath = SessionStore.blobStorageStatus ? ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + StringUtils.removeStart(fileUri, "\\") : ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(fileUri, "\\");

                    bundle.putString("videoUri",filePath);
                    bundle.putInt("currentPosition",currentPosition);

                    fullscreenIntent.putExtras(bundle);
                    context.startActivity(fullscreenIntent);
                }
            });

            // Behaves exactly like the full-screen icon: tapping play pauses any inline playback
            // and opens the full-screen activity at the saved position.
            this.wallContentVideoBinding.playPauseIcon.setOnClickListener(view -> {
                currentPosition = wallContentVideoBinding.videoView.getCurrentPosition();
                wallContentVideoBinding.videoView.pause();
                wallContentVideoBinding.playPauseIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
                shouldPlayVideo = true;
                Intent fullscreenIntent = new Intent(context, ActivityWallVideoFullScreen.class);
                int position = getAdapterPosition();
                List<ModelWallFeedContent> feedAttachmentList = ((ModelWallFeedDetails) feedDetailsList.get(position)).getWallFeedContents();

                if(feedAttachmentList != null && feedAttachmentList.size() > 0)
                {
                    Bundle bundle = new Bundle();
                    String fileUri = feedAttachmentList.get(0).location;
                    String filePath = SessionStore.blobStorageStatus ? ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + StringUtils.removeStart(fileUri, "\\") : ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(fileUri, "\\");

                    bundle.putString("videoUri",filePath);
                    bundle.putInt("currentPosition",currentPosition);

                    fullscreenIntent.putExtras(bundle);
                    context.startActivity(fullscreenIntent);
                }
            });
        }

        /**
         * Shows the heart overlay and hides it again 200 ms later on the thread that created the
         * Handler.
         */
        private void popHeart() {
            listItemWallFeedsBinding.heartPopup.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    listItemWallFeedsBinding.heartPopup.setVisibility(View.GONE);
                }
            }, 200);
        }


        /**
         * Runs on every bind, so it sets visibility both ways for the caption; delete visibility
         * is only set when ORG_NAME is "service" and otherwise keeps whatever state the layout or
         * an earlier bind left.
         */
        public void loadContent(ModelWallFeedDetails feedDetails) {
            this.listItemWallFeedsBinding.setModelWallFeedDetails(feedDetails);
            String contentType = feedDetails.getType();
            List<ModelWallFeedContent> imageContents = feedDetails.getWallFeedContents();

            // In the "service" org, CA, LA and BA users see delete only on their own posts (user
            // id equal to the session user's id), and every other role never sees it.
            if (SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
                if (SessionStore.user_role.equalsIgnoreCase("CA") || SessionStore.user_role.equalsIgnoreCase("LA") || SessionStore.user_role.equalsIgnoreCase("BA")) {
                    if (feedDetails.getUserId() == SessionStore.modelUserDetails.getId()) {
                        listItemWallFeedsBinding.actionDelete.setVisibility(View.VISIBLE);
                    } else {
                        listItemWallFeedsBinding.actionDelete.setVisibility(View.GONE);
                    }
                } else {
                    listItemWallFeedsBinding.actionDelete.setVisibility(View.GONE);
                }
            }

            // Runs after the block above, so a BA user ends up seeing delete on every post,
            // including other users' posts.
            if (SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
                if (SessionStore.user_role.equalsIgnoreCase("BA")) {
                    listItemWallFeedsBinding.actionDelete.setVisibility(View.VISIBLE);
                }
            }

            // A text post always shows its caption area even when empty; other types hide it only
            // when the caption is empty.
            if(TextUtils.isEmpty(feedDetails.getCaption()) && !feedDetails.getType().equalsIgnoreCase("text")) {
                this.listItemWallFeedsBinding.userComment.setVisibility(View.GONE);
            } else {
                this.listItemWallFeedsBinding.userComment.setVisibility(View.VISIBLE);
            }

            // Makes links inside the caption text respond to taps.
            this.listItemWallFeedsBinding.userComment.setMovementMethod(LinkMovementMethod.getInstance());

            switch (contentType) {
                case "video":
                    if(imageContents != null && imageContents.size() > 0)
                    {
                        // Net Uri
                        String fileUri = imageContents.get(0).location;
                        // The video path is set on the VideoView and also given to Glide to load a
                        // thumbnail into imageThumbnail, with icons for loading and for failure.
                        String filePath = SessionStore.blobStorageStatus ? ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + StringUtils.removeStart(fileUri, "\\") : ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(fileUri, "\\");
                        wallContentVideoBinding.videoView.setVideoPath(filePath);
                        wallContentVideoBinding.playPauseIcon.setVisibility(View.VISIBLE);

                        RequestOptions myOptions = new RequestOptions();
                        Glide.with(context)
                                .load(filePath)
                                .apply(myOptions)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_videocam)
                                .error(R.drawable.ic_video_error)
                                .thumbnail(Glide.with(context).load(filePath))
                                .into(wallContentVideoBinding.imageThumbnail);
                    }
                    break;

                case "image":  // for multiple attachment of same type
                    // A single image hides the counter; with three images it starts as "1/3".
                    if (imageContents.size() <= 1) {
                        wallContentImageViewPagerBinding.currentPageLabel.setVisibility(View.GONE);
                    } else {
                        wallContentImageViewPagerBinding.currentPageLabel.setText("1/" + imageContents.size());
                        wallContentImageViewPagerBinding.currentPageLabel.setVisibility(View.VISIBLE);
                    }
                    // A new pager adapter is created on every bind, so the pager always shows this
                    // post's images.
                    wallImageViewPagerAdapter = new WallImageViewPagerAdapter(context, imageContents);
                    wallContentImageViewPagerBinding.viewPagerImages.setAdapter(wallImageViewPagerAdapter);
                    // Removes the listener added on the previous bind, so only one listener
                    // updates the label; selecting page index 2 of 3 then shows "3/3".
                    if (pageChangeListener != null) {
                        wallContentImageViewPagerBinding.viewPagerImages.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }
                        @Override
                        public void onPageSelected(int position) {
                            wallContentImageViewPagerBinding.currentPageLabel.setText((position+1) + "/" + imageContents.size());
                        }
                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    };
                    wallContentImageViewPagerBinding.viewPagerImages.addOnPageChangeListener(pageChangeListener);
                    break;

                case "text":
                break;

                case "pdf":
                    String fileExtension = "";
                    if(imageContents != null && imageContents.size() > 0)
                    {
                        String fileUri = imageContents.get(0).location;
                        // Takes the text after the last dot, e.g. "docs/report.pdf" gives "pdf"
                        // and the button reads "Open PDF"; with no dot lastIndexOf returns -1, so
                        // the whole location is used, and with no attachments the button reads
                        // "Open ".
                        fileExtension = fileUri.substring(fileUri.lastIndexOf(".") + 1);
                    }
                    wallContentDocBinding.openContent.setText("Open " + fileExtension.toUpperCase(Locale.ROOT));
                    break;

                default: break;
            }
        }
    }

    /**
     * Static methods that data binding calls for the custom attributes named in each annotation;
     * the class is abstract and is never instantiated.
     */
    public abstract static class WallBindingAdapter {

        @BindingAdapter("userProfileImage")
        public static void userProfileImage(CircleImageView imageView, String profilePicture) {
            RequestOptions myOptions = new RequestOptions()
                    .error(R.mipmap.profile_gray)
                    .placeholder(R.mipmap.profile_gray);
            // The profile path is appended to the chosen base URL as is, with no separator
            // stripped, and the gray profile image shows while loading and on error.
            if (SessionStore.blobStorageStatus) {
                Glide.with(imageView.getContext())
                        .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + profilePicture)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(myOptions)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + profilePicture)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(myOptions)
                        .into(imageView);
            }
        }

        @BindingAdapter("getCreatedDate")
        public static void getCreatedDate(AppCompatTextView textView, String createdDate) {
            // A non-empty date is formatted by CommonFunctions.getUploadedDate; an empty or null
            // one hides the view instead.
            if(!TextUtils.isEmpty(createdDate)) {
                textView.setText(CommonFunctions.getUploadedDate(createdDate));
            }
            else {
                textView.setVisibility(View.GONE);
            }
        }

        @BindingAdapter("isSelfLiked")
        public static void isSelfLiked(AppCompatImageView imageView, boolean isLiked) {
            // Picks the filled or outline like icon from the post's self-liked state.
            if(isLiked) {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_liked));
            }
            else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(),R.drawable.ic_like));
            }
        }
    }

}
