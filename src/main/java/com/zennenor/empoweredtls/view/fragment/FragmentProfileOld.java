/*
 * Shows the signed-in user's profile by chaining two Retrofit calls, user details and then user
 * settings, and only then filling the header views, the three spinners and a two-column grid of
 * configured fields. onCreateView builds the auth header from the session login response, binds
 * the views and starts the chain only when a connection is present. The callbacks write the shared
 * fields modelProfile and modelSettingsList, which setUserView and setProfileValueList then read,
 * so the settings call is issued only after the profile has arrived. Any failure or empty response
 * hides the progress bar and shows the no-data message, while two header taps switch between the
 * basic and additional panes.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterProfileFields;
import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfileOld extends Fragment {

    /**
     * Time zone display names parsed from timezones.json; setUserView clears and refills it in the
     * same order as timeZoneList, so a spinner position and a list index refer to the same entry.
     */
    ArrayList timeZoneNameList = new ArrayList();
    /**
     * Currency display names from currencies.json, kept in the same order as currencyList for the
     * same reason.
     */
    ArrayList currencyNameList = new ArrayList();
    /**
     * Retrofit service created in onCreateView; getProfileDetails and getSettings both depend on
     * it, so neither may run before onCreateView.
     */
    APIInterface userBaseAPIService;
    @BindView(R.id.profileImage)
    CircleImageView mProfileImage;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    @BindView(R.id.layoutAdditional)
    ScrollView mLayoutAdditional;
    @BindView(R.id.layoutBasic)
    ScrollView mLayoutBasic;
    @BindView(R.id.basicInfoLayout)
    RelativeLayout mBasicInfoLayout;
    @BindView(R.id.additionalInfoLayout)
    RelativeLayout mAdditionalInfoLayout;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;
    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;
    /**
     * Profile body from the user-details call; it stays null until that call succeeds, and the QR
     * dialog receives whatever value it holds at the moment of the tap.
     */
    private ModelProfile modelProfile;
    /**
     * Settings rows from getSettings; each row says whether a profile column is configured and
     * which label to show for it.
     */
    private List modelSettingsList;
    /**
     * Raw list of ModelTimeZone parsed by Gson in setUserView.
     */
    private List timeZoneList;
    /**
     * Raw list of ModelCurrency parsed by Gson in setUserView.
     */
    private List currencyList;
    View rootView;
    /**
     * Authorization value built as token type, a space, then the access token, so type "Bearer"
     * and token "xyz" give "Bearer xyz".
     */
    private String access_token;
    /**
     * Rows shown in the profile-fields grid, rebuilt from scratch on every setProfileValueList
     * call.
     */
    List modelProfileValuesList = new ArrayList();

    /**
     * Walks the settings in order, and for each configured row lets its configured column name
     * choose which profile getter to read. A row pairing the changed column name (the label) with
     * that value is added only when the value is non-null and non-empty; an unknown name leaves
     * modelProfileValues null, so nothing is added. For example, settings [configured "Area"
     * labelled "Zone", unconfigured "Business"] with area "North" yield the single row ("Zone",
     * "North").
     */
    private void setProfileValueList() {
        // Clearing first keeps rows from piling up if the profile is shown again.
        modelProfileValuesList.clear();
        for (int index = 0; index < modelSettingsList.size(); index++) {
            ModelSettings item = (ModelSettings) modelSettingsList.get(index);
            // Unconfigured rows are skipped whatever data the profile holds for them.
            if (item.isConfigured()) {
                ModelProfileValues modelProfileValues = null;
                // A switch on a String throws NullPointerException for a null column name; that
                // exception reaches setUserView's outer catch, which calls this method.
                switch (item.getConfiguredColumnName()) {
                    case "ConfigurationColumn1":
                        if (modelProfile.getConfigurationColumn1() != null && modelProfile.getConfigurationColumn1().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn1());
                        break;
                    case "ConfigurationColumn2":
                        if (modelProfile.getConfigurationColumn2() != null && modelProfile.getConfigurationColumn2().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn2());
                        break;
                    case "ConfigurationColumn3":
                        if (modelProfile.getConfigurationColumn3() != null && modelProfile.getConfigurationColumn3().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn3());
                        break;
                    case "ConfigurationColumn4":
                        if (modelProfile.getConfigurationColumn4() != null && modelProfile.getConfigurationColumn4().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn4());
                        break;
                    case "ConfigurationColumn5":
                        if (modelProfile.getConfigurationColumn5() != null && modelProfile.getConfigurationColumn5().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn5());
                        break;
                    case "ConfigurationColumn6":
                        if (modelProfile.getConfigurationColumn6() != null && modelProfile.getConfigurationColumn6().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn6());
                        break;
                    case "ConfigurationColumn7":
                        if (modelProfile.getConfigurationColumn7() != null && modelProfile.getConfigurationColumn7().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn7());
                        break;
                    case "ConfigurationColumn8":
                        if (modelProfile.getConfigurationColumn8() != null && modelProfile.getConfigurationColumn8().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn8());
                        break;
                    case "ConfigurationColumn9":
                        if (modelProfile.getConfigurationColumn9() != null && modelProfile.getConfigurationColumn9().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn9());
                        break;

                    case "ConfigurationColumn10":
                        if (modelProfile.getConfigurationColumn10() != null && modelProfile.getConfigurationColumn10().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn10());
                        break;
                    case "ConfigurationColumn11":
                        if (modelProfile.getConfigurationColumn11() != null&&modelProfile.getConfigurationColumn11().length()>0) {
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn11());
                        }
                        break;
                    case "ConfigurationColumn12":
                        if (modelProfile.getConfigurationColumn12() != null&&modelProfile.getConfigurationColumn12().length()>0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getConfigurationColumn12());
                        break;
                    case "Business":
                        if (modelProfile.getBusiness() != null && modelProfile.getBusiness().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getBusiness());
                        break;
                    case "Location":
                        if (modelProfile.getLocation() != null && modelProfile.getLocation().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getLocation());
                        break;
                    case "Area":
                        if (modelProfile.getArea() != null && modelProfile.getArea().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getArea());
                        break;
                    // Last case; without a break it simply falls out of the switch.
                    case "Group":
                        if (modelProfile.getGroup() != null && modelProfile.getGroup().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), modelProfile.getGroup());
                }
                if (modelProfileValues != null) {
                    modelProfileValuesList.add(modelProfileValues);
                }
            }
        }
        // Adapter and layout manager are replaced on each call; the grid is vertical with two
        // columns, so three rows fill two lines, two on the first line and one on the second.
        AdapterProfileFields adapter = new AdapterProfileFields(getActivity(), modelProfileValuesList);
        mRecyclerProfileField.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(gridLayoutManager);
    }

    /**
     * Fills the views from modelProfile and modelSettingsList, so both must already be set;
     * getSettings guarantees this by calling it only after both responses. If an exception
     * escapes, the outer catch only hides the progress bar, leaving both content panes hidden.
     */
    private void setUserView() {
        try {
            // String.valueOf turns a null name into the text "null" rather than throwing.
            mUserName.setText(String.valueOf(modelProfile.getUserName()));
            mUserRole.setText(String.valueOf(modelProfile.getUserRole()));
            // The mobile number arrives encrypted and is passed through DataSecurity before it is
            // shown.
            mMobileNumber.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(modelProfile.getUserId()));
            // The language spinner gets one fixed entry, English, which is selected further down.
            List<String> lables = new ArrayList<String>();

            lables.add("English");
            ArrayAdapter<String> langugeSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, lables);

            mSpinnerLanguage.setAdapter(langugeSpinnerAdapter);
            // Either loader returns null on IOException; Gson then returns null for null input,
            // and the following loop throws a NullPointerException that the inner catch absorbs,
            // so the time zone and currency spinners get no adapters.
            String timeZoneJsonData = loadTimeZoneJSON();
            String currencyJsonData = loadCurrencyJSON();
            try {
                // The anonymous TypeToken subclass keeps the generic type List<ModelTimeZone>, so
                // Gson builds typed elements instead of generic maps.
                Type type = new TypeToken<List<ModelTimeZone>>() {
                }.getType();
                timeZoneList = new Gson().fromJson(timeZoneJsonData, type);
                Type typeCurrency = new TypeToken<List<ModelCurrency>>() {
                }.getType();
                currencyList = new Gson().fromJson(currencyJsonData, typeCurrency);
                timeZoneNameList.clear();
                currencyNameList.clear();
                for (ModelTimeZone item : (List<ModelTimeZone>) timeZoneList) {
                    timeZoneNameList.add(item.getName());
                }

                for (ModelCurrency item : (List<ModelCurrency>) currencyList) {
                    currencyNameList.add(item.getName());
                }


                ArrayAdapter<String> timeZoneSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line,
                        timeZoneNameList
                );
                mSpinnerTimeZone.setAdapter(timeZoneSpinnerAdapter);

                ArrayAdapter<String> currencySpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line,
                        currencyNameList
                );
                mSpinnerCurrency.setAdapter(currencySpinnerAdapter);

                mSpinnerLanguage.setSelection(0);
                // The selection is matched by display name, and a profile value missing from the
                // list falls back to position 0; with names ["Euro", "Rupee"] and profile "Rupee",
                // position 1 is selected.
                if (currencyNameList.contains(modelProfile.getCurrency())) {
                    mSpinnerCurrency.setSelection(currencyNameList.indexOf(modelProfile.getCurrency()));
                } else {
                    mSpinnerCurrency.setSelection(0);
                }
                if (timeZoneNameList.contains(modelProfile.getTimeZone())) {
                    mSpinnerTimeZone.setSelection(timeZoneNameList.indexOf(modelProfile.getTimeZone()));
                } else {
                    mSpinnerTimeZone.setSelection(0);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached even when asset parsing failed, so the basic pane still appears with its
            // header fields filled.
            mProgressBar.setVisibility(View.GONE);
            mNoData.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.GONE);
            mLayoutBasic.setVisibility(View.VISIBLE);
            mLayoutAdditional.setVisibility(View.GONE);
            // The grid is filled last, after the basic pane is visible.
            setProfileValueList();
        } catch (Exception ex) {
            ex.printStackTrace();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * First call in the chain; Retrofit on Android delivers these callbacks on the main thread,
     * which lets them touch views directly. A non-null body is stored and starts getSettings,
     * while a failure or a null body ends the chain with the no-data message.
     */
    public void getProfileDetails() {
        userBaseAPIService.getUserDetails(access_token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    modelProfile = (ModelProfile) response.body();
                    getSettings();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void getSettings() {
        // Second call in the chain, sent with the fixed arguments 1 and 50; the same null-body and
        // failure handling applies.
        userBaseAPIService.getUserSetting(access_token, 1, 50).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    // The body is held as a raw List, and its elements are cast to ModelSettings
                    // in setProfileValueList.
                    modelSettingsList = (List) response.body();
                    setUserView();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Reads the whole currencies.json asset into a UTF-8 string, sizing the buffer from
     * available() and filling it with a single read; it returns null on IOException.
     */
    public String loadCurrencyJSON() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Same steps as loadCurrencyJSON, applied to the timezones.json asset.
     */
    public String loadTimeZoneJSON() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the bind on the next line must come before
        // any view field is used.
        rootView = inflater.inflate(R.layout.fragment_profile_old, container, false);
        ButterKnife.bind(this, rootView);
        // SessionStore.modelLoginResponse must already hold the login result, otherwise this line
        // throws.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Starting state: only the progress bar is visible until a response or the connectivity
        // check changes it.
        mLayoutAdditional.setVisibility(View.GONE);
        mLayoutBasic.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mNoInternet.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        // The two header taps act as tabs, each showing its own pane and hiding the other.
        mAdditionalInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutAdditional.setVisibility(View.VISIBLE);
                mLayoutBasic.setVisibility(View.GONE);
            }
        });

        mBasicInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutAdditional.setVisibility(View.GONE);
                mLayoutBasic.setVisibility(View.VISIBLE);
            }
        });


        // The network chain starts only when connected; otherwise the no-internet message is
        // shown, nothing is loaded, and this method makes no retry.
        if (Connectivity.isConnected(getActivity())) {
            getProfileDetails();
        } else {
            mProgressBar.setVisibility(View.GONE); // Progress Loader
            mNoInternet.setVisibility(View.VISIBLE); // No Internet
        }
        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current modelProfile; its window is stretched to full
                // screen with a transparent background before show().
                Dialog qrCodeDialog = new QRCodeDialog(getActivity(), modelProfile);
                qrCodeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                qrCodeDialog.show();
            }
        });
        return rootView;

    }
}
