/*
 * Binds ModelCourseCategory items to rows with a name and an image, turning each stored image path
 * into a loadable URL before handing it to Glide. Row taps go to a listener of
 * AdapterCourseCategory's OnItemClickListener type, so both category adapters can share one
 * handler. URL building reads ServiceClass base URLs and SessionStore.blobStorageStatus at bind
 * time, so a change to them only affects rows bound afterwards.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterCourseCategories  extends RecyclerView.Adapter<AdapterCourseCategories.MyViewHolder> {

    private List<ModelCourseCategory> courseCategoryList;
    private Context mContext;

    /**
     * Typed with the interface declared in AdapterCourseCategory; while it is null, taps are
     * ignored.
     */
    private AdapterCourseCategory.OnItemClickListener mListener = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, titleProgress;
        public AppCompatImageView categoryImage;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textTitle);
            titleProgress = view.findViewById(R.id.textTitleProgress);
            categoryImage = view.findViewById(R.id.categoryImage);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps with no listener or no adapter position (NO_POSITION, -1) are dropped
                    // before the list is indexed.
                    int pos = getAdapterPosition();
                    if (mListener != null && pos >= 0)
                    {
                        mListener.onItemClick(courseCategoryList.get(pos), pos);
                    }
                }
            });
        }
    }

    public AdapterCourseCategories(Context mContext, List<ModelCourseCategory> courseCategoryList) {
        this.mContext = mContext;
        this.courseCategoryList = courseCategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_course_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseCategory category = courseCategoryList.get(position);
        holder.title.setText(category.getName());

        AppCompatImageView imageView = holder.categoryImage;

        // The same placeholder mipmap is passed as error and placeholder, so the row shows it both
        // while loading and after a failed load.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.swayam_placeholder);
        requestOptions.placeholder(R.mipmap.swayam_placeholder);
        // Any exception in the path handling below, including a null path from getImagePath or a
        // missing marker in the relative branch, lands in the catch and shows the placeholder.
        try {
            if (category.getImagePath().length() > 0) {

                String[] imagename = category.getImagePath().split("/");
                String lastword = imagename[(imagename.length - 1)];
                String filename = category.getImagePath().substring(0, category.getImagePath().length() - lastword.length());

                // matches() requires the whole first segment to equal assets, so assets/img/a.png
                // becomes IMAGE_BASE_URL + assets/img/a.png, while a leading slash (empty first
                // segment) falls through to the other branches.
                if (imagename[0].matches("assets")) {
                    String ImasgeURLPath = ServiceClass.IMAGE_BASE_URL + category.getImagePath();

                    Glide.with(mContext)
                            .load(ImasgeURLPath)
                            .apply(requestOptions)
                            .into(imageView);
                } else {
                    String[] imagename2 = category.getImagePath().split("://");
                    String lastword2 = imagename2[imagename2.length - 1];
                    String filename2 = category.getImagePath().substring(0, category.getImagePath().length() - lastword2.length());

                    if (filename2.matches("https://")) {
                        String ImasgeURLPath = category.getImagePath();
                        if (SessionStore.blobStorageStatus) {
                            if (category.getImagePath().contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                                ImasgeURLPath = category.getImagePath();

                            } else if (category.getImagePath().contains(":10000")) {
                                ImasgeURLPath = category.getImagePath().replaceAll(":10000/",ServiceClass.CONTENT_TRIM_BASE_URL);

                            }else if (category.getImagePath().contains("/org-content/")) {
                                ImasgeURLPath = category.getImagePath().replaceAll("/org-content/",ServiceClass.CONTENT_TRIM_BASE_URL);

                            }
                        }

                        Glide.with(mContext)
                                .load(ImasgeURLPath)
                                .apply(requestOptions)
                                .into(imageView);
                    } else {
                        // Splits on the literal ../../.. marker: ../../../img/a.png yields an
                        // empty first token and /img/a.png, and stripping one trailing slash from
                        // IMAGE_BASE_URL before appending tokens[1] leaves a single slash between
                        // them. A path without the marker has no tokens[1] and throws.
                        String[] tokens = category.getImagePath().split("\\.\\./\\.\\./\\.\\.");
                        String ImasgeURLPath = StringUtils.removeEnd(ServiceClass.IMAGE_BASE_URL, "/").toString()+tokens[1];

                        Glide.with(mContext)
                                .load(ImasgeURLPath)
                                .apply(requestOptions)
                                .into(imageView);

                    }
                }

            } else {
                imageView.setImageDrawable(mContext.getDrawable(R.mipmap.swayam_placeholder));
            }
        } catch (Exception e){
            // Clearing first cancels any Glide request still pending on this recycled view, so it
            // cannot later replace the placeholder.
            Glide.with(mContext).clear(imageView);
            imageView.setImageDrawable(mContext.getDrawable(R.mipmap.swayam_placeholder));
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return courseCategoryList.size();
    }

    /**
     * The callback receives the tapped ModelCourseCategory and its adapter position at tap time.
     */
    public void setClickListener(AdapterCourseCategory.OnItemClickListener listener)
    {
        this.mListener = listener;
    }

}
