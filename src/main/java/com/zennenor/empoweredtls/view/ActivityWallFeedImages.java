/*
 * Lists the images of a wall feed item in a vertical RecyclerView; onCreate binds the view, takes
 * the list from the launching intent and hands it to the adapter.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterWallFeedImageList;
import com.tatamotors.learningbud.R;

import java.util.List;

public class ActivityWallFeedImages extends ActivityBase {

    @BindView(R.id.recycler_feed_images_list)
    RecyclerView recyclerViewImages;

    AdapterWallFeedImageList wallFeedImageList;

    /**
     * Raw list read from the imagesList serializable extra; it stays null when the intent lacks it
     * and is passed to the adapter as is.
     */
    private List imagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_images);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            imagesList = (List) intent.getSerializableExtra("imagesList");
        }

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewImages.setLayoutManager(llm);
        wallFeedImageList = new AdapterWallFeedImageList(this, imagesList);
        recyclerViewImages.setAdapter(wallFeedImageList);
    }
}
