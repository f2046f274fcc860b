/*
 * Shows the user's notifications in a ListView. onCreate prepares the service, the authorization
 * header and a count from the arguments, and onCreateView binds the views. onActivityCreated runs
 * after both and queues one request with an empty keyword. The response fills
 * AdapterNotificationsList or reveals an empty-state label. Failures only hide the spinner and
 * show that label; they never close the screen.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterNotificationsList;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notification  screen
 */

public class FragmentNotification extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listNotifications)
    ListView mListNotifications;
    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;
    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;
    APIInterface notificationAPIService;
    List notificationList;
    /**
     * Read from the "notificationCount" argument, with 0 when the key is absent.
     */
    private int notificationCount = 0;
    private String access_token;

    View rootView;

    public FragmentNotification() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty keyword requests notifications without a search term. By this point both the
        // service from onCreate and the views from onCreateView exist.
        getNotification("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Steps run in order inside one try. Without arguments, getArguments returns null and the
        // count line throws after the service and token are already set. The exception is only
        // printed, and the count stays 0.
        try {
            notificationAPIService = ServiceClass.notificationUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            notificationCount = getArguments().getInt("notificationCount", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to load the notifications into the list
     */
    private void getNotification(String keyword) {
        // Shown before the request so the user sees loading until a callback hides it.
        progressBarNotification.setVisibility(View.VISIBLE);
        notificationAPIService.getNotification(access_token, 1, 100, keyword).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                List notification;
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    // On 200, a null body makes size throw. The catch below then only hides the
                    // spinner, and the empty label stays as it was.
                    if (response.code() == 200) {
                        notification = (List) response.body();
                        if (notification.size() > 0) {
                            // Keeps the same body in a field so the adapter and the fragment share
                            // one list.
                            notificationList = (List) response.body();
                            AdapterNotificationsList adapterNotificationsList = new AdapterNotificationsList(getActivity(), notificationList);
                            mListNotifications.setAdapter(adapterNotificationsList);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        mNoNotification.setVisibility(View.VISIBLE);
                    } else {
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A rendering error only hides the spinner, with no toast and no finish.
                    progressBarNotification.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure is shown as an empty list rather than an error.
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    mNoNotification.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
    }
}
