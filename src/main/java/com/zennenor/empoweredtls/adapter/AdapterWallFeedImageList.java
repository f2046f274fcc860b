/*
 * Shows a list of image paths as rows, each loading one image through Glide from a base URL chosen
 * by SessionStore.blobStorageStatus. onCreateViewHolder inflates a single image row, and
 * onBindViewHolder builds the request with a placeholder, an error image and a cross-fade.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterWallFeedImageList extends RecyclerView.Adapter<AdapterWallFeedImageList.MyViewHolder> {

    private Context context;
    /**
     * Raw list whose elements are cast to String when bound.
     */
    private List feedImagesList;

    public AdapterWallFeedImageList(Context context, List feedImagesList) {
        this.context = context;
        this.feedImagesList = feedImagesList;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id follows the slot rather than the image.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return feedImagesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            String imagePath = (String) feedImagesList.get(position);
            RequestOptions myOptions = new RequestOptions()
                    .error(R.mipmap.swayam_placeholder)
                    .placeholder(R.mipmap.swayam_placeholder);
            // One leading forward slash is stripped before the path is appended, e.g. "/img/a.jpg"
            // becomes base URL + "img/a.jpg".
            RequestBuilder imageRequestBuilder = SessionStore.blobStorageStatus ? Glide.with(context)
                    .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + StringUtils.removeStart(imagePath, "/"))
                    .apply(myOptions)
                    .transition(DrawableTransitionOptions.withCrossFade()) :
                    Glide.with(context)
                    .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(imagePath, "/"))
                    .apply(myOptions)
                    .transition(DrawableTransitionOptions.withCrossFade());
            imageRequestBuilder.into(holder.feedImage);
        } catch (Exception e) {}
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed_image, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView feedImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            feedImage = itemView.findViewById(R.id.image_feed);
        }
    }
}
