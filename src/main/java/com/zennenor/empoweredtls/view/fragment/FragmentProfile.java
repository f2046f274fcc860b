/*
 * Shows the signed-in user's profile: role, mobile number, employee code, email, supervisor email,
 * business country, last login time and reward points. onCreateView binds the views, reads the
 * settings list from the host ActivityMyProfile and starts the profile request. It also wires two
 * tab labels that show or hide the basic-info scroll view, and hides the state row for three
 * organisation names. The profile callback fills the views and then starts the reward-points
 * request, so points load only after a non-null profile body. Exceptions and failures in both
 * callbacks are swallowed, which leaves the affected views unchanged.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfile extends Fragment
{
    View rootView;

    @BindView(R.id.lastLoginTime)
    AppCompatTextView lastLoginText;
    @BindView(R.id.rewardPoints)
    AppCompatTextView rewardPointsText;
    @BindView(R.id.emailIdProfile)
    AppCompatTextView mEmailId;
    @BindView(R.id.roleProfile)
    AppCompatTextView mUserRole;
    @BindView(R.id.mobileProfile)
    AppCompatTextView mMobileNumber;
    @BindView(R.id.mgr_email_id)
    AppCompatTextView supervisorEmail;
    @BindView(R.id.showBasicInfo)
    AppCompatTextView showBasicInfo;
    @BindView(R.id.showAdditionalInfo)
    AppCompatTextView showAdditionalInfo;
    @BindView(R.id.employeeCodeProfile)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.businesscountry)
    AppCompatTextView businessCountry;
    @BindView(R.id.layoutBasic)
    ScrollView layoutBasic;
    @BindView(R.id.state_layout)
    LinearLayout state_layout;

    /**
     * Assigned in getProfileDetails, and getRewardPointsUser reuses it; the reward request
     * therefore has to run after the profile request is set up.
     */
    public APIInterface userBaseAPIService;
    private ModelProfile modelProfile;
    private String access_token;
    private List modelSettingsList;

    ArrayList timeZoneNameList = new ArrayList();
    ArrayList currencyNameList = new ArrayList();
    List modelProfileValuesList = new ArrayList();
    public FragmentProfile()
    {
    }
    /**
     * Shows the body only when it is non-null and the status is exactly 200. String.valueOf prints
     * the body through toString, so an integer body of 120 appears as "120".
     */
    private void getRewardPointsUser() {
        try {
            userBaseAPIService.getRewardPointUser(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                String rewardPoints = String.valueOf(response.body());
                                rewardPointsText.setText(rewardPoints);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        } catch (
                Exception e) {
        }
    }
    /**
     * Creates the user client and then the auth header. If the session has no login response, the
     * exception is printed and access_token keeps its earlier value, which is null on the first
     * call.
     */
    public void getProfileDetails() {
        final ProgressDialog progressdialog = new ProgressDialog(getContext());
        progressdialog.setMessage(getContext().getResources().getString(R.string.please_wait));
        progressdialog.setCancelable(false);
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        userBaseAPIService.getUserDetails(access_token).enqueue(new Callback()
        {
            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    // A null body, as on a non-successful response, leaves every view untouched.
                    if (response.body() != null) {

                        progressdialog.dismiss();
                        modelProfile = (ModelProfile) response.body();
                        mUserRole.setText(String.valueOf(modelProfile.getRoleName()));
                        String mobileNumber = String.valueOf(modelProfile.getMobileNumber());
                        // Mobile number, user id and email pass through String.valueOf before
                        // DataSecurity decrypts them, so a null field becomes the text "null"
                        // first.
                        String decryptedMobileNumber = DataSecurity.DecryptServerResponce(mobileNumber);
                        mMobileNumber.setText(decryptedMobileNumber);

                        String userId = String.valueOf(modelProfile.getUserId());
                        String decryptedUserId = DataSecurity.DecryptServerResponce(userId);
                        mEmployeeCode.setText(decryptedUserId);

                        String emailId = String.valueOf(modelProfile.getEmailId());
                        String decryptedEmail = DataSecurity.DecryptServerResponce(emailId);
                        mEmailId.setText(decryptedEmail);

                        // Last login time comes from the session's user details rather than from
                        // this response.
                        lastLoginText.setText(SessionStore.modelUserDetails.getLastLoggedInTime());
                        // Label text, one space, then the value, for example the label followed by
                        // the business name.
                        String businessCountryString = getResources().getString(R.string.businesscountry) + " " + modelProfile.getBusiness();
                        businessCountry.setText(businessCountryString);

                        String supervisorEmailId = modelProfile.getReportsTo();
                        String decryptedSupervisorEmailId = DataSecurity.DecryptServerResponce(supervisorEmailId);
                        String supervisor = getResources().getString(R.string.supervisorEmail) + " " + decryptedSupervisorEmailId;
                        supervisorEmail.setText(supervisor);
                        // Chained here so the reward request uses the client and token set up
                        // above.
                        getRewardPointsUser();
                    }
                } catch (
                        Exception e) {
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {

            }
});
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        // The host must be ActivityMyProfile, or the cast throws ClassCastException.
        modelSettingsList = ((ActivityMyProfile)getActivity()).getModelSettingsList();

        getProfileDetails();


        // The basic tab takes the selected colour, turns the other label white and shows
        // layoutBasic; the additional tab reverses the colours and hides it.
        showBasicInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showBasicInfo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tabSelectedTextColorMyProfile));
                showAdditionalInfo.setTextColor(Color.WHITE);
                layoutBasic.setVisibility(View.VISIBLE);
            }
        });

        showAdditionalInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showBasicInfo.setTextColor(Color.WHITE);
                showAdditionalInfo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tabSelectedTextColorMyProfile));
                layoutBasic.setVisibility(View.GONE);
            }
        });

        // Runs the basic-tab listener so the screen opens with the basic tab selected.
        showBasicInfo.performClick();

        // ORG_NAME must be non-null. The comparison ignores case, so any casing of the three names
        // hides the state row.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                || SessionStore.ORG_NAME.equalsIgnoreCase("sales")
                || SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
            state_layout.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }
}
