/*
 * Builds one ViewPager page per media library item, and the item's file type picks what the page
 * shows. png, jpg and jpeg, in any case, load as a zoomable image through Glide, mp3 shows an
 * audio panel, and every other type is treated as video. Media URLs join a ServiceClass base
 * address, chosen by SessionStore.blobStorageStatus, with the file path minus a leading slash.
 * Taps on play buttons go to a PlayVideoClickListener, which must be set before any play button is
 * tapped because it is called without a null check. Each page's root view is itself the key object
 * the pager tracks.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.ortiz.touchview.TouchImageView;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SlidingImage_Adapter extends PagerAdapter {


    private List modelMediaLibraryImages;
    private LayoutInflater inflater;
    private Context mContext;
    PlayVideoClickListener playMediaClickListener;
    private RequestOptions rOptions;
    /**
     * onPlayAudioClick is raised for mp3 pages and onPlayVideoClick for video pages, after the
     * video path is set. Both receive that page's item.
     */
    public interface PlayVideoClickListener {
        void onPlayVideoClick(ModelMediaLibraryImage item);
        void onPlayAudioClick(ModelMediaLibraryImage item);
    }


    public SlidingImage_Adapter(Context context, List modelMediaLibraryImages) {
        this.mContext = context;
        this.modelMediaLibraryImages = modelMediaLibraryImages;
        // One inflater, built from the constructor's context, serves every page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is the list size, read live, so the list must be non-null and the pager
        // must be told when it changes.
        return modelMediaLibraryImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching to the container, because it is added later in
        // this method.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);

        final ModelMediaLibraryImage mediaLibraryImage = (ModelMediaLibraryImage) modelMediaLibraryImages.get(position);

        final ProgressBar progressBar = imageLayout.findViewById(R.id.progressBar);
        final TouchImageView imageView = imageLayout.findViewById(R.id.image);

        final VideoView videoView = imageLayout.findViewById(R.id.mediaVideo);
        final RelativeLayout audioLayout = imageLayout.findViewById(R.id.audioLayout);

        final AppCompatImageView btnPlayPause = imageLayout.findViewById(R.id.btnPlayPause);
        final AppCompatImageView btnReplay = imageLayout.findViewById(R.id.btnReplay);

        final AppCompatImageView img_play_video = imageLayout.findViewById(R.id.img_play_video);
        final AppCompatImageView img_play_audio = imageLayout.findViewById(R.id.img_play_audio);

        // Rebuilt for every page. Each call returns the options to keep, so the reassignment
        // matters. The same placeholder shows while loading and if loading fails.
        rOptions = new RequestOptions();
        rOptions = rOptions.error(R.mipmap.category_placeholder);
        rOptions = rOptions.placeholder(R.mipmap.category_placeholder);

        String fileType = mediaLibraryImage.getFileType();
        // Only these three types count as images, and the comparison ignores case, so "JPG" also
        // matches.
        if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") ||
                fileType.equalsIgnoreCase("jpeg")) {
            videoView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            img_play_video.setVisibility(View.GONE);
            img_play_audio.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // With blob storage on and a path "/media/pic.png", Glide loads BASE_URL +
            // CONTENT_TRIM_BASE_URL + "media/pic.png". removeStart drops the slash only when it is
            // there.
            if (SessionStore.blobStorageStatus) {
                Glide.with(mContext)
                        .load(ServiceClass.BASE_URL+ ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils
                                .removeStart(mediaLibraryImage.getFilePath(),"/")).apply(rOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target,

                                                        boolean isFirstResource) {
                                // The spinner is hidden on failure and on success alike. Returning
                                // false lets Glide still draw the error placeholder or the image
                                // into the view.
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
            else
            {
                // Without blob storage the trimmed path is appended to
                // CONTENT_BASE_URL_WITHOUT_BLOB alone.
                Glide.with(mContext)
                        .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils
                                .removeStart(mediaLibraryImage.getFilePath(),"/")).apply(rOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target,

                                                        boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }

        } else {

            // mp3 is matched ignoring case, and only this type gets the audio panel.
            if (fileType.equalsIgnoreCase("mp3")) {
                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                audioLayout.setVisibility(View.VISIBLE);
                img_play_video.setVisibility(View.GONE);
                img_play_audio.setVisibility(View.VISIBLE);

                img_play_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is only handed to the listener; this page starts no audio
                        // itself.
                        playMediaClickListener.onPlayAudioClick(mediaLibraryImage);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                img_play_audio.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                img_play_video.setVisibility(View.VISIBLE);

                img_play_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The video path is set only on tap, with the same two URL prefixes as
                        // images, so the VideoView loads nothing before then.
                        if (SessionStore.blobStorageStatus) {
                            videoView.setVideoPath(ServiceClass.BASE_URL+ServiceClass.CONTENT_TRIM_BASE_URL+""+StringUtils.removeStart(mediaLibraryImage.getFilePath(),"/"));

                        }
                        else
                        {
                            videoView.setVideoPath(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaLibraryImage.getFilePath(),"/"));

                        }

                        // seekTo takes milliseconds, so this moves 5 ms into the clip before the
                        // listener is told. The video is not started here.
                        videoView.seekTo(5);
                        playMediaClickListener.onPlayVideoClick(mediaLibraryImage);

                    }
                });


            }
        }


        // instantiateItem must add the page to the container itself. The same view is returned as
        // the key, and destroyItem casts that key back to View to remove it.
        container.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because the key object is the page view, equality alone identifies the page.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null, with restoreState doing nothing, means the adapter keeps no state for
        // the pager to save or restore.
        return null;
    }

    public void setPlayVideoClickListener(PlayVideoClickListener listener) {
        // Replaces any earlier listener. It is read only when a play button is tapped.
        playMediaClickListener = listener;
    }
}
