/*
 * Pages through product images in a ViewPager: each page inflates list_item_product_image and
 * Glide loads the image from a server URL into it, with a placeholder image while loading and on
 * error. The URL base depends on SessionStore.blobStorageStatus at the time the page is created.
 * instantiateItem adds each page view to the container and returns that view as the page key,
 * which isViewFromObject matches and destroyItem removes.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelProfabImages;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterProductImages extends PagerAdapter {
    /**
     * Refers only to the holder of the most recently created page; each page gets its own holder,
     * also stored as that page view's tag.
     */
    MyViewHolder myViewHolder;
    Context mContext;
    LayoutInflater layoutInflater;
    private List profabImagesList;
    private RequestOptions rOptions;

    public class MyViewHolder {
        AppCompatImageView mProfabImageView;
    }

    public AdapterProductImages(List profabImagesList, Context mContext) {
        this.profabImagesList = profabImagesList;
        this.mContext = mContext;
        // The inflater is taken once from the constructor's context and reused for every page.
        this.layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rOptions = new RequestOptions();
        // The result of each call is stored back, so the options end up with both the error and
        // the placeholder image set.
        this.rOptions = this.rOptions.error(R.mipmap.swayam_placeholder);
        this.rOptions = this.rOptions.placeholder(R.mipmap.swayam_placeholder);
    }

    public int getCount() {
        return profabImagesList.size();
    }

    private void setMediaContent(ModelProfabImages ProfabImages, MyViewHolder myViewHolder) {
        try {
            // Paths of one character or less, or the text "null" in any letter case, are not
            // loaded. A null path throws at length() before the null check is reached, and the
            // catch below drops it, so nothing is loaded for that page.
            if (ProfabImages.getImagePath().length() > 1 && !ProfabImages.getImagePath().equalsIgnoreCase("null") && ProfabImages.getImagePath() != null) {
                // With blob storage on, the URL is BASE_URL + CONTENT_TRIM_BASE_URL + path;
                // otherwise CONTENT_BASE_URL_WITHOUT_BLOB + path. removeStart strips one leading
                // backslash only, so "\img\a.png" is appended as "img\a.png".
                if (SessionStore.blobStorageStatus) {
                    Glide.with(this.mContext).load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(ProfabImages.getImagePath(), "\\")).apply(this.rOptions).into(myViewHolder.mProfabImageView);
                } else {
                    Glide.with(this.mContext).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(ProfabImages.getImagePath(), "\\")).apply(this.rOptions).into(myViewHolder.mProfabImageView);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates without attaching so the view can be added explicitly below, then returns the view
     * itself as the key for this position.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.layoutInflater.inflate(R.layout.list_item_product_image, container, false);
        this.myViewHolder = new MyViewHolder();
        this.myViewHolder.mProfabImageView = itemView.findViewById(R.id.img_profab_product);
        itemView.setTag(this.myViewHolder);
        ModelProfabImages profabImages = (ModelProfabImages) this.profabImagesList.get(position);
        // A null list entry still gets a page, but no image load is started for it.
        if (profabImages != null) {
            setMediaContent(profabImages, this.myViewHolder);
        }
        container.addView(itemView);
        return itemView;
    }

    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view.equals(object);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
