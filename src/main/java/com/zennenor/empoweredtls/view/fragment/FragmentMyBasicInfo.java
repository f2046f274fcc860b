/*
 * Shows the user's basic profile details: role, user id, mobile number and email, plus a language
 * spinner. onCreateView binds the views, takes the profile from the hosting ActivityMyProfile and
 * calls setUserView to fill them.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;

public class FragmentMyBasicInfo extends Fragment {
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;

    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;

    @BindView(R.id.emailId)
    AppCompatTextView mEmailId;

    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;

    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;

    View rootView;
    private ModelProfile modelProfile;

    /**
     * The mobile number and email are passed through DataSecurity.DecryptServerResponce before
     * they are shown, while the role and id are shown as stored. If any step throws, the fields
     * after it stay unset, but the language spinner is still set up after the catch.
     */
    private void setUserView() {
        try {
            mUserRole.setText(String.valueOf(modelProfile.getUserRole()));
            mMobileNumber.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(modelProfile.getUserId()));
            mEmailId.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getEmailId())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The language spinner offers English as its only entry.
        final ArrayList list = new ArrayList();
        list.add("English");
        ArrayAdapter mAdapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_dropdown_item_1line, list);
        mSpinnerLanguage.setAdapter(mAdapter);
    }

    public FragmentMyBasicInfo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_my_basic_info, container, false);
        ButterKnife.bind(this, rootView);

        // The host must be an ActivityMyProfile. The profile is read here, before setUserView uses
        // it.
        modelProfile = (((ActivityMyProfile) getActivity()).getModelProfile());
        setUserView();
        return rootView;
    }
}
