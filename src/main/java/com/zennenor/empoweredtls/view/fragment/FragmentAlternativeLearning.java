/*
 * Shows a menu of six tiles. Three of them open other screens: gamification, opinion polls and the
 * media library. The other three, video, radio and webinar, only show a short toast. onCreateView
 * inflates the layout and binds the tiles, and onActivityCreated then attaches the click
 * listeners, so the listeners always find bound views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.view.GamificationActivity;
import com.zennenor.empoweredtls.view.MediaLibraryListActivity;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.tatamotors.learningbud.R;

public class FragmentAlternativeLearning extends Fragment {

    /*
     * UI Components
     */
    View rootView;

    /**
     * The six tile fields are assigned by FragmentAlternativeLearning_ViewBinding during
     * ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.layoutGamification)
    RelativeLayout layoutGamification;
    @BindView(R.id.layoutVideo)
    RelativeLayout layoutVideo;
    @BindView(R.id.layoutRadio)
    RelativeLayout layoutRadio;
    @BindView(R.id.layoutWebinar)
    RelativeLayout layoutWebinar;
    @BindView(R.id.layoutOpinionPoll)
    RelativeLayout layoutOpinionPoll;
    @BindView(R.id.layoutMediaLibrary)
    RelativeLayout layoutMediaLibrary;

    /**
     * Attaches one listener per tile and must run after binding, or each setOnClickListener call
     * would hit a null field. Each launching tile starts its activity with an explicit intent that
     * carries no extras.
     */
    private void setActionListeners() {
        layoutGamification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GamificationActivity.class);
                startActivity(intent);
            }
        });
        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video, radio and webinar open nothing; they only show a short toast with fixed
                // text.
                Toast.makeText(getActivity(), "I am Video", Toast.LENGTH_SHORT).show();
            }
        });
        layoutRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "I am Radio", Toast.LENGTH_SHORT).show();
            }
        });
        layoutWebinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "I am Webinar", Toast.LENGTH_SHORT).show();
            }
        });
        layoutOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
                startActivity(intent);
            }
        });
        layoutMediaLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MediaLibraryListActivity.class);
                startActivity(intent);
            }
        });
    }

    /*
    LifeCycle Callbacks
    * */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.activity_alternative_learning_path, container, false);
        // Binds the six tiles so that setActionListeners can use them later.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Only delegates to the superclass, because this fragment has no setup outside its view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * By this callback onCreateView has returned, so the tiles are bound and can take listeners.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionListeners();
    }
}
