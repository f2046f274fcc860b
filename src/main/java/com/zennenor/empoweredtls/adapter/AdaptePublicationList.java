/*
 * Shows a list of ModelPublication entries as clickable cards in a RecyclerView, titling each card
 * with either its subfolder or its folder name depending on the type string given at construction.
 * A click on a card goes through the view holder to the registered listener with the item and its
 * adapter position. Binding goes from the framework's generic onBindViewHolder to a typed overload
 * that casts the holder.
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

import com.zennenor.empoweredtls.model.ModelPublication;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdaptePublicationList extends RecyclerView.Adapter {

    Context context;
    List modelPublicationList;
    /**
     * Decides the card title on every bind: "subfolder" selects getSubFolderTitle and any other
     * value selects getFolderTitle. Must be non-null, because equals is called on it.
     */
    private String type;

    public AdaptePublicationList(Context context, List modelPublicationList,String type) {
        this.context = context;
        this.type=type;
        this.modelPublicationList = modelPublicationList;
    }

    @Override
    public int getItemCount() {
        return modelPublicationList.size();
    }

    /**
     * Stays null until setMyClickListener is called, and card clicks do nothing before then.
     */
    private MyItemClickListener mListenr = null;

    public void setMyClickListener(MyItemClickListener itemClickListener) {
        mListenr = itemClickListener;
    }

    public interface MyItemClickListener {
        void onMyItemClick(ModelPublication modelPublication, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mAlbumCard;
        AppCompatTextView mAlbumName;

        public MyViewHolder(final View itemView) {
            super(itemView);
            mAlbumCard = itemView.findViewById(R.id.cardMediaTitle);
            mAlbumName = itemView.findViewById(R.id.mediaTitle);
            mAlbumCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind time, so it
                    // follows later inserts or removals. It is -1 (RecyclerView.NO_POSITION) while
                    // a layout change is pending, which the check below skips.
                    int position = getAdapterPosition();

                    if (mListenr != null && position >= 0) {
                        mListenr.onMyItemClick((ModelPublication) modelPublicationList.get(position), position);
                    }


                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated view to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.publication_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
        onBindViewHolder((AdaptePublicationList.MyViewHolder) holder, position);
    }

    public void onBindViewHolder(final AdaptePublicationList.MyViewHolder holder, int position) {
        ModelPublication modelPublication = (ModelPublication) modelPublicationList.get(position);
        // Null entries show an empty title, so the list may hold nulls without binding failing.
        if (modelPublication != null) {
             // Type "subfolder" shows the subfolder title, while "folder" or any other string
             // shows the folder title.
             boolean isSubfolder= type.equals("subfolder");

            holder.mAlbumName.setText(isSubfolder? modelPublication.getSubFolderTitle():modelPublication.getFolderTitle());
        } else {
            holder.mAlbumName.setText("");
        }
    }
}
