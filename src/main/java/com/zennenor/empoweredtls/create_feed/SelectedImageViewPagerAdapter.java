/*
 * Pager adapter that shows each picked image as one page. It loads the item's content URI with
 * Glide into a freshly inflated item view.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageViewPagerAdapter extends PagerAdapter {
    private String TAG = "Cropp";
    private final Context context;
    /**
     * Keeps the caller's list reference, so getCount reports the list's current size after the
     * fragment edits it.
     */
    private List mediaImageList = new ArrayList();

    public SelectedImageViewPagerAdapter(Context context, List mediaImageList) {
        this.context = context;
        this.mediaImageList = mediaImageList;
    }


    /**
     * The page view itself is the key returned by instantiateItem. The casts here and in
     * isViewFromObject require the item layout's root to be a ConstraintLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return mediaImageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_selected_image, container, false);
        AppCompatImageView selectedImage = itemView.findViewById(R.id.selectedImage);
        FileMediaDetails fileMediaDetails = (FileMediaDetails) mediaImageList.get(position);
        RequestOptions requestOptions = new RequestOptions();
        // Caches both original and transformed data on disk and shows the placeholder while
        // loading and on error. A second request for the same URI serves as the thumbnail.
        Glide.with(context).load(fileMediaDetails.getContentURI()).apply(requestOptions).
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.wall_placeholder_image)
                .error(R.mipmap.wall_placeholder_image).thumbnail(Glide.with(context).load(fileMediaDetails.getContentURI())).into(selectedImage);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == ((ConstraintLayout) obj);
    }
}
