/*
 * Supplies ViewPager pages for one wall post's images, with one page for each entry in the given
 * list. instantiateItem inflates a page and loads the entry's location into its image view with
 * Glide. The base URL is one of two, chosen by SessionStore.blobStorageStatus. It then makes the
 * image zoomable and adds the page to the container, and destroyItem removes that page again. The
 * inflated root view serves as the page key, so isViewFromObject compares by identity.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.aghajari.zoomhelper.ZoomHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class WallImageViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Raw list: each element is cast to ModelWallFeedContent in instantiateItem, so any other
     * element type fails there with a ClassCastException.
     */
    private List modelWallFeedContentList;
    private LayoutInflater mLayoutInflater;
    public WallImageViewPagerAdapter(Context context, List modelWallFeedContentList) {
        this.context = context;
        this.modelWallFeedContentList = modelWallFeedContentList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per list entry; an empty list gives a pager with no pages.
        return modelWallFeedContentList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated root itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the view can be added by hand at the end, after the image
        // request and zoom are set up.
        View itemView = mLayoutInflater.inflate(R.layout.wall_content_image, container, false);
        AppCompatImageView contentImage = itemView.findViewById(R.id.contentImage);
        ModelWallFeedContent modelWallFeedContent = ((ModelWallFeedContent) this.modelWallFeedContentList.get(position));
        String newLocation = modelWallFeedContent.location;
        RequestOptions requestOptions = new RequestOptions();
        // The URL is the chosen base followed by location with one leading backslash removed if
        // present. For example, a location of a backslash then a.jpg becomes base + a.jpg, while a
        // location without it is appended unchanged. Both branches load that same URL as image and
        // thumbnail, keep the fetched data in Glide's disk cache, and show the wall placeholder
        // while loading and on failure.
        if (SessionStore.blobStorageStatus==true){
            Glide.with(context)
                    .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl()+ StringUtils.removeStart(newLocation, "\\"))
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.mipmap.wall_placeholder_image)
                    .error(R.mipmap.wall_placeholder_image)
                    .thumbnail(Glide.with(context).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl()+ StringUtils.removeStart(newLocation, "\\")))
                    .into(contentImage);
            new StringBuilder().append(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl())
                    .append(StringUtils.removeStart(newLocation, "\\"));
        }else {
            Glide.with(context)
                    .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+ StringUtils.removeStart(newLocation, "\\"))
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.mipmap.wall_placeholder_image)
                    .error(R.mipmap.wall_placeholder_image)
                    .thumbnail(Glide.with(context).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+ StringUtils.removeStart(newLocation, "\\")))
                    .into(contentImage);
        }
        // Registers the image with ZoomHelper so this page's image can be zoomed.
        ZoomHelper.Companion.addZoomableView(contentImage);
        Objects.requireNonNull(container).addView(itemView);
        // The returned root is what the pager later hands to isViewFromObject and destroyItem as
        // the page object.
        return itemView;
    }
}
