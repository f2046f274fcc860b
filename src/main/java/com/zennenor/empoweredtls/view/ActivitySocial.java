/*
 * Shows a menu of content cards and opens a different screen for each card tapped. onCreate binds
 * the views, applies the screenshot setting and toolbar, and registers this activity as the click
 * listener of nine cards. It then adjusts labels and visibility by the session's organisation name
 * and reads the application configuration list to set EFCP_flag. onClick later switches on the
 * tapped view's id; for media library and publication it picks the target screen from the
 * organisation name or that flag.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class ActivitySocial extends ActivityBase implements View.OnClickListener {
    @BindView(R.id.cardPolicyDocumentTitle)
    AppCompatTextView cardPolicyDocumentTitle;
    @BindView(R.id.cardNewsUpdate)
    CardView cardNewsUpdate;
    @BindView(R.id.cardMediaLibrary)
    CardView cardMediaLibrary;
    @BindView(R.id.cardInterestingArticle)
    CardView cardInterestingArticle;
    @BindView(R.id.cardQuizCorner)
    CardView cardQuizCorner;
    @BindView(R.id.cardSurveySection)
    CardView cardSurveySection;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.cardPublication)
    CardView cardPublication;
    @BindView(R.id.cardCentralLibrary)
    CardView cardCentralLibrary;
    @BindView(R.id.cardPolicyDocuments)
    CardView cardPolicyDocuments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.meLearningDevLabel)
    AppCompatTextView meLearningDevLabel;
    @BindView(R.id.cardcardSurveySectionImageTitle)
    AppCompatTextView cardcardSurveySectionImageTitle;

    @BindView(R.id.myActivity)
    AppCompatTextView myActivity;

    @BindView(R.id.activity_layout)
    LinearLayout activity_layout;

    /**
     * Set in onCreate from the configuration entry with code EFCP whose storage status is "yes".
     * It is read only when the publication card is tapped, and stays false if no such entry
     * exists.
     */
    boolean EFCP_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set; every later line that touches a bound field depends on it.
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED){
            // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the empty catch means a missing action bar, or any
        // other failure here, leaves the screen without the back arrow but still open.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception exception) {
        }
        try {

            // Listeners are registered before the organisation checks. If a later step in this try
            // block throws, for example on a null ORG_NAME, the cards stay clickable while the
            // remaining label, visibility and configuration steps are skipped.
            cardNewsUpdate.setOnClickListener(this);
            cardMediaLibrary.setOnClickListener(this);
            cardInterestingArticle.setOnClickListener(this);
            cardQuizCorner.setOnClickListener(this);
            cardSurveySection.setOnClickListener(this);
            cardOpinionPoll.setOnClickListener(this);
            cardPublication.setOnClickListener(this);
            cardCentralLibrary.setOnClickListener(this);
            cardPolicyDocuments.setOnClickListener(this);

            // Each organisation check compares ORG_NAME ignoring case, so the stored casing does
            // not matter; the names tested are all distinct, so at most one of these branches
            // runs.
            if (SessionStore.ORG_NAME.equalsIgnoreCase("shfl")){
                toolbar.setTitle(getResources().getString(R.string.Learning_bytes));
            }
            if (SessionStore.ORG_NAME.equalsIgnoreCase("cil")){
                meLearningDevLabel.setText(getResources().getString(R.string.my_learning_development_new));
                cardcardSurveySectionImageTitle.setText(getResources().getString(R.string.survey_section_title));
            }

            // Hide the activity section, central library and policy documents for these organisations
            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors") || SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
                // GONE removes these views from the layout so the remaining cards close up the
                // space.
                myActivity.setVisibility(View.GONE);
                activity_layout.setVisibility(View.GONE);
                cardCentralLibrary.setVisibility(View.GONE);
                cardPolicyDocuments.setVisibility(View.GONE);
            }


            if(SessionStore.ORG_NAME.equalsIgnoreCase("sales"))
            {
                cardPolicyDocumentTitle.setText(getResources().getString(R.string.salesKitTitle));
                myActivity.setVisibility(View.VISIBLE);
                activity_layout.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the space of the quiz and poll cards so the other
                // cards hold their positions; the activity heading and layout are forced visible
                // here.
                cardQuizCorner.setVisibility(View.INVISIBLE);
                cardOpinionPoll.setVisibility(View.INVISIBLE);
                cardCentralLibrary.setVisibility(View.GONE);
            }

            // An empty configuration list skips the loop and leaves EFCP_flag false.
            if (SessionStore.modelApplicationConfiguraionList.size() > 0) {

                for (ModelApplicationConfiguraion configuration : SessionStore.modelApplicationConfiguraionList) {

                    // If several entries carry the code EFCP, the last one in the list decides the
                    // flag, because each match overwrites it.
                    if(configuration.getCode().equalsIgnoreCase("EFCP"))
                    {
                        if(configuration.getStorageStatus().equalsIgnoreCase("yes")){
                            EFCP_flag = true;
                        }else{
                            EFCP_flag = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the nine cards registered in onCreate send clicks here; any other id falls to the
        // empty default.
        switch (v.getId()) {
            case R.id.cardNewsUpdate:
                    Intent newsUpdateActivityIntent = new Intent(ActivitySocial.this, NewsUpdateActivity.class);
                    startActivity(newsUpdateActivityIntent);
                break;
            case R.id.cardMediaLibrary:
                Intent mediaLibraryActivitypIntent;
                // The service organisation gets the list form of the media library; every other
                // organisation opens the image screen.
                if (SessionStore.ORG_NAME.equalsIgnoreCase("service")){
                    mediaLibraryActivitypIntent = new Intent(ActivitySocial.this, MediaLibraryListActivity.class);
                }else{
                    mediaLibraryActivitypIntent = new Intent(ActivitySocial.this, MediaLibraryImageActivity.class);
                }
                startActivity(mediaLibraryActivitypIntent);
                break;
            case R.id.cardInterestingArticle:
                    Intent interestingArticleActivityIntent = new Intent(ActivitySocial.this, InterestingArticleActivity.class);
                    startActivity(interestingArticleActivityIntent);
                break;
            case R.id.cardQuizCorner:
                    Intent quizCornerActivityIntent = new Intent(ActivitySocial.this, ActivityQuizCorner.class);
                    startActivity(quizCornerActivityIntent);
                break;
            case R.id.cardSurveySection:
                    Intent surveyActivityIntent = new Intent(ActivitySocial.this,SurveyActivity.class);
                    startActivity(surveyActivityIntent);
                break;
            case R.id.cardOpinionPoll:
                Intent opinionPollActivityIntent = new Intent(ActivitySocial.this, OpinionPollListActivity.class);
                startActivity(opinionPollActivityIntent);
                break;
            case R.id.cardPublication:
                Intent publicationIntent;
                // EFCP_flag as set in onCreate chooses between the publication list screen and the
                // single publication screen.
                if(EFCP_flag){
                     publicationIntent = new Intent(ActivitySocial.this, PublicationListActivity.class);
                }else{
                    publicationIntent = new Intent(ActivitySocial.this, PublicationActivity.class);
                }
                startActivity(publicationIntent);
                break;
            case R.id.cardCentralLibrary:
                    Intent centralLibraryIntent = new Intent(ActivitySocial.this, CentralLibraryActivity.class);
                    startActivity(centralLibraryIntent);
                break;
            case R.id.cardPolicyDocuments:
                    Intent policyDocumentsIntent = new Intent(ActivitySocial.this, PolicyDocumentsActivity.class);
                    startActivity(policyDocumentsIntent);
                break;
            default:
                break;
        }
    }
}
