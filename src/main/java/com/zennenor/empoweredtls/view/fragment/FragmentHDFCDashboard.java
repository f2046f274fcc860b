/*
 * Shows a dashboard screen with a time-of-day greeting, the signed-in user's name, up to five top
 * leaderboard entries fetched from the server, and four cards that each open another screen.
 * onCreate prepares the API client, the authorization header and the decrypted user role from the
 * session. onCreateView inflates the layout and binds the annotated view fields, which
 * onActivityCreated then uses to hide the catalogue card for some roles, set the greeting, start
 * the leaderboard request and attach click listeners. The request callback switches between the
 * progress bar, the list and the empty-state text, and onResume refreshes the user name.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterHDFCLeaderboard;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityAlternativeLearningPath;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivityLearningPath;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHDFCDashboard extends Fragment {
    @BindView(R.id.textDayWishes)
    AppCompatTextView textDayWishing;

    @BindView(R.id.textUserNAme)
    AppCompatTextView textUserName;

    @BindView(R.id.recyclerHDFCLeaderboard)
    RecyclerView recyclerLeaderboard;

    View rootView;

    @BindView(R.id.progressbarLeaderboard)
    ProgressBar progressBar;

    @BindView(R.id.textNoLeaderboardData)
    AppCompatTextView textNoLeaderboardData;

    @BindView(R.id.cardLearningPath)
    CardView cardLearningPath;

    @BindView(R.id.cardAlternativeLearning)
    CardView cardAlternativeLearning;

    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;

    @BindView(R.id.cardCatelogue)
    CardView cardCatalogue;

    /**
     * Created in onCreate; if creation throws it stays null and onActivityCreated skips the
     * leaderboard request.
     */
    APIInterface userBaseAPIService;
    /**
     * Token type, a space, then the access token: for example "Bearer" and "abc" give "Bearer
     * abc". Stays empty if the session data is missing.
     */
    private String access_token = "";
    private String userName = "";

    private AdapterHDFCLeaderboard leaderboardAdapter;
    /**
     * Full ranked list from the latest non-empty response; only its first entries are passed to
     * the adapter.
     */
    private List leaderBoardList;

    /**
     * Decrypted role from the session; null if onCreate failed, and then neither role check in
     * onActivityCreated matches, so the catalogue card stays visible.
     */
    private String userRole;

    /**
     * Asks the server for the top 10 ranks with an empty column name and house code, and shows the
     * progress bar until the callback hides it.
     */
    private void getLeaderboardList() {
        progressBar.setVisibility(View.VISIBLE);
        ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
        modelLeaderBoardRequest.setRanks(10);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode("");

        Call<List<ModelLeaderBoard>> call = userBaseAPIService.getTopRanks(access_token, modelLeaderBoardRequest);
        call.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    // Retrofit gives a null body for an unsuccessful HTTP status, which is treated
                    // like a server error.
                    if (response.body() != null) {
                        List topLeaders = new ArrayList();
                        progressBar.setVisibility(View.GONE);
                        // An empty list hides the list and shows the no-data text. The progress
                        // bar is hidden in both cases.
                        if (response.body().size() > 0) {
                            textNoLeaderboardData.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.VISIBLE);
                            leaderBoardList = response.body();
                            // Show at most the top five leaders
                            int i = 0;
                            // The check runs before each add, so sizes 0 through 4 allow one more
                            // entry, giving at most five; with three leaders i reaches 3 first and
                            // all three are shown.
                            while(topLeaders.size() <= 4 && i < leaderBoardList.size()) {
                                topLeaders.add(leaderBoardList.get(i));
                                i++;
                            }

                            // A new layout manager and adapter are set on every successful
                            // response instead of updating an existing adapter.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerLeaderboard.setLayoutManager(linearLayoutManager);
                            leaderboardAdapter = new AdapterHDFCLeaderboard(getActivity(), topLeaders);
                            recyclerLeaderboard.setAdapter(leaderboardAdapter);
                        } else {
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Hides the list and shows the no-data text so the screen does not keep a
                        // stale list or a spinning progress bar.
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // Network or conversion failures end up here and get the same error view as a null
                // body. Exceptions raised here are ignored.
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    recyclerLeaderboard.setVisibility(View.GONE);
                    textNoLeaderboardData.setVisibility(View.VISIBLE);
                } catch (Exception exception) {
                }
            }
        });
    }

    private void launchAlternativeLearning() {
        Intent intent = new Intent(getActivity(), ActivityAlternativeLearningPath.class);
        startActivity(intent);
    }

    private void setActionListeners() {
        cardLearningPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityLearningPath.class);
                startActivity(intent);
            }
        });

        cardAlternativeLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAlternativeLearning();
            }
        });

        cardCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityCategorization.class);
                startActivity(intent);
            }
        });

        cardOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * HOUR_OF_DAY runs from 0 to 23, so exactly one branch matches: 0–11 morning, 12–15 noon,
     * 16–23 evening; for example 15 gives noon and 16 gives evening.
     */
    private void setDayWishingMessage() {
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (time >= 0 && time < 12) {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_morning));
        } else if (time >= 12 && time < 16) {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_noon));
        } else if (time >= 16 && time < 24) {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_eve));
        }
    }

    /**
     * Runs after onCreateView, so the bound view fields are already set here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Role match ignores case, so "au" or "Sou" also hide the catalogue card.
        if ("AU".equalsIgnoreCase(userRole) || "SOU".equalsIgnoreCase(userRole)) {
            cardCatalogue.setVisibility(View.GONE);
        }
        setDayWishingMessage();
        if (userBaseAPIService != null) {
            getLeaderboardList();
        }
        setActionListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any step throws, the remaining fields keep their initial values and the error is
        // logged.
        try {
            // The client is assigned first, so it survives even if the session reads below throw.
            userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // Throws if the login response is null; access_token then stays empty and userRole
            // stays null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached by the fragment manager,
        // not here.
        rootView = inflater.inflate(R.layout.fragment_hdfc_dashboard, container, false);
        // Must run before any lifecycle method reads the annotated fields, or they stay null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        textUserName.setText(SessionStore.modelUserDetails.getUserName());
    }
}
