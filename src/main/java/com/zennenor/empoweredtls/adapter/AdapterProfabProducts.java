/*
 * Shows a list of ModelProfabProducts rows, each with a name, an HTML-rendered description and a
 * thumbnail loaded through Glide. The thumbnail URL is built from one of two bases, chosen by
 * SessionStore.blobStorageStatus, or replaced by a placeholder when the product has no thumbnail.
 * Taps on the card and on the radio button are forwarded through OnItemClickListener. The listener
 * is read only when a click happens, so the host can register it at any time after constructing
 * the adapter.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdapterProfabProducts extends RecyclerView.Adapter<AdapterProfabProducts.MyViewHolder>  {

    private Context context;
    /**
     * Raw list whose elements are cast to ModelProfabProducts on bind and on click; the caller's
     * reference is kept, so the row count follows that list's current size.
     */
    private List productsList;
    /**
     * Null until setOnItemClickListener is called; both click handlers check it before use, so
     * clicks before registration are ignored.
     */
    private OnItemClickListener mListener;

    public AdapterProfabProducts(Context context, List productsList) {
        this.context = context;
        this.productsList = productsList;
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profab_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ModelProfabProducts modelProfabProducts = (ModelProfabProducts) productsList.get(position);
        // A null element skips all binding, so a recycled row keeps whatever it showed before.
        if (modelProfabProducts != null) {
            holder.productName.setText(modelProfabProducts.getProductName());
            // Html.fromHtml turns the description's HTML markup into styled text instead of
            // showing raw tags.
            holder.productDesc.setText(Html.fromHtml(modelProfabProducts.getProductDescription()));

            // The same placeholder is shown while loading and when the load fails.
            RequestOptions requestOptionsMyBuddy = new RequestOptions()
                    .error(R.mipmap.swayam_placeholder)
                    .placeholder(R.mipmap.swayam_placeholder);
            // An empty thumbnail skips Glide entirely and goes to the placeholder branch below.
            if (modelProfabProducts.getThumbnail().length() > 0) {
                RequestBuilder<Drawable> request;
                if (SessionStore.blobStorageStatus) {
                    // removeStart strips only one leading backslash, so "\img.png" becomes
                    // "img.png" before being appended to the base; a path without one is appended
                    // unchanged.
                    String ImagePath = ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(modelProfabProducts.getThumbnail(), "\\");
                    request = Glide.with(context)
                            .applyDefaultRequestOptions(requestOptionsMyBuddy)
                            .load(ImagePath);
                } else {
                    String ImagePath = ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelProfabProducts.getThumbnail(), "\\");
                    request = Glide.with(context)
                            .applyDefaultRequestOptions(requestOptionsMyBuddy)
                            .load(ImagePath);
                }
                request.into(holder.imgProduct);
            } else {
                // The placeholder is set explicitly so a recycled row does not keep the previous
                // product's image.
                holder.imgProduct.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        }
    }

    /**
     * Non-static inner class, so its click handlers can read the adapter's productsList and
     * mListener directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView imgProduct;
        private AppCompatTextView productName, productDesc;
        private CardView cardProductDetails;
        private RadioButton radioProduct;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgProduct = itemView.findViewById(R.id.productImage);
            productName = itemView.findViewById(R.id.productTitle);
            productDesc = itemView.findViewById(R.id.productDetails);

            cardProductDetails = itemView.findViewById(R.id.cardProductDetails);
            radioProduct = itemView.findViewById(R.id.radio_compare_products);

            cardProductDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition yields NO_POSITION (-1) while the holder is being removed
                    // or laid out again; the >= 0 check prevents productsList.get(-1).
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0)
                        mListener.onItemClickListener((ModelProfabProducts) productsList.get(position));
                }
            });

            radioProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0)
                        mListener.onRadioItemClickListener((ModelProfabProducts) productsList.get(position), radioProduct);
                }
            });
        }
    }

    /**
     * Callbacks for the two tap targets: the card reports the product, and the radio button
     * reports the product together with its button.
     */
    public interface OnItemClickListener {
        void onItemClickListener(ModelProfabProducts modelProfabProducts);
        void onRadioItemClickListener(ModelProfabProducts modelProfabProducts, RadioButton radioButton);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
