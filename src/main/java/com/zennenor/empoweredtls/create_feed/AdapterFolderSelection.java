/*
 * Lists folder names as rows, one per entry of the given list, casting each entry to String when
 * it is bound. The click listener passed to the constructor is handed to every row's binding,
 * which reports the tapped folder through it.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.databinding.ItemFolderBinding;

import java.util.ArrayList;
import java.util.List;

public class AdapterFolderSelection extends RecyclerView.Adapter<AdapterFolderSelection.FolderHolder> {

  private Context context;
  /**
   * Replaced by the constructor's list; an entry that is not a String fails the cast in
   * onBindViewHolder.
   */
  private List folderList = new ArrayList<>();
  private final FolderClickListener folderClickListener;

  public AdapterFolderSelection(Context context, List folderList, FolderClickListener folderClickListener) {
    this.context = context;
    this.folderList = folderList;
    this.folderClickListener = folderClickListener;
  }

  @Override
  public int getItemCount() {
    return folderList.size();
  }

  @Override
  public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
    holder.loadText((String) folderList.get(position));
  }

  @NonNull
  @Override
  public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemFolderBinding itemFolderBinding = ItemFolderBinding.inflate(LayoutInflater.from(context), parent, false);
    // Every holder gets the same listener, so a tap on any row goes to one handler.
    return new FolderHolder(itemFolderBinding,folderClickListener);
  }

  public class FolderHolder extends RecyclerView.ViewHolder {
    private ItemFolderBinding itemFolderBinding;

    public FolderHolder(@NonNull ItemFolderBinding itemFolderBinding, FolderClickListener folderClickListener) {
      super(itemFolderBinding.getRoot());
      this.itemFolderBinding = itemFolderBinding;
      itemFolderBinding.setFolderClickListener(folderClickListener);
    }

    public void loadText(String folderName) {
      itemFolderBinding.setFolderName(folderName);
    }
  }
}
