/*
 * Shows media library images as cards with a title and a hit-count line, and reports card taps to
 * a MyItemClickListener. The adapter keeps no Context and inflates rows with the parent's context.
 * The listener comes from setMyClickListener and is read when a card is tapped, so it can be set
 * after binding.
 */
package com.zennenor.empoweredtls.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterLibraryNew  extends RecyclerView.Adapter {

    private List modelMediaLibraryList;
    /**
     * Package-private and null until setMyClickListener is called. While it is null, taps do
     * nothing.
     */
    MyItemClickListener mListenr;

    public AdapterLibraryNew( List modelMediaLibraryList ){
        this.modelMediaLibraryList = modelMediaLibraryList;
    }

    @Override
    public int getItemCount() {
        return modelMediaLibraryList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AdapterLibraryNewViewHolder holder = (AdapterLibraryNewViewHolder) viewHolder;
        ModelMediaLibraryImage mediaLibraryImage = (ModelMediaLibraryImage) modelMediaLibraryList.get(position);
        holder.mediaName.setText(mediaLibraryImage.getObjectTitle());
        // The label is concatenated with the raw value, so a hit count of 12 shows as "HitCount :
        // 12".
        holder.hitcount.setText("HitCount : " + mediaLibraryImage.getHitCount());
    }


    @NonNull
    @Override
    public AdapterLibraryNewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_grid_new, viewGroup,false);
        return new AdapterLibraryNewViewHolder(itemView);
    }


    public class AdapterLibraryNewViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mediaName;
        private AppCompatTextView hitcount;
        private CardView cardView;

        public AdapterLibraryNewViewHolder(View v){
            super(v);
            mediaName = v.findViewById(R.id.mediaName);
            hitcount = v.findViewById(R.id.hitcount);
            cardView = v.findViewById(R.id.card_media);
            // The listener sits on the card view rather than the whole item view, so only taps
            // that land on the card are reported.
            cardView.setOnClickListener( view -> {
                int pos =  getAdapterPosition();
                // The NO_POSITION check skips taps on a holder that is being removed or is not yet
                // laid out.
                if (mListenr != null && pos != RecyclerView.NO_POSITION) {
                    mListenr.onMyItemClick((ModelMediaLibraryImage)modelMediaLibraryList.get(pos),pos);
                }
            });
        }
    }


    public void setMyClickListener(MyItemClickListener itemClickListener) {
        this.mListenr = itemClickListener;
    }

    public interface MyItemClickListener{
        public void onMyItemClick(ModelMediaLibraryImage modelMediaLibrary, int position);
    }
}
