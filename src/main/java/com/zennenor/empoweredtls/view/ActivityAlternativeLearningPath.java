/*
 * Shows a menu of alternative learning tiles and starts a screen for the tile that is tapped. Four
 * tiles (gamification, video, radio and webinar) open the course list filtered by a fixed keyword.
 * The opinion-poll and media-library tiles each open their own activity. The toolbar serves as the
 * action bar and shows an up arrow.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tatamotors.learningbud.R;

public class ActivityAlternativeLearningPath extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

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

    public ActionBar actionbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alternative_learning_path);
        // Binding must follow setContentView so that the views exist, and it must come before
        // setActionListeners, which would otherwise call setOnClickListener on null fields.
        ButterKnife.bind(this);
        setActionListeners();
        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();
        // getSupportActionBar may return null, and the catch lets the screen open without the
        // arrow and title settings in that case.
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (final Exception ignored) {
        }
    }

    private void setActionListeners() {
        layoutGamification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagBasedCourses("gamification");
            }
        });

        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagBasedCourses("video");
            }
        });

        layoutRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagBasedCourses("radio");
            }
        });

        layoutWebinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagBasedCourses("webinar");
            }
        });

        // These two tiles skip the keyword search and start their activities without extras.
        layoutOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAlternativeLearningPath.this, OpinionPollListActivity.class);
                startActivity(intent);
            }
        });

        layoutMediaLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAlternativeLearningPath.this, MediaLibraryImageActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Tapping the Radio tile, for example, starts AllCoursesActivity with search set to "radio"
     * and PageTitle set to "tagsearch". The keyword tiles differ only in the search value.
     */
    private void getTagBasedCourses(String search) {
        Intent intent = new Intent(ActivityAlternativeLearningPath.this, AllCoursesActivity.class);
        intent.putExtra("search", search);
        intent.putExtra("PageTitle", "tagsearch");
        startActivity(intent);
    }

}
