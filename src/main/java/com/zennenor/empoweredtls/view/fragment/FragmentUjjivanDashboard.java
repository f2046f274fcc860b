/*
 * Builds a dashboard screen: it inflates a layout, binds its views, and makes each menu card or
 * tile open another screen. Once the hosting activity exists, it starts three network requests
 * with the stored access token: banner slides, the current user's own rank, and the top-ranked
 * users. Each result is shown when its callback returns. The rank and top-list callbacks share
 * myRank and leaderBoardList, so the user's own entry can be dropped from a top list of more than
 * five, whichever response arrives first. Which sections stay visible is then decided by the org
 * code of the employee record read from the local database.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.AnimationTypes;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemChangeListener;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.zennenor.empoweredtls.adapter.AdapterHDFCLeaderboard;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CourseDescriptionDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelBannerPaths;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.profab.ActivityProfab;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivityHelp;
import com.zennenor.empoweredtls.view.ActivityMyCalender;
import com.zennenor.empoweredtls.view.ActivitySetting;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import com.ogoons.expandablelayout.ExpandableLayout;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field marked BindView stays null until ButterKnife.bind runs in onCreateView.
 * onActivityCreated and the callbacks it starts use those fields after that point.
 */
public class FragmentUjjivanDashboard extends Fragment {
    @BindView(R.id.main_menu_tracking)
    LinearLayout cardMyProgress;
    @BindView(R.id.main_menu_my_courses)
    LinearLayout cardMyCourses;
    @BindView(R.id.main_menu_mandatory_course)
    CardView cardContinueLearning;
    @BindView(R.id.main_menu_to_do_list)
    CardView cardTeam;
    @BindView(R.id.main_menu_to_do_list_card_cspl)
    CardView cardTeamCspl;
    @BindView(R.id.main_menu_calender)
    CardView cardCalender;
    @BindView(R.id.main_menu_knowledgecafe)
    RelativeLayout menuKnowledgeCafe;
    @BindView(R.id.main_menu_to_do_list_menu)
    RelativeLayout menuToDo;
    @BindView(R.id.main_menu_explore_courses)
    RelativeLayout menuExplore;
    @BindView(R.id.main_menu_teams)
    CardView cardSurvey;
    @BindView(R.id.play_icon)
    AppCompatImageView menuCourses;
    @BindView(R.id.main_menu_settings_layout)
    LinearLayout layoutHRSaathi;
    @BindView(R.id.menubutton_survey)
    RelativeLayout layoutSurvey;
    @BindView(R.id.main_menu_help_layout)
    LinearLayout layoutHelp;
    @BindView(R.id.menubutton_training)
    LinearLayout layoutILT;
    @BindView(R.id.banner_image_slider)
    ImageSlider bannerImageSlider;
    @BindView(R.id.banner_linear)
    LinearLayout bannerLinear;
    @BindView(R.id.banner_hidden_text)
    AppCompatTextView bannerHiddenText;
    @BindView(R.id.play_button_banner)
    AppCompatImageView play_button_banner;
    @BindView(R.id.maximize_banner)
    AppCompatImageView drop_banner;
    @BindView(R.id.ableLayout)
    ExpandableLayout expandable_layout_1;
    /**
     * Raw banner entries from the last successful banner response. The slider's change and click
     * listeners index into this list by slide position. That works because exactly one slide is
     * built per entry, in the same order.
     */
    List modelBannerPaths;
    @BindView(R.id.leaderboard_title)
    RelativeLayout leaderboard_title;
    @BindView(R.id.textViewAllLeaders1)
    AppCompatTextView textViewAllLeaders;
    @BindView(R.id.recyclerLeaderboard)
    RecyclerView recyclerLeaderboard;
    @BindView(R.id.textTopLeaders)
    AppCompatTextView textNoLeaderboardData;
    /**
     * These four views form the current user's own leaderboard card, filled only by the getMyRank
     * callback.
     */
    @BindView(R.id.userLeaderProfilePic)
    CircleImageView userLeaderProfilePic;
    @BindView(R.id.userLeaderName)
    AppCompatTextView userLeaderName;
    @BindView(R.id.userLeaderRank)
    AppCompatTextView userLeaderRank;
    @BindView(R.id.userLeaderPointsEarned)
    AppCompatTextView userLeaderPointsEarned;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Container of the user's own rank card. It is hidden when the rank response has a null body
     * or an empty list.
     */
    @BindView(R.id.imageViewSpinner2)
    RelativeLayout pictureLayout;
    /**
     * This button and drop_banner both toggle the same expandable banner area, and both are hidden
     * whenever no banner can be shown.
     */
    @BindView(R.id.drop_expan)
    AppCompatButton show_btn;
    @BindView(R.id.leaderboard_back)
    RelativeLayout leaderboard_back;
    @BindView(R.id.card_footer)
    CardView card_footer;
    @BindView(R.id.card_footer_cspl)
    LinearLayout card_footer_cspl;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.middle_layout)
    LinearLayout middle_layout;

    @BindView(R.id.menubutton_training_layout)
    RelativeLayout layout_ilt;

    @BindView(R.id.main_menu_knowledgecafe_cspl)
    RelativeLayout menuKnowledgeCafe_cspl;

    @BindView(R.id.main_menu_settings_layout_cspl)
    RelativeLayout setting_cspl;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    @BindView(R.id.top_layout_cspl)
    LinearLayout top_layout_cspl;

    @BindView(R.id.Team_cspl_layout)
    RelativeLayout TeamCsplLayout;
    @BindView(R.id.main_menu_to_do_list_cspl)
    RelativeLayout menuToDo_cspl;
    @BindView(R.id.main_menu_explore_courses_cspl)
    RelativeLayout menuExplore_cspl;
    @BindView(R.id.title_todo_list)
    AppCompatTextView titleTodoList;
    @BindView(R.id.title_knowledge_cafe)
    AppCompatTextView titleKnowledgeCafe;

    @BindView(R.id.menubutton_help_layout)
     RelativeLayout layout_help;

    @BindView(R.id.profab_layout)
    RelativeLayout profab_layout;

    @BindView(R.id.team_layout)
    RelativeLayout team_layout;

    /**
     * The list object returned by the top-ranks call, stored only when it has at least one entry.
     * getMyRank checks it for null to tell whether the top list was already shown before the rank
     * was known.
     */
    private List leaderBoardList;
    private AdapterHDFCLeaderboard leaderboardAdapter;
    /**
     * First element of the my-rank response, used to fill the user's own card and to set myRank.
     */
    private ModelLeaderBoard myLeaderBoard;


    /**
     * Appends an English ordinal suffix. The last two digits are checked first for the 11 to 13
     * exception, so 112 gives 112 % 100 = 12 and returns "112th". Otherwise the last digit indexes
     * the suffix table: 23 gives index 3 and "23rd", 101 gives index 1 and "101st", and 0 gives
     * "0th".
     */
    public static String ordinal(int i) {
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + sufixes[i % 10];

        }
    }
    /**
     * Retrofit service created in onCreate. All three requests in this class go through it.
     */
    APIInterface userBaseAPIService;
    private String userRole;
    int currentBannerIndex = 0;
    /**
     * Value sent as the authorization argument of every request, built in onCreate. It stays empty
     * if that setup throws.
     */
    private String access_token = "", userName = "";
    /**
     * Number of ranks asked for in the my-rank request. The top-ranks request passes 10 as a
     * literal instead.
     */
    private int PAGE_SIZE = 10;
    /**
     * Replaced by the serializable fragment argument under the key isILTAccessible when the
     * fragment has arguments.
     */
    List modelMobilePermissions = new ArrayList();
    /**
     * The current user's rank, 0 until the getMyRank response is handled. getLeaderboardList drops
     * top-list entries whose rank equals this value.
     */
    private int myRank = 0;

    DatabaseHandler dbHandler;
    /**
     * Employee record loaded in onActivityCreated. Its org code decides which layout sections are
     * shown.
     */
    EmployeeLogin employeeLogin;

    View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The service is built from the course base URL client, and that one base serves the
            // rank, top-ranks and banner endpoints alike.
            userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

            String token_type = SessionStore.modelLoginResponse.getToken_type();
            String accessToken = SessionStore.modelLoginResponse.getAccess_token();
            // The token type, a space, then the token. For example, type "Bearer" and token "abc"
            // give "Bearer abc".
            access_token = token_type + " " + accessToken;
            // The role is read from the session's user details and passed through
            // DataSecurity.DecryptServerResponce before being stored.
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here would add it twice.
        rootView = inflater.inflate(R.layout.fragment_ujjivan_dashboard, container, false);
        // Binding has to happen before anything touches a bound field, because every BindView
        // field is null until this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the view exists, so the bound fields are ready. The steps run in this order:
        // banner setup, the two rank requests, the arguments, the listeners, then the org-specific
        // visibility. The requests are only enqueued here, so their callbacks run later and the
        // visibility changes below are applied before any response is shown.
        super.onActivityCreated(savedInstanceState);

        try {
            // When the session's banner flag is off, no banner request is made and the banner area
            // and both toggles are hidden.
            if (SessionStore.bannerFlag) {
                getBannerImages();
                // Each tap flips the expandable area between states with an animated collapse or
                // expand. The decelerating interpolator is set again before every change.
                drop_banner.setOnClickListener(view -> {
                    if (expandable_layout_1.isExpanded()) {
                        expandable_layout_1.setInterpolator(new DecelerateInterpolator());
                        expandable_layout_1.collapse(true);

                    } else {
                        expandable_layout_1.setInterpolator(new DecelerateInterpolator());
                        expandable_layout_1.expand(true);

                    }
                });
                show_btn.setOnClickListener(view -> {
                    if (expandable_layout_1.isExpanded()) {
                        expandable_layout_1.setInterpolator(new DecelerateInterpolator());
                        expandable_layout_1.collapse(true);
                    } else {
                        expandable_layout_1.setInterpolator(new DecelerateInterpolator());
                        expandable_layout_1.expand(true);

                    }
                });
            } else {
                drop_banner.setVisibility(View.GONE);
                show_btn.setVisibility(View.GONE);
                bannerLinear.setVisibility(View.GONE);

            }
        } catch (Exception e) {
        }

