/*
 * Shows FileMediaDetails items as a grid, drawing a Glide thumbnail for images and videos and a
 * document icon for anything else. Selection is not stored per item. Instead, the owner passes a
 * list of selected images and one selected video through the setters, and each bind marks an item
 * selected by equality, which compares absolute paths. Taps go through the MediaClickListener
 * given to each binding, and long taps report the bound item to onItemLongClick.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.databinding.ItemGridImageBinding;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterFilesGrid extends RecyclerView.Adapter<AdapterFilesGrid.FileViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference, so changes the caller makes show up after a notify call.
     */
    private List mediaImageList = new ArrayList();
    private MediaClickListener mediaClickListener;
    private List selectedImageFiles = new ArrayList();
    /**
     * Null until set; equals returns false for a null argument, so no item counts as the selected
     * video until then.
     */
    private FileMediaDetails selectedVideoFile = null;

    @Override
    public int getItemCount() {
        return mediaImageList.size();
    }

    public AdapterFilesGrid(Context applicationContext, List mediaImageList, MediaClickListener mediaClickListener) {
        this.context = applicationContext;
        this.mediaImageList = mediaImageList;
        this.mediaClickListener = mediaClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, final int position) {

        holder.loadFile((FileMediaDetails) mediaImageList.get(position), position);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemGridImageBinding itemImageBinding = ItemGridImageBinding.inflate(LayoutInflater.from(context), parent, false);
        // Caps each cell at a quarter of the parent's measured width; for example, a 1080 px
        // parent gives 270 px, and a parent not yet measured gives 0.
        int gridWidth = parent.getMeasuredWidth() / 4;
        itemImageBinding.gridImage.setMaxHeight(gridWidth);
        return new FileViewHolder(itemImageBinding);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        private ItemGridImageBinding itemGridImageBinding;

        public FileViewHolder(ItemGridImageBinding itemGridImageBinding) {
            super(itemGridImageBinding.getRoot());
            this.itemGridImageBinding = itemGridImageBinding;
            // The listener is set once per holder and shared by every item the holder later binds.
            itemGridImageBinding.setMediaClickListener(mediaClickListener);

            itemGridImageBinding.imageItem.setOnLongClickListener(view -> {
                // Reads the item from the binding at tap time, so a recycled holder reports the
                // item it bound most recently.
                mediaClickListener.onItemLongClick(this.itemGridImageBinding.getFileMediaDetails());
                return true;
            });
        }

        public void loadFile(FileMediaDetails fileMediaDetails, int position) {
            itemGridImageBinding.setFileMediaDetails(fileMediaDetails);
            itemGridImageBinding.setPosition(position);
            itemGridImageBinding.setSelected(selectedImageFiles.contains(fileMediaDetails) || fileMediaDetails.equals(selectedVideoFile));
            // Clears the recycled view's old bounds before the new image is loaded into it.
            itemGridImageBinding.gridImage.layout(0, 0, 0, 0);
            RequestOptions requestOptions = new RequestOptions();

            // The mime type decides the branch; a type that maps to neither image nor video gets
            // the document icon.
            if (MediaFile.isVideoFileType(MediaFile.getFileTypeForMimeType(fileMediaDetails.getMimeType())) || MediaFile.isImageFileType(MediaFile.getFileTypeForMimeType(fileMediaDetails.getMimeType()))) {
                Glide.with(context).load(fileMediaDetails.getContentURI()).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.wall_placeholder_image)
                        .error(R.mipmap.wall_placeholder_image)
                        .thumbnail(Glide.with(context).load(fileMediaDetails.getContentURI()))
                        .into(itemGridImageBinding.gridImage);
            } else {
                itemGridImageBinding.gridImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_file_doc));
            }

        }
    }

    /**
     * Stores the reference, not a copy; the owner must notify the adapter before rows already
     * drawn will update.
     */
    public void setSelectedImageFiles(List selectedImageFiles) {
        this.selectedImageFiles = selectedImageFiles;
    }

    public void setSelectedVideoFile(FileMediaDetails selectedVideoFile) {
        this.selectedVideoFile = selectedVideoFile;
    }
}
