/*
 * Binds a list of media library entries into a grid of image tiles, loading thumbnails with Glide
 * and marking audio and video tiles with a play overlay. onCreateViewHolder inflates each tile.
 * onBindViewHolder picks the image source from the entry's file type and the shared
 * SessionStore.blobStorageStatus flag. The holder passes taps on the image to the listener set
 * through setMyClickListener. The list is held by reference, and every element must be a
 * ModelMediaLibraryImage because each access casts it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterImageGrid extends RecyclerView.Adapter<AdapterImageGrid.MyViewHolder> {

    /**
     * Raw list kept as the caller passed it; getItemCount and every cast read it, so it must be
     * non-null and hold only ModelMediaLibraryImage items.
     */
    private List modelMediaLibraryImages;
    private Context mContext;
    /**
     * Read when a tap happens, so it can be set or replaced after holders exist; while it is null,
     * taps are ignored.
     */
    MyItemClickListener mListenr;


    public AdapterImageGrid(List modelMediaLibraryImages, Context mContext) {
        this.modelMediaLibraryImages = modelMediaLibraryImages;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return modelMediaLibraryImages.size();
    }

    @Override
    public void onBindViewHolder(AdapterImageGrid.MyViewHolder holder, int position) {
        ModelMediaLibraryImage modelMediaLibraryImage = (ModelMediaLibraryImage) modelMediaLibraryImages.get(position);

        if (modelMediaLibraryImage != null) {

            // The same placeholder image is shown while a load runs and when it fails.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(com.tatamotors.learningbud.R.mipmap.placeholder);
            requestOptions.placeholder(com.tatamotors.learningbud.R.mipmap.placeholder);
            String fileType = modelMediaLibraryImage.getFileType();

            // The file type must be non-null because equalsIgnoreCase is called on it. Case is
            // ignored, so "MP3" and "mp3" both take this branch, which shows a bundled audio icon
            // and starts no network load.
            if(fileType.equalsIgnoreCase("mp3")){
                holder.mPlayAudioVideo.setVisibility(View.VISIBLE);
                holder.mImageView.setImageResource(com.tatamotors.learningbud.R.mipmap.ic_audio_media);

            }
            else if(fileType.equalsIgnoreCase("mp4")){
                holder.mPlayAudioVideo.setVisibility(View.VISIBLE);
                // The flag selects the base. When it is false the URL is
                // CONTENT_BASE_URL_WITHOUT_BLOB plus the path; otherwise it is BASE_URL plus
                // CONTENT_TRIM_BASE_URL plus the path. removeStart drops one leading slash, so the
                // path "/media/a.jpg" is appended as "media/a.jpg".
                if (!SessionStore.blobStorageStatus)
                {
                    Glide.with(mContext).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/")).apply(requestOptions).into(holder.mImageView);
                }
                else
                {
                    Glide.with(mContext).load(ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/")).apply(requestOptions).into(holder.mImageView);
                }
            } else {
                // Every branch sets the overlay's visibility, so a recycled tile that showed audio
                // or video does not keep its play icon.
                holder.mPlayAudioVideo.setVisibility(View.GONE);
                if (!SessionStore.blobStorageStatus)
                {
                    Glide.with(mContext).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/")).apply(requestOptions).into(holder.mImageView);
                }
                else
                {
                    Glide.with(mContext).load( ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_TRIM_BASE_URL +StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/")).apply(requestOptions).into(holder.mImageView);
                }

            }
        }

    }

    @Override
    public AdapterImageGrid.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(com.tatamotors.learningbud.R.layout.item_image_grid, parent, false);
        return new AdapterImageGrid.MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        AppCompatImageView mPlayAudioVideo;
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(com.tatamotors.learningbud.R.id.imageGrid);
            mPlayAudioVideo = itemView.findViewById(com.tatamotors.learningbud.R.id.img_play_video);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative when the holder has no current position, for
                    // example during a pending update, and the check below skips the tap then.
                    final int pos = getAdapterPosition();

                    if (mListenr != null) {
                        if (pos >= 0) {
                            mListenr.onMyItemClick((ModelMediaLibraryImage) modelMediaLibraryImages.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    public void setMyClickListener(MyItemClickListener mListener) {
        this.mListenr = mListener;
    }

    public interface MyItemClickListener {
        void onMyItemClick(ModelMediaLibraryImage modelMediaLibraryImage, int position);
    }
}