//        setting the user rank
        getMyRank();

//        getting leader board list
        getLeaderboardList();

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // If the key is absent, getSerializable returns null, and that null replaces the empty
            // list set at declaration.
            modelMobilePermissions = (List) bundle.getSerializable("isILTAccessible");
        }
        // Listeners are attached to every tile, including tiles the org checks below then hide.
        setActionListeners();
        dbHandler = new DatabaseHandler(getContext());
        // The org checks below call getOrg_code on this record, so it must be non-null and have a
        // non-null org code.
        employeeLogin = dbHandler.getEmployeeData();
        // This org code swaps the standard top section and footer for their alternative layouts
        // and changes the play icon. This block and the ones after it are separate ifs, so a code
        // that matches several blocks gets every change, in order.
        if(employeeLogin.getOrg_code().equalsIgnoreCase("cspl")){
            cardMyProgress.setVisibility(View.GONE);
            middle_layout.setVisibility(View.GONE);

            top_layout.setVisibility(View.GONE);
            top_layout_cspl.setVisibility(View.VISIBLE);

            card_footer.setVisibility(View.GONE);
            card_footer_cspl.setVisibility(View.VISIBLE);

            menuCourses.setImageResource(R.drawable.play_cspl);

        }

        // Hides one tile of the middle row and sets the row's weight sum to 3 so the remaining
        // tiles share the width. It also renames the knowledge cafe tile's title.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("shfl")) {
            middle_layout.setWeightSum(3);
            profab_layout.setVisibility(View.GONE);
            titleKnowledgeCafe.setText(getContext().getResources().getString(R.string.Learning_bytes));
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("AIL")) {
            middle_layout.setWeightSum(3);
            profab_layout.setVisibility(View.GONE);
        }

        // Five org codes share the same reweighting of the middle row. The last two also match the
        // next block, which overrides this weight sum.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("sbigen") || employeeLogin.getOrg_code().equalsIgnoreCase("sbig") || employeeLogin.getOrg_code().equalsIgnoreCase("cil")|| employeeLogin.getOrg_code().equalsIgnoreCase("ltfs")|| employeeLogin.getOrg_code().equalsIgnoreCase("ltfsuat")) {
            middle_layout.setWeightSum(3);
            profab_layout.setVisibility(View.GONE);
        }



        if(employeeLogin.getOrg_code().equalsIgnoreCase("HDBFS")){
            titleTodoList.setText(getContext().getResources().getString(R.string.Mandatory_Courses));
        }

        // Runs after the block above, which matches the same two codes, so its weight sum of 2
        // replaces the 3 set there. It also hides the team tile and the leaderboard header and
        // back panel, although both rank requests were already sent.
        if(employeeLogin.getOrg_code().equalsIgnoreCase("ltfs")|| employeeLogin.getOrg_code().equalsIgnoreCase("ltfsuat")){
            middle_layout.setWeightSum(2);
            profab_layout.setVisibility(View.GONE);
            team_layout.setVisibility(View.GONE);
            leaderboard_title.setVisibility(View.GONE);
            leaderboard_back.setVisibility(View.GONE);
        }
        // Also matches on SessionStore.ORG_NAME, so it can apply whatever the employee org code
        // is. Besides the middle row, it hides the survey tile and sets the bottom row's weight
        // sum to 3.
        if(employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || SessionStore.ORG_NAME.equalsIgnoreCase("sales") || SessionStore.ORG_NAME.equalsIgnoreCase("service") ){
            middle_layout.setWeightSum(3);
            profab_layout.setVisibility(View.GONE);
            bottom_layout.setWeightSum(3);
            layoutSurvey.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Makes each tile launch its activity. Tiles that exist in both the standard and the
     * alternative layout get identical handlers, so either layout behaves the same.
     */
    private void setActionListeners() {
        cardMyCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AllCoursesActivity is reused by three entries. The extras PageTitle, isTab and,
                // optionally, status choose what it shows: all courses with tabs here, in-progress
                // courses without tabs below, and classroom courses without tabs further down.
                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                intent.putExtra("PageTitle","My courses");
                intent.putExtra("isTab", "Yes");
                startActivity(intent);
            }
        });

        cardMyProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ActivityUserProgress.class);
                startActivity(intent);
            }
        });

        cardContinueLearning.setOnClickListener(view -> {
            Intent intent=new Intent(getActivity(), AllCoursesActivity.class);
            // Only this entry adds a status filter, inprogress.
            intent.putExtra("status", "inprogress");
            intent.putExtra("PageTitle","Continue learning");
            intent.putExtra("isTab", "No");
            startActivity(intent);
        });

        // The card bound as cardSurvey opens ActivityProfab, while layoutSurvey further down opens
        // SurveyActivity.
        cardSurvey.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivityProfab.class);
            startActivity(intent);
        });

        cardCalender.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivityMyCalender.class);
            startActivity(intent);
        });

        cardTeam.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MyTeamActivity.class);
            startActivity(intent);
        });

        cardTeamCspl.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MyTeamActivity.class);
            startActivity(intent);
        });
        menuExplore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivityCategorization.class);
            startActivity(intent);
        });

        menuExplore_cspl.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivityCategorization.class);
            startActivity(intent);
        });

        menuToDo.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), TODOListActivity.class);
            startActivity(intent);
        });

        menuToDo_cspl.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), TODOListActivity.class);
            startActivity(intent);
        });


        menuKnowledgeCafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivitySocial.class);
                startActivity(intent);
            }
        });

        menuKnowledgeCafe_cspl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivitySocial.class);
                startActivity(intent);
            }
        });

        // A failure to start the leaderboard screen is caught and logged, so the tap does nothing
        // visible.
        textViewAllLeaders.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        layoutILT.setOnClickListener(view -> {
            try {

                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                intent.putExtra("PageTitle","Classroom");
                intent.putExtra("isTab", "No");
                startActivity(intent);
            } catch (Exception e) {
            }
        });
        // The field named layoutHRSaathi opens ActivitySetting, the same screen as setting_cspl in
        // the alternative layout.
        layoutHRSaathi.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivitySetting.class);
            startActivity(intent);
        });
        setting_cspl.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivitySetting.class);
            startActivity(intent);
        });

        layoutSurvey.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SurveyActivity.class);
            startActivity(intent);
        });
        layoutHelp.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivityHelp.class);
            startActivity(intent);
        });

        // Tapping the text overlay of a text banner opens its trimmed text in a dialog. The window
        // is set to match the parent in both directions with a transparent background before show
        // is called.
        bannerHiddenText.setOnClickListener(view -> {
            Dialog courseDescDialog = new CourseDescriptionDialog(getContext(), bannerHiddenText.getText().toString().trim(), "");
            courseDescDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            courseDescDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            courseDescDialog.show();
        });
    }

    /**
     * Requests the current user's leaderboard entry and fills the user's own card. The body is
     * read as a list and only its first element is used. Storing myRank here and asking for the
     * top list again when it was already shown lets the later of the two responses apply the
     * own-entry filter.
     */
    private void getMyRank() {
        try {
            ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
            // PAGE_SIZE, 10, is sent as the number of ranks.
            modelLeaderBoardRequest.setRanks(PAGE_SIZE);
            // Empty column name and house code are sent with the request.
            modelLeaderBoardRequest.setConfiguredColumnName("");
            modelLeaderBoardRequest.setHouseCode("");

            userBaseAPIService.getMyRank(access_token, modelLeaderBoardRequest).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Retrofit gives a null body for a non-success status. That case hides the
                        // card and shows an error toast.
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {
                                myLeaderBoard = (ModelLeaderBoard) (((List) response.body()).get(0));
                                userLeaderName.setText(myLeaderBoard.getUserName());
                                userLeaderRank.setText(String.valueOf(ordinal(myLeaderBoard.getRank())));
                                // Concatenation happens first, so a total of 150 shows as "150
                                // Points".
                                userLeaderPointsEarned.setText(String.valueOf(myLeaderBoard.getTotalPoint() + " Points"));

                                myRank = myLeaderBoard.getRank();
                                // The top list may have been filtered before the rank was known.
                                if (leaderBoardList != null) {
                                    getLeaderboardList();
                                }

                                // The avatar mipmap is used both as the placeholder while loading
                                // and as the image on error.
                                RequestOptions error = new RequestOptions().error(R.mipmap.ic_leader_avtar);
                                RequestOptions requestOptions = error.placeholder(R.mipmap.ic_leader_avtar);

                                // A non-empty picture path is appended to one of two base URLs,
                                // chosen by SessionStore.blobStorageStatus. Without a path, the
                                // session's avatar URL is loaded instead.
                                if (myLeaderBoard.getProfilePicture() != null
                                        && !myLeaderBoard.getProfilePicture().isEmpty()) {
                                    if (myLeaderBoard.getProfilePicture().length() > 0) {
                                        if (SessionStore.blobStorageStatus) {
                                            Glide.with(getActivity())
                                                    .applyDefaultRequestOptions(requestOptions)
                                                    .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + myLeaderBoard.getProfilePicture()).into(userLeaderProfilePic);
                                        } else {
                                            Glide.with(getActivity())
                                                    .applyDefaultRequestOptions(requestOptions)
                                                    .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + myLeaderBoard.getProfilePicture()).into(userLeaderProfilePic);
                                        }
                                    }
                                } else {
                                    Glide.with(getActivity())
                                            .applyDefaultRequestOptions(requestOptions)
                                            .load(SessionStore.Avatar_Url).into(userLeaderProfilePic);
                                }
                            } else {
                                // An empty list hides the card without a toast, unlike a null
                                // body.
                                pictureLayout.setVisibility(View.GONE);
                            }
                        } else {
                            pictureLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.leaderboard_err), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        // On network failure, only a toast is shown and the card keeps whatever it
                        // held.
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Fetches the top 10 ranks and shows up to five in a horizontal list, dropping the user's own
     * entry when the response has more than five. It runs from onActivityCreated and again from
     * the getMyRank callback. Each successful call builds a new layout manager and adapter,
     * replacing the previous ones.
     */
    private void getLeaderboardList() {

        try {
            // The spinner stays visible until a response or failure hides it. In the catch below
            // it stays visible.
            progressBar.setVisibility(View.VISIBLE);

            ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
            modelLeaderBoardRequest.setRanks(10);
            modelLeaderBoardRequest.setConfiguredColumnName("");
            modelLeaderBoardRequest.setHouseCode("");

            userBaseAPIService.getTopRanks(access_token, modelLeaderBoardRequest).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.body() != null) {
                            // A fresh list per response, so a second call never adds to the
                            // entries shown by the first.
                            List tempList = new ArrayList();
                            progressBar.setVisibility(View.GONE);
                            if (((List) response.body()).size() > 0) {
                                textNoLeaderboardData.setVisibility(View.GONE);
                                recyclerLeaderboard.setVisibility(View.VISIBLE);
                                // Stored before filtering. From this point, getMyRank knows the
                                // top list has been shown.
                                leaderBoardList = (List) response.body();
                                // With five or fewer entries, all of them are shown unfiltered, so
                                // the user's own entry can appear among them.
                                if (((List) response.body()).size() > 5) {
                                    // take the first five leaders other than the current user
                                    for (int i = 0; tempList.size() <= 4 && i < leaderBoardList.size(); i++) {
                                        // Entries whose rank equals myRank are dropped from
                                        // leaderBoardList, which is the response list itself, so
                                        // the removal changes that list too. myRank is 0 until the
                                        // getMyRank response has been handled; if that response
                                        // comes later, it asks for this list again. For
                                        // example, with ranks 1 to 10 and myRank 3, tempList ends
                                        // up with ranks 1, 2, 4, 5 and 6.
                                        if (((ModelLeaderBoard) leaderBoardList.get(i)).getRank() == myRank) {
                                            leaderBoardList.remove(leaderBoardList.get(i));
                                            // Removing an entry shifts the later ones down by one,
                                            // so the index steps back to look at the same position
                                            // again. The loop stops once tempList holds five
                                            // entries or i reaches the end of the list.
                                            i--;
                                        } else {
                                            tempList.add(leaderBoardList.get(i));
                                        }
                                    }
                                } else {
                                    // Copies every entry as is when there are five or fewer.
                                    for (int i = 0; i < leaderBoardList.size(); i++) {
                                        tempList.add(leaderBoardList.get(i));
                                    }
                                }

                                // Entries scroll horizontally, in the order the response lists
                                // them.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                recyclerLeaderboard.setLayoutManager(layoutManager);
                                leaderboardAdapter = new AdapterHDFCLeaderboard(getActivity(), tempList);
                                recyclerLeaderboard.setAdapter(leaderboardAdapter);
                            } else {
                                // A response with zero entries shows the no-data text in place of
                                // the list.
                                recyclerLeaderboard.setVisibility(View.GONE);
                                textNoLeaderboardData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null body, which is how Retrofit reports a non-success status,
                            // gets the same no-data state as an empty list.
                            progressBar.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        // On network failure, the toast and the no-data state are shown together.
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
            // Reached when setting up the request throws, for example if the service was never
            // created.
            Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Loads banner entries and builds an auto-sliding carousel, one slide per entry. Text banners
     * use their path string as the slide source; other types use a thumbnail URL built from
     * ServiceClass parts. Every failure path, including an exception while building, hides the
     * banner container and both toggles.
     */
    private void getBannerImages() {

        try {
            userBaseAPIService.getAllImagesPath(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Only status 200 counts as success. Any other status hides the banner.
                        if (response.code() == 200) {

                            // Kept in a field because the slide listeners read entries by position
                            // long after this callback returns.
                            modelBannerPaths = ((List) response.body());

                            if (modelBannerPaths.size() > 0) {
                                // Shown explicitly because every failure path hides these views.
                                drop_banner.setVisibility(View.VISIBLE);
                                show_btn.setVisibility(View.VISIBLE);
                                bannerLinear.setVisibility(View.VISIBLE);
                                List<SlideModel> slideModels = new ArrayList<>();
                                for (ModelBannerPaths bannerImage : (List<ModelBannerPaths>) modelBannerPaths) {
                                    SlideModel slideModel;
                                    // For text banners, the slide source is the path field itself,
                                    // the same string later shown as the overlay text.
                                    if (bannerImage.getBannerType().equalsIgnoreCase("text")) {
                                        slideModel = new SlideModel(bannerImage.getPath(), "", ScaleTypes.FIT);
                                    } else {
                                        // Other types show their thumbnail, prefixed with BASE_URL
                                        // and CONTENT_TRIM_BASE_URL_Temp.
                                        slideModel = new SlideModel(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL_Temp + bannerImage.getThumbnailImage(), "", ScaleTypes.FIT);
                                    }
                                    slideModels.add(slideModel);
                                }
                                bannerImageSlider.setImageList(slideModels);
                                bannerImageSlider.setSlideAnimation(AnimationTypes.ZOOM_OUT);
                                // Starts automatic sliding with an interval of 1000 passed to the
                                // library.
                                bannerImageSlider.startSliding(1000);
                                // On each slide change, the overlay is matched to that entry's
                                // type. Video and external link show the play button with a
                                // matching icon, text shows its path as tappable text, and
                                // anything else shows neither. Exceptions, such as a null type,
                                // are swallowed and leave the overlay as it was.
                                bannerImageSlider.setItemChangeListener(new ItemChangeListener() {
                                    @Override
                                    public void onItemChanged(int position) {
                                        try {
                                            if (((ModelBannerPaths) modelBannerPaths.get(position)).getBannerType().equalsIgnoreCase("video")) {
                                                bannerHiddenText.setVisibility(View.GONE);
                                                play_button_banner.setVisibility(View.VISIBLE);
                                                play_button_banner.setImageDrawable(getContext().getDrawable(R.drawable.ic_play));
                                            } else if (((ModelBannerPaths) modelBannerPaths.get(position)).getBannerType().equalsIgnoreCase("externalLink")) {
                                                bannerHiddenText.setVisibility(View.GONE);
                                                play_button_banner.setVisibility(View.VISIBLE);
                                                play_button_banner.setImageDrawable(getContext().getDrawable(R.mipmap.content_external_link));
                                            } else if (((ModelBannerPaths) modelBannerPaths.get(position)).getBannerType().equalsIgnoreCase("text")) {
                                                bannerHiddenText.setVisibility(View.VISIBLE);
                                                bannerHiddenText.setText(((ModelBannerPaths) modelBannerPaths.get(position)).getPath());
                                                play_button_banner.setVisibility(View.GONE);
                                            } else {
                                                play_button_banner.setVisibility(View.GONE);
                                                bannerHiddenText.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                // Double clicks are ignored. A single selection opens content
                                // according to the banner type.
                                bannerImageSlider.setItemClickListener(new ItemClickListener() {
                                    @Override
                                    public void doubleClick(int i) {

                                    }

                                    @Override
                                    public void onItemSelected(int position) {
                                        ModelBannerPaths bannerPaths = (ModelBannerPaths) modelBannerPaths.get(position);
                                        Intent intent;
                                        // Image opens OpenMediaActivity with the
                                        // CONTENT_TRIM_BASE_URL prefix, while video opens
                                        // VideoOpenerActivity with CONTENT_TRIM_BASE_URL_Temp.
                                        // Both receive the lower-cased type and IsOnline set to
                                        // true.
                                        if (bannerPaths.getBannerType() != null && bannerPaths.getBannerType().equalsIgnoreCase("image")) {
                                            intent = new Intent(getActivity(), OpenMediaActivity.class);
                                            intent.putExtra("OnLinePath", ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + bannerPaths.getPath());
                                            intent.putExtra("Type", bannerPaths.getBannerType().toLowerCase());
                                            intent.putExtra("IsOnline", true);
                                        } else if (bannerPaths.getBannerType() != null && bannerPaths.getBannerType().equalsIgnoreCase("video")) {
                                            intent = new Intent(getActivity(), VideoOpenerActivity.class);
                                            intent.putExtra("OnLinePath", ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL_Temp + bannerPaths.getPath());
                                            intent.putExtra("Type", bannerPaths.getBannerType().toLowerCase());
                                            intent.putExtra("IsOnline", true);
                                        } else if (bannerPaths.getBannerType() != null && bannerPaths.getBannerType().equalsIgnoreCase("externalLink")) {
                                            // External links are opened with ACTION_VIEW on the
                                            // raw path, so the system picks an app that can handle
                                            // the URI.
                                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerPaths.getPath()));
                                        } else {
                                            // Text, unknown and null types do nothing on slide
                                            // click. Text banners open through the overlay tap
                                            // instead.
                                            return;
                                        }


                                        startActivity(intent);

                                    }
                                });
                            } else {
                                // An empty banner list hides the area just as a failure does.
                                bannerLinear.setVisibility(View.GONE);
                                drop_banner.setVisibility(View.GONE);
                                show_btn.setVisibility(View.GONE);
                            }
                        } else {
                            // Non-200 responses hide the banner without a toast.
                            bannerLinear.setVisibility(View.GONE);
                            drop_banner.setVisibility(View.GONE);
                            show_btn.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while building slides, such as a null banner type on a
                        // text check, hides the whole banner.
                        bannerLinear.setVisibility(View.GONE);
                        drop_banner.setVisibility(View.GONE);
                        show_btn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A network failure hides the banner silently.
                    bannerLinear.setVisibility(View.GONE);
                    drop_banner.setVisibility(View.GONE);
                    show_btn.setVisibility(View.GONE);

                }
            });
        } catch (Exception e) {
            // Reached when the request cannot be enqueued, for example if the service was never
            // created in onCreate.
            bannerLinear.setVisibility(View.GONE);
            drop_banner.setVisibility(View.GONE);
            show_btn.setVisibility(View.GONE);
        }
    }
}
