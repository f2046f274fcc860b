/*
 * Shows a read-only profile screen: two disabled spinners for currency and time zone, filled from
 * the bundled JSON assets, and a two-column grid of configured profile fields. onCreateView takes
 * the profile and a settings list from the hosting TeamUserActivity, builds the spinners, then
 * calls getSettings if the device is connected, or shows a no-connection alert if not. When the
 * request returns a body, the server list replaces the activity's list; when it fails, the
 * activity's list is kept. In both cases setProfileValueList builds the grid. Offline, or with a
 * null body, the grid is never built and the progress bar stays visible.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterProfileFields;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tatamotors.learningbud.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAdditionInformation extends Fragment {

    /*
    UI Components
    * */
    View rootView;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;

    /*
    Backend Objects
    * */
    private List timeZoneList;
    /**
     * Holds the names in asset order, so a spinner position is also the index into timeZoneList.
     */
    ArrayList timeZoneNameList = new ArrayList();
    /**
     * Holds the names in asset order, so a spinner position is also the index into currencyList.
     */
    ArrayList currencyNameList = new ArrayList();
    private List currencyList;
    /**
     * Starts empty, then onCreateView points it at the activity's list; a server response replaces
     * the reference rather than copying into it.
     */
    List modelSettingsList = new ArrayList();
    /**
     * Rebuilt by setProfileValueList and handed to the grid adapter as this same list object.
     */
    List modelProfileValuesList = new ArrayList();
    /**
     * Taken from the hosting activity in onCreateView; setProfileValueList and the spinner
     * preselection read it.
     */
    private ModelProfile modelProfile;
    private APIInterface userBaseService;

    /**
     * Sent as the authorization value: the token type, a space, then the token, for example
     * "Bearer abc123".
     */
    private String access_token;

    /**
     * Walks the settings in order and, for each configured one, maps its configured column name to
     * the matching profile getter. If that value is non-empty, it adds a pair of (changed column
     * name, value). For example, a configured setting with column "Location" and changed name
     * "Site", on a profile whose location is "Plant A", adds ("Site", "Plant A"). A null column
     * name makes the string switch throw NullPointerException, which the callers in getSettings
     * catch and print.
     */
    private void setProfileValueList() {
        // Cleared first so that a second call does not append duplicate rows.
        modelProfileValuesList.clear();
        for (Object modelsetting : modelSettingsList
        ) {
            // Settings that are not configured never show in the grid, even if the profile has a
            // value for them.
            if (((ModelSettings) modelsetting).isConfigured()) {
                String configuredColumnName = ((ModelSettings) modelsetting).getConfiguredColumnName();
                // The match is exact and case-sensitive, so a column name not listed here adds
                // nothing.
                switch (configuredColumnName) {
                    case "ConfigurationColumn1": {
                        // Null or empty values are skipped, so the grid shows only filled fields;
                        // each case below repeats this check for its own getter.
                        if (modelProfile.getConfigurationColumn1() != null && modelProfile.getConfigurationColumn1().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn1()));
                        }
                        break;
                    }
                    case "ConfigurationColumn2": {
                        if (modelProfile.getConfigurationColumn2() != null && modelProfile.getConfigurationColumn2().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn2()));
                        }
                        break;
                    }
                    case "ConfigurationColumn3": {
                        if (modelProfile.getConfigurationColumn3() != null && modelProfile.getConfigurationColumn3().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn3()));
                        }
                        break;
                    }
                    case "ConfigurationColumn4": {
                        if (modelProfile.getConfigurationColumn4() != null && modelProfile.getConfigurationColumn4().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn4()));
                        }
                        break;
                    }
                    case "ConfigurationColumn5": {
                        if (modelProfile.getConfigurationColumn5() != null && modelProfile.getConfigurationColumn5().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn5()));
                        }
                        break;
                    }
                    case "ConfigurationColumn6": {
                        if (modelProfile.getConfigurationColumn6() != null && modelProfile.getConfigurationColumn6().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn6()));
                        }
                        break;
                    }
                    case "ConfigurationColumn7": {
                        if (modelProfile.getConfigurationColumn7() != null && modelProfile.getConfigurationColumn7().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn7()));
                        }
                        break;
                    }
                    case "ConfigurationColumn8": {
                        if (modelProfile.getConfigurationColumn8() != null && modelProfile.getConfigurationColumn8().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn8()));
                        }
                        break;
                    }
                    case "ConfigurationColumn9": {
                        if (modelProfile.getConfigurationColumn9() != null && modelProfile.getConfigurationColumn9().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn9()));
                        }
                        break;
                    }
                    case "ConfigurationColumn10": {
                        if (modelProfile.getConfigurationColumn10() != null && modelProfile.getConfigurationColumn10().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn10()));
                        }
                        break;
                    }
                    case "ConfigurationColumn11": {
                        if (modelProfile.getConfigurationColumn11() != null && modelProfile.getConfigurationColumn11().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn11()));
                        }
                        break;
                    }
                    case "ConfigurationColumn12": {
                        if (modelProfile.getConfigurationColumn12() != null && modelProfile.getConfigurationColumn12().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getConfigurationColumn12()));
                        }
                        break;
                    }
                    // The four named columns below follow the same rule as the numbered ones,
                    // keyed by their literal names.
                    case "Group": {
                        if (modelProfile.getGroup() != null && modelProfile.getGroup().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getGroup()));
                        }
                        break;
                    }
                    case "Location": {
                        if (modelProfile.getLocation() != null && modelProfile.getLocation().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getLocation()));
                        }
                        break;
                    }
                    case "Business": {
                        if (modelProfile.getBusiness() != null && modelProfile.getBusiness().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getBusiness()));
                        }
                        break;
                    }
                    case "Area": {
                        if (modelProfile.getArea() != null && modelProfile.getArea().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues(((ModelSettings) modelsetting).getChangedColumnName(), modelProfile.getArea()));
                        }
                        break;
                    }
                }
            }
        }
        // Hidden once the list is built, even when no field qualified and the grid is empty.
        mProgressBar.setVisibility(View.GONE);
        // A new adapter is created on every call, so a rebuild replaces whatever the grid showed
        // before.
        AdapterProfileFields adapterProfileFields = new AdapterProfileFields(getActivity(), modelProfileValuesList);
        mRecyclerProfileField.setAdapter(adapterProfileFields);
        // Two columns in a vertical grid, so items fill left to right: items 0 and 1 form the
        // first row, items 2 and 3 the second.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(layoutManager);
    }

    /**
     * Fetches the settings asynchronously with the fixed arguments 1 and 50 and the stored
     * authorization value. It needs userBaseService and access_token to be set, which onCreateView
     * does before it calls this method. Retrofit on Android delivers these callbacks on the main
     * thread, so they can touch the views.
     */
    public void getSettings() {
        Call<List<ModelSettings>> userSettingsCall = userBaseService.getUserSetting(access_token, 1, 50);
        userSettingsCall.enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                // A null body, such as on an unsuccessful HTTP status, does nothing at all: the
                // grid is not built and the progress bar keeps spinning.
                if (response.body() != null) {
                    // The server's list replaces the reference taken from the activity; the
                    // activity's own list is left unchanged.
                    modelSettingsList = response.body();
                    try {
                        // Exceptions from building the grid, such as a null column name, are
                        // caught and printed, so the callback never crashes the app.
                        setProfileValueList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                // The grid is built from the settings copied from the activity.
                try {
                    setProfileValueList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the whole currencies asset into one buffer sized by available() and decodes it. It
     * returns null if the asset cannot be opened or read.
     */
    public String loadCurrencyJSON() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The asset bytes are decoded as UTF-8.
            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            // A null result makes Gson return a null list. The name loop in onCreateView then
            // throws, and its catch skips the rest of the spinner setup.
            return null;
        }
        return json;
    }

    /**
     * Same as loadCurrencyJSON, but for the timezones asset. A null result here also leaves the
     * spinner setup unfinished.
     */
    public String loadTimeZoneJSON() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The order matters: views are bound first, then the service and token are prepared, then the
     * profile and settings are taken from the activity, the spinners are built, and finally
     * getSettings runs or the offline alert is shown.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_additional_info, container, false);
        // Must run before any m-prefixed view field is used, since the generated binding assigns
        // them.
        ButterKnife.bind(this, rootView);

        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Requires SessionStore.modelLoginResponse to be set by an earlier login; if it is null,
        // this line throws.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // The cast requires the host to be TeamUserActivity; any other host throws
        // ClassCastException here.
        modelProfile = ((TeamUserActivity) getActivity()).modelProfile;

        // Shares the activity's list reference; it is what onFailure builds the grid from when the
        // request fails.
        modelSettingsList = ((TeamUserActivity) getActivity()).modelSettingsList;

        String loadedTimeZone = loadTimeZoneJSON();
        String loadedCurrency = loadCurrencyJSON();

        // The spinners only display the profile's values and are never editable on this screen.
        mSpinnerCurrency.setEnabled(false);
        mSpinnerTimeZone.setEnabled(false);

        try {

            // A TypeToken carries the generic List<ModelTimeZone> type to Gson, which a plain
            // class literal cannot do.
            Type timeZoneType = new TypeToken<List<ModelTimeZone>>() {}.getType();
            timeZoneList = new Gson().fromJson(loadedTimeZone, timeZoneType);

            Type currencyType = new TypeToken<List<ModelCurrency>>() {}.getType();
            currencyList = new Gson().fromJson(loadedCurrency, currencyType);

            // Both name lists are fields that survive view recreation, so they are cleared to
            // avoid listing every name twice.
            timeZoneNameList.clear();
            currencyNameList.clear();
            for (ModelTimeZone modelTimeZone : ((List<ModelTimeZone>) timeZoneList)) {
                timeZoneNameList.add(modelTimeZone.getName());
            }

            for (ModelCurrency modelCurrency : ((List<ModelCurrency>) currencyList)) {
                currencyNameList.add(modelCurrency.getName());
            }

            ArrayAdapter timeZoneAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, timeZoneNameList);
            mSpinnerTimeZone.setAdapter(timeZoneAdapter);

            ArrayAdapter currencyAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, currencyNameList);
            mSpinnerCurrency.setAdapter(currencyAdapter);

            // Preselects by exact name. For example, if the profile's currency is at index 3 of
            // the name list, position 3 is chosen; a missing or null currency falls back to
            // position 0.
            if (currencyNameList.contains(modelProfile.getCurrency()))
                mSpinnerCurrency.setSelection(currencyNameList.indexOf(modelProfile.getCurrency()));
            else mSpinnerCurrency.setSelection(0);
            if (timeZoneNameList.contains(modelProfile.getTimeZone()))
                mSpinnerTimeZone.setSelection(timeZoneNameList.indexOf(modelProfile.getTimeZone()));
            else mSpinnerTimeZone.setSelection(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disabled again after the try block, so the spinners stay locked whichever path the block
        // took.
        mSpinnerTimeZone.setEnabled(false);
        mSpinnerCurrency.setEnabled(false);

        // Only the connected path ever leads to setProfileValueList; the offline path shows just
        // the alert.
        if (Connectivity.isConnected(getActivity())) {
            getSettings();
        } else {
            // Configures an error-style alert with only a positive OK button enabled.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // A wrap-content size and a transparent window background let the dialog's own layout
            // set its look.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both cancel routes are off, so only the OK button closes the dialog.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        return rootView;
    }
}
