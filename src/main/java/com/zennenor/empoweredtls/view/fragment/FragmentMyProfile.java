/*
 * Profile menu screen: cards that each open a profile sub-screen, and a QR code icon that opens a
 * dialog for the current profile. onCreateView binds the views, reads the user role and hides the
 * reward points card. It also wires the cards to onClick, takes the profile from the host
 * ActivityMyProfile and sets the host's action bar title. onClick maps the tapped card to a new
 * fragment and back-stack name, then swaps that fragment into the host's profileFragment
 * container.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.tatamotors.learningbud.R;

public class FragmentMyProfile extends Fragment implements View.OnClickListener {
    @BindView(R.id.cardAccountInformation)
    CardView cardAccountInformation;

    @BindView(R.id.cardChangePassword)
    CardView cardChangePassword;

    @BindView(R.id.cardJobResponsibilities)
    CardView cardJobResponsibilities;

    @BindView(R.id.cardJobGuide)
    CardView cardJobGuide;

    @BindView(R.id.cardKeyResultArea)
    CardView cardKeyResultArea;

    @BindView(R.id.rewardpoints)
    CardView cardrewardpoints;

    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;

    View rootView;
    /**
     * Stays empty if reading the session's role throws.
     */
    private String userRole = "";
    private ModelProfile modelProfile;

    public FragmentMyProfile() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_profile_new, container, false);
        ButterKnife.bind(this, rootView);

        try {
            // Reads the role from the static SessionStore.modelUserDetails and passes it through
            // DataSecurity.DecryptServerResponce. Any failure is printed and ignored.
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reward points card is hidden, so its listener below can't fire while it stays gone.
        cardrewardpoints.setVisibility(View.GONE);
        cardAccountInformation.setOnClickListener(this);
        cardChangePassword.setOnClickListener(this);
        cardJobResponsibilities.setOnClickListener(this);
        cardJobGuide.setOnClickListener(this);
        cardKeyResultArea.setOnClickListener(this);
        cardrewardpoints.setOnClickListener(this);
        // The host must be an ActivityMyProfile, and its actionbar field must already be set.
        modelProfile = ((ActivityMyProfile) getActivity()).getModelProfile();
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.profile));
        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR dialog gets the profile read above. Its window is sized to fill the
                // screen and given a transparent background, so only the dialog's own content
                // shows.
                Dialog dialog = new QRCodeDialog(getActivity(), modelProfile);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        return rootView;
    }

    /**
     * Builds a transaction that replaces the profileFragment container with the screen for the
     * tapped card. It adds the transaction to the back stack under a name such as
     * PROFILE_CHANGE_PASS, so Back returns here. An id that matches no case keeps the defaults and
     * opens a new FragmentMyProfile under the name PROFILE.
     */
    @Override
    public void onClick(View v) {
        String fragmentString = "PROFILE";

        FragmentManager mFragmentManager = getActivity()
                .getSupportFragmentManager();

        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();

        Fragment mFragment = new FragmentMyProfile();
        switch (v.getId()) {
            case R.id.cardAccountInformation:
                fragmentString = "PROFILE_ACCOUNT_INFO";
                mFragment = new FragmentProfile();
                break;

            case R.id.cardChangePassword:
                fragmentString = "PROFILE_CHANGE_PASS";
                mFragment = new FragmentChangePassword();
                break;

            case R.id.cardJobResponsibilities:
                fragmentString = "PROFILE_JOB_RESPONSIBILITIES";
                mFragment = new FragmentJobResponsibilities();
                break;

            case R.id.cardJobGuide:
                fragmentString = "PROFILE_JOB_AID";
                mFragment = new FragmentJobAid();
                break;

            case R.id.cardKeyResultArea:
                fragmentString = "PROFILE_KEY_RESULT";
                mFragment = new FragmentKeyResultAreas();
                break;
            case R.id.rewardpoints:
                fragmentString = "REWARD_POINTS";
                mFragment = new FragmentRewardPoints();
                break;
            default:
                break;
        }

        mFragmentTransaction.addToBackStack(fragmentString);
        // Animations only apply to operations added after this call
        mFragmentTransaction.setCustomAnimations(R.anim.tran_right_in, R.anim.tran_right_out);
        mFragmentTransaction.replace(R.id.profileFragment, mFragment);
        mFragmentTransaction.commit();
    }

}
