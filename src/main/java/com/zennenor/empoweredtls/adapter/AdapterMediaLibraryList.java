/*
 * Lists media albums by name inside cards and forwards a card tap, with the tapped album and its
 * position, to the listener set through setMyClickListener. List elements are cast to
 * ModelMediaLibrary when they are bound and when they are clicked. The stored Context is not used
 * by the code here; inflation uses the parent's context.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterMediaLibraryList extends RecyclerView.Adapter {


    Context context;
    List modelMediaLibraryList;
    /**
     * Null until setMyClickListener is called. While it is null, card taps are ignored.
     */
    private MyItemClickListener mListenr = null;



    public class MyViewHolder extends RecyclerView.ViewHolder{
        CardView mAlbumCard;
        AppCompatTextView mAlbumName;

        public MyViewHolder(View view) {
            super(view);
            mAlbumCard = view.findViewById(R.id.cardMediaTitle);
            mAlbumName = view.findViewById(R.id.mediaTitle);

            mAlbumCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos =  getAdapterPosition();
                    // A position of -1 means the holder is detached from the data, so the tap is
                    // dropped.
                    if (mListenr != null && pos >= 0) {
                        mListenr.onMyItemClick((ModelMediaLibrary)modelMediaLibraryList.get(pos), pos);
                    }
                }
            });
        }
    }

    public AdapterMediaLibraryList( Context context,List modelMediaLibraryList ){
        this.modelMediaLibraryList = modelMediaLibraryList;
        this.context =  context;
    }


    @Override
    public int getItemCount() {
        return modelMediaLibraryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        ModelMediaLibrary mediaAlbum = (ModelMediaLibrary)modelMediaLibraryList.get(position);
        // A null entry skips setText, so the row keeps whatever text the recycled view last held.
        // A tap on that row still passes null to the listener.
        if(mediaAlbum != null){
            holder.mAlbumName.setText(mediaAlbum.getAlbumName());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.media_list, viewGroup, false);

        return new MyViewHolder(itemView);

    }


    public interface MyItemClickListener{
        public void onMyItemClick(ModelMediaLibrary modelMediaLibrary, int position);
    }


    public void setMyClickListener(MyItemClickListener itemClickListener) {
        this.mListenr = itemClickListener;
    }
}
