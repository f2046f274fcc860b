/*
 * Bottom sheet that lists folder names and reports the one tapped. initValues must run before the
 * sheet is first shown, because onCreate builds the adapter from the stored list and listener.
 * Calls to initValues after that do not reach the adapter already built.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class BottomPageFolderSelection extends BottomSheetDialog {

    private RecyclerView folderRecyclerView;
    private AdapterFolderSelection adapterFolderSelection;
    private List folderList = new ArrayList();
    private FolderClickListener folderClickListener;
    private Context context;

    public BottomPageFolderSelection(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void initAdapter() {
        folderRecyclerView = findViewById(R.id.folderList);
        // Wraps the caller's listener so the sheet closes itself after forwarding the chosen
        // folder; if initValues was never called, the listener is null and a tap throws here.
        adapterFolderSelection = new AdapterFolderSelection(context, folderList, new FolderClickListener() {
            @Override
            public void onFolderClick(String folderName) {
                folderClickListener.onFolderClick(folderName);
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        folderRecyclerView.setLayoutManager(linearLayoutManager);
        folderRecyclerView.setAdapter(adapterFolderSelection);
    }

    /**
     * Keeps references only and redraws nothing, so these values take effect only if set before
     * onCreate runs.
     */
    public void initValues(List folderList, FolderClickListener folderClickListener) {
        this.folderList = folderList;
        this.folderClickListener = folderClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_page_folder_selection);
        initAdapter();
    }
}
