/*
 * Builds one pager page per news item, showing headline, hit count, HTML description, an optional
 * source link and optional image and video-thumbnail media. `instantiateItem` inflates a new page
 * each time and fills it through `MyViewHolder`. It then delegates media loading to
 * `setMediaContent`, which uses Glide and picks a base URL from `SessionStore.blobStorageStatus`.
 * Taps on the source, image and video play icon are routed to an external browser intent or to the
 * two listener interfaces. The listeners are registered through the setters and are read when a
 * tap happens, not when the page is built.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterNews extends PagerAdapter {

    Context mContext;
    MyClickListener myClickListener;
    List modelNewsUpdates;
    MyImageClickListener myImageClickListener;
    /**
     * Overwritten by every `instantiateItem` call. The click handlers capture the local item and
     * position instead, so each page still reports its own item.
     */
    MyViewHolder myViewHolder;
    private RequestOptions rOptions;
    /**
     * These two flags are shared across pages. `setMediaContent` resets both for each item before
     * it reads them to decide whether the media container is shown.
     */
    private boolean isImageAvailable = false;
    private boolean isVideoAvailable = false;
    LayoutInflater layoutInflater;

    public AdapterNews(List modelNewsUpdateList, Context context) {
        modelNewsUpdates = modelNewsUpdateList;
        mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The same placeholder is shown while an image loads and when the load fails.
        rOptions = new RequestOptions()
                .error(R.mipmap.category_placeholder)
                .placeholder(R.mipmap.category_placeholder);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // `object` is the page view that `instantiateItem` returned, so removing it from the
        // container destroys the page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return modelNewsUpdates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not recycled. Each call inflates a new layout, and the holder is attached as
        // the view tag.
        View view = layoutInflater.inflate(R.layout.item_news_pager, container, false);
        myViewHolder = new MyViewHolder();
        myViewHolder.mNewsTitle = view.findViewById(R.id.newsTitle);
        myViewHolder.hitcount = view.findViewById(R.id.hitcount);
        myViewHolder.mNewsDescription = view.findViewById(R.id.newsDescription);
        myViewHolder.mContentMediaLayout = view.findViewById(R.id.contentMediaLayout);
        myViewHolder.mNewsImageView = view.findViewById(R.id.newsImageView);
        myViewHolder.mNewsVideoThumbnail = view.findViewById(R.id.newsVideoThumbnail);
        myViewHolder.mVideoPlayImage = view.findViewById(R.id.videoPlayImage);
        myViewHolder.sourceURL = view.findViewById(R.id.sourceURL);
        myViewHolder.sourceLayout = view.findViewById(R.id.sourceLayout);
        view.setTag(myViewHolder);

        ModelNewsUpdate modelNewsUpdate = (ModelNewsUpdate) modelNewsUpdates.get(position);
        // If the item is null, the page keeps the layout's default text and media. It is still
        // added to the container.
        if (null != modelNewsUpdate) {
            myViewHolder.mNewsTitle.setText(modelNewsUpdate.getHeadline());

            // For example, a hit count of 12 is shown as "HitCount : 12".
            myViewHolder.hitcount.setText("HitCount : " + modelNewsUpdate.getHitCount());

            // The description is rendered from HTML markup. `ScrollingMovementMethod` lets long
            // text scroll inside the view itself.
            myViewHolder.mNewsDescription.setText(Html.fromHtml(modelNewsUpdate.getDetailDescription()));
            myViewHolder.mNewsDescription.setMovementMethod(new ScrollingMovementMethod());
            // The source row is hidden when the source is empty or is the literal text "null".
            // Otherwise the source text itself becomes the link label.
            if(modelNewsUpdate.getSource().isEmpty() || modelNewsUpdate.getSource().matches("") || modelNewsUpdate.getSource().equals("null"))
                myViewHolder.sourceLayout.setVisibility(View.GONE);
            else
                myViewHolder.sourceURL.setText(modelNewsUpdate.getSource());
            setMediaContent(modelNewsUpdate, myViewHolder);
        }
        // The page must be in the container before it is returned. `isViewFromObject` pairs the
        // returned object with the container's child.
        container.addView(view);
        myViewHolder.sourceURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == modelNewsUpdate) {
                    return;
                }
                // The source text is parsed as a URI and offered to any app that handles
                // `ACTION_VIEW`. If no app can open it, the exception is caught and the tap does
                // nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelNewsUpdate.getSource()));
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        myViewHolder.mNewsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position >= 0) {
                    if (null != myClickListener) {
                    }
                }
            }
        });
        // Video Play listener
        myViewHolder.mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Video play taps are forwarded with the item and the page position. Nothing
                // happens until `setClickListener` has been called.
                if (null != myClickListener) {
                    myClickListener.myClick(modelNewsUpdate, position);
                }
            }
        });
        myViewHolder.mNewsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `setImageClickListener` must have been called before the image is tapped.
                myImageClickListener.myClick(modelNewsUpdate, position);
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view and its key object are the same instance, as returned by `instantiateItem`.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null and ignoring `restoreState` means no adapter state survives pager state
        // save and restore.
        return null;
    }

    /**
     * Shows or hides the image, the video thumbnail with its play icon, and the container around
     * them. A null path hides that media type. Any exception is swallowed, so the page still
     * appears with whatever visibilities were set before the failure.
     */
    private void setMediaContent(ModelNewsUpdate modelNewsUpdate, MyViewHolder myViewHolder) {
        try {
            if (null == modelNewsUpdate.getImagePath()) {
                isImageAvailable = false;
                myViewHolder.mNewsImageView.setVisibility(View.GONE);
            } else {
                isImageAvailable = true;
                myViewHolder.mNewsImageView.setVisibility(View.VISIBLE);
                RequestBuilder builder;
                if (SessionStore.blobStorageStatus) {
                    // `removeEnd` drops a single trailing "/" from the base before the image path
                    // is appended. A path that starts with "/" therefore gives exactly one
                    // separator. `blobStorageStatus` chooses between the two bases.
                    builder = Glide.with(mContext).load((StringUtils.removeEnd(ServiceClass.CONTENT_BASE_URL, "/")) + modelNewsUpdate.getImagePath()).apply(rOptions);
                } else {
                    builder = Glide.with(mContext).load((StringUtils.removeEnd(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB, "/")) + modelNewsUpdate.getImagePath()).apply(rOptions);
                }
                builder.into(myViewHolder.mNewsImageView);
            }
            if (null == modelNewsUpdate.getVideoPath()) {
                isVideoAvailable = false;
                myViewHolder.mNewsVideoThumbnail.setVisibility(View.GONE);
                myViewHolder.mVideoPlayImage.setVisibility(View.GONE);
            } else {

                isVideoAvailable = true;
                myViewHolder.mNewsVideoThumbnail.setVisibility(View.VISIBLE);
                myViewHolder.mVideoPlayImage.setVisibility(View.VISIBLE);

                try {
                    RequestBuilder builder;
                    if (SessionStore.blobStorageStatus) {
                        // The thumbnail is loaded from the video path with the same base rule.
                        // Load errors are only printed, and the thumbnail and play icon stay
                        // visible.
                        builder = Glide.with(mContext).load((StringUtils.removeEnd(ServiceClass.CONTENT_BASE_URL, "/")) + modelNewsUpdate.getVideoPath()).apply(rOptions);
                        builder.into(myViewHolder.mNewsVideoThumbnail);
                    } else {
                        builder = Glide.with(mContext).load((StringUtils.removeEnd(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB, "/")) + modelNewsUpdate.getVideoPath()).apply(rOptions);
                        builder.into(myViewHolder.mNewsVideoThumbnail);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // show or hide media content
            if (isVideoAvailable || isImageAvailable) {
                myViewHolder.mContentMediaLayout.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.mContentMediaLayout.setVisibility(View.GONE);
            }
        } catch (Exception exception) {

        }
    }
    public void setClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public void setImageClickListener(MyImageClickListener myImageClickListener) {
        this.myImageClickListener = myImageClickListener;
    }

    public interface MyImageClickListener {
        void myClick(ModelNewsUpdate modelNewsUpdate, int position);
    }

    /**
     * Receives taps on the video play icon. The title's click handler checks for this listener but
     * does not call it.
     */
    public interface MyClickListener {
        void myClick(ModelNewsUpdate modelNewsUpdate, int position);
    }

    public class MyViewHolder {
        AppCompatTextView mNewsTitle, mNewsDescription,hitcount;
        ConstraintLayout mContentMediaLayout;
        AppCompatImageView mNewsImageView;
        AppCompatImageView mNewsVideoThumbnail;
        AppCompatImageView mVideoPlayImage;
        AppCompatTextView sourceURL;
        LinearLayout sourceLayout;
    }

}
