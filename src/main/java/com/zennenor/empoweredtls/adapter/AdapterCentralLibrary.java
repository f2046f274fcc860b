/*
 * Shows library books as cards with name, language, author and a cover image loaded through Glide.
 * The image URL is the book's image path joined onto a base: the Retrofit client's base URL when
 * SessionStore.blobStorageStatus is true, or CONTENT_BASE_URL_WITHOUT_BLOB otherwise. A tap
 * anywhere on a card reports that book and its position to the OnItemClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCentralLibrary extends RecyclerView.Adapter {
    private OnItemClickListener mListener = null;
    List modelCentralLibraryList;
    Context mContext;
    /**
     * Built once and shared by every bind: category_placeholder while an image loads,
     * central_library_default if it fails.
     */
    private RequestOptions rOptions;

    public AdapterCentralLibrary(List modelCentralLibraryList, Context context) {
        super();
        this.modelCentralLibraryList = modelCentralLibraryList;
        this.mContext = context;
        rOptions = new RequestOptions();
        rOptions = rOptions.error(R.mipmap.central_library_default);
        rOptions = rOptions.placeholder(R.mipmap.category_placeholder);
    }

    @Override
    public int getItemCount() {
        return modelCentralLibraryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vHolder, int position) {
        // Casting is sound because onCreateViewHolder only creates MyViewHolder.
        onBindViewHolder((MyViewHolder) vHolder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCentralLibrary modelCentralLibrary = (ModelCentralLibrary) modelCentralLibraryList.get(position);

        // A null entry is skipped entirely, so its recycled holder keeps the text and image of the
        // row it last showed.
        if (modelCentralLibrary != null) {
            holder.mCentralLibraryTitle.setText(modelCentralLibrary.getBookName());
            holder.mLanguage.setText(modelCentralLibrary.getLanguage());
            holder.mAuthor.setText(modelCentralLibrary.getAuthor());


            if (modelCentralLibrary.getBookImage() != null && modelCentralLibrary.getBookImage().length() > 0) {
                String imageURL = String.valueOf(position);
            }
            // The flag is read on each bind, so a change affects only rows bound afterwards. The
            // image path is joined straight onto the base, so it must be relative to whichever
            // base is chosen.
            if (SessionStore.blobStorageStatus) {
                Glide.with(mContext).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + modelCentralLibrary.getBookImage()).apply(rOptions).into(holder.mCentralLibraryImage);
            } else {
                Glide.with(mContext).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + modelCentralLibrary.getBookImage()).apply(rOptions).into(holder.mCentralLibraryImage);
            }

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_central_library, parent, false);
        return new MyViewHolder(view);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelCentralLibrary modelCentralLibrary, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mCentralLibraryCard;
        AppCompatImageView mCentralLibraryImage;
        AppCompatTextView mCentralLibraryTitle;
        AppCompatTextView mAuthor, mLanguage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mCentralLibraryCard = itemView.findViewById(R.id.centralLibraryCard);
            mCentralLibraryImage = itemView.findViewById(R.id.centralLibraryImage);
            mCentralLibraryTitle = itemView.findViewById(R.id.centralLibraryTitle);
            mAuthor = itemView.findViewById(R.id.author);
            mLanguage = itemView.findViewById(R.id.language);

            // The whole row is clickable, not only the card. Position is read at tap time, and
            // RecyclerView.NO_POSITION (-1) is ignored, as is a tap when no listener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=getAdapterPosition();
                    if (mListener!=null && position>=0)
                    {
                        mListener.onItemClick((ModelCentralLibrary) modelCentralLibraryList.get(position),position);
                    }
                }
            });
        }
    }
}
