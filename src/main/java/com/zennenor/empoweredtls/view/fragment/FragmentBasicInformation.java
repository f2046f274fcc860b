/*
 * Shows a read-only profile screen built from the profile held by the hosting TeamUserActivity.
 * onCreateView inflates the layout, binds the views, copies the activity's modelProfile into a
 * field and then calls setUpView, which needs both the bound views and that field to be set first.
 * Email and mobile number are decrypted before display. A missing value turns its card gray and
 * leaves its text as inflated. The progress bar is hidden once filling ends.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.tatamotors.learningbud.R;

public class FragmentBasicInformation extends Fragment {

    @BindView(R.id.userID)
    AppCompatTextView mUserID;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.userName)
    AppCompatTextView mUserName;

    @BindView(R.id.userEmail)
    AppCompatTextView mUserEmail;

    @BindView(R.id.mobileNumber)
    AppCompatTextView mMobileNumber;

    @BindView(R.id.cardUserName)
    CardView mCardUserName;

    @BindView(R.id.cardUserID)
    CardView mCardUserID;

    @BindView(R.id.cardEmail)
    CardView mCardEmail;

    @BindView(R.id.cardNumber)
    CardView mCardNumber;

    View rootView;

    /**
     * Filled from the "UserRole" fragment argument and shown in the user ID text view, not taken
     * from the profile; it stays empty if the argument is absent.
     */
    private String UserRole = "";
    private ModelProfile modelProfile;

    public FragmentBasicInformation() {
        // Required empty public constructor
    }

    private void setUpView() {
        try {
            // If the fragment has no arguments, the exception lands in the catch below. The email
            // and mobile cards are then left untouched, and the user ID shows the empty initial
            // role.
            UserRole = getArguments().getString("UserRole");


            // Null and zero-length count alike as missing. An exception while decrypting the email
            // also skips the mobile-number block, because both share this try.
            if (modelProfile.getEmailId() == null || modelProfile.getEmailId().length() == 0) {
                mCardEmail.setCardBackgroundColor(Color.GRAY);
            } else {
                mCardEmail.setCardBackgroundColor(Color.WHITE);

                mUserEmail.setText(DataSecurity.DecryptServerResponce(modelProfile.getEmailId()));

            }

            if (modelProfile.getMobileNumber() == null || modelProfile.getMobileNumber().length() == 0) {
                mCardNumber.setCardBackgroundColor(Color.GRAY);
            } else {
                mCardNumber.setCardBackgroundColor(Color.WHITE);

                mMobileNumber.setText(DataSecurity.DecryptServerResponce(modelProfile.getMobileNumber()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run outside the try, so the name, role and hidden progress bar are applied even
        // when decryption fails.
        mUserName.setText(modelProfile.getUserName());
        mUserID.setText(UserRole);
        mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, rootView);
        // The cast requires the host to be a TeamUserActivity; any other host throws
        // ClassCastException before the view is returned.
        modelProfile = ((TeamUserActivity) getActivity()).modelProfile;
        setUpView();
        return rootView;
    }
}
