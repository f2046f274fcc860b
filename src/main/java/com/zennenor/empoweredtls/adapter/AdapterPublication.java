/*
 * Lists ModelPublication entries with title, formatted publication date, volume, hit count and an
 * icon loaded through Glide. The icon URL base comes from either the Retrofit client's base URL or
 * the non-blob content URL, depending on SessionStore.blobStorageStatus. Item taps report the
 * publication and its position through OnItemClickListener, which is registered with
 * setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterPublication extends RecyclerView.Adapter<AdapterPublication.MyViewHolder> {

    private Context mContext;
    private List modelPublicationList;
    /**
     * Rebuilt on every bind, so it only holds the options of the most recently bound row.
     */
    private RequestOptions rOptions;
    /**
     * Null until setClickListener is called; the click handler checks it before each use.
     */
    private OnItemClickListener mListener = null;

    public AdapterPublication(Context mContext, List modelPublicationList) {
        this.mContext = mContext;
        this.modelPublicationList = modelPublicationList;
    }

    @Override
    public int getItemCount() {
        return modelPublicationList.size();
    }

    @NonNull
    @Override
    public AdapterPublication.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publication, parent, false);
        return new AdapterPublication.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPublication.MyViewHolder holder, int position) {

        ModelPublication modelPublication = (ModelPublication) modelPublicationList.get(position);
        if (modelPublication != null) {
            // All binding steps run inside this try, so an exception from any of them stops the
            // rest of that row's binding.
            try {
                String publishedDate = modelPublication.getPublishedDate();

                holder.mPublicationTitle.setText(modelPublication.getPublication());
                // CommonFunctions converts the stored "yyyy-MM-dd HH:mm:ss" value into "MMM dd,
                // yyyy" for display.
                holder.mPublicationDate.setText(CommonFunctions.getDateFromDiffFormat(publishedDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
                holder.mVolumeNumber.setText("Volume : " + modelPublication.getVolumeNumber());
                // The hit count and the date are made visible on every bind, whatever the values
                // are.
                holder.hitcount.setVisibility(View.VISIBLE);
                holder.mPublicationDate.setVisibility(View.VISIBLE);
                holder.hitcount.setText("HitCount : " + modelPublication.getHitCount());
                // The PDF icon serves both as the loading image and as the error image.
                rOptions = new RequestOptions();
                rOptions.error(R.mipmap.pdf_icon_with_bg)
                        .placeholder(R.mipmap.pdf_icon_with_bg);

                String IconUrl = "";
                if (modelPublication.getIcon() != null && modelPublication.getIcon().length() > 0) {
                    IconUrl = String.valueOf(position);
                }

                RequestBuilder<Drawable> request;
                // The flag picks the URL base; in both branches removeStart drops a single leading
                // slash, so "/icons/a.png" is appended as "icons/a.png".
                if (SessionStore.blobStorageStatus) {
                    IconUrl = ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + StringUtils.removeStart(modelPublication.getIcon(), "/");
                    request = Glide.with(mContext)
                            .load(IconUrl).apply(rOptions);
                } else {
                    IconUrl = ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelPublication.getIcon(), "/");
                    request = Glide.with(mContext)
                            .load(IconUrl).apply(rOptions);
                }
                request.into(holder.mPublicationImage);

            } catch (Exception e) {
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView mPublicationCard;
        AppCompatImageView mPublicationImage;
        AppCompatTextView mPublicationTitle, mPublicationDate, mVolumeNumber;
        AppCompatTextView hitcount;

        public MyViewHolder(View v) {
            super(v);
            mPublicationCard = v.findViewById(R.id.publicationCard);
            mPublicationImage = v.findViewById(R.id.publicationImage);
            mPublicationTitle = v.findViewById(R.id.publicationTitle);
            mVolumeNumber = v.findViewById(R.id.volumeNo);
            mPublicationDate = v.findViewById(R.id.publicationDate);
            hitcount = v.findViewById(R.id.hitcount);

            // The whole row view is clickable, and the adapter position is passed along with the
            // item.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A position of -1 (NO_POSITION) means the holder is not bound to a valid row,
                    // so the tap is ignored.
                    if (mListener != null && position >= 0)
                        mListener.onItemClick((ModelPublication) modelPublicationList.get(position), position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ModelPublication modelPublication, int position);
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
