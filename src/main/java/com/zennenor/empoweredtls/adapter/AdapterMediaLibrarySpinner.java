/*
 * Feeds a spinner with album names using the classic BaseAdapter view-holder pattern. On first
 * use, getView inflates a row, looks up its views and stores them as the view's tag. On later
 * calls with a converted view, it takes the stored holder back. BaseAdapter's default
 * getDropDownView calls getView, so the dropdown uses the same rows.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterMediaLibrarySpinner extends BaseAdapter {
    Context context;
    List mediaAlbumList;
    LayoutInflater inflater;

    /**
     * The LayoutInflater is fetched once from the supplied context and reused for every row.
     */
    public AdapterMediaLibrarySpinner(List mediaAlbumList, Context context){
        this.mediaAlbumList = mediaAlbumList;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return mediaAlbumList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the ModelMediaLibrary. To get an album,
        // index into mediaAlbumList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class MyViewHolder
    {
        AppCompatTextView mediaAlbumText;
        LinearLayout spinnerCard;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new holder is made on every call, but it is filled only when the view is null. For a
        // converted view it is replaced by the one saved in the tag.
        MyViewHolder holder = new MyViewHolder();
        if(view == null)
        {

            view = inflater.inflate(R.layout.item_media_spinner, viewGroup, false);
            holder.mediaAlbumText = view.findViewById(R.id.mediaSpinnerTitle);
            holder.spinnerCard = view.findViewById(R.id.spinnerParent);
            // Storing the holder in the tag lets later calls skip findViewById.
            view.setTag(holder);
        }else{
            holder = (MyViewHolder)view.getTag();
        }
        ModelMediaLibrary mediaAlbum = (ModelMediaLibrary)mediaAlbumList.get(position);
        holder.mediaAlbumText.setText(mediaAlbum.getAlbumName());
        return view;
    }
}
