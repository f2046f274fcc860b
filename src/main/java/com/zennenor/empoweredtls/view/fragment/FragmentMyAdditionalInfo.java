/*
 * Shows the user's extra profile data: a two-column grid of the configured profile fields that
 * have a value, plus currency and time zone spinners filled from JSON assets bundled with the app.
 * onCreateView binds the views, takes the settings list and the profile from the hosting
 * ActivityMyProfile, and then calls setUserView. setUserView loads and parses both assets, fills
 * the name lists, preselects the profile's current currency and time zone, and then calls
 * setProfileValueList to build the grid. The host activity must be an ActivityMyProfile whose
 * settings list and profile are ready before this view is created.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterProfileFields;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tatamotors.learningbud.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The data is read from the host activity only when the view is created; nothing is saved to or
 * restored from savedInstanceState.
 */
public class FragmentMyAdditionalInfo extends Fragment {
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    View rootView;
    /**
     * Display names of the parsed time zones, in asset order. A name's index here is its position
     * in the time zone spinner, and setUserView relies on this when it preselects the profile's
     * value.
     */
    ArrayList timeZoneNameList = new ArrayList();
    /**
     * Display names of the parsed currencies, in asset order. Each index matches the currency
     * spinner position in the same way.
     */
    ArrayList currencyNameList = new ArrayList();

    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;

    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;

    /**
     * modelSettingsList comes from the host activity and says which profile columns are configured
     * and what label each one gets. timeZoneList and currencyList hold the parsed asset entries as
     * raw lists.
     */
    private List modelSettingsList, timeZoneList, currencyList;
    /**
     * Set from the host activity in onCreateView. setUserView and setProfileValueList both read
     * it, so it must be set before either one runs.
     */
    private ModelProfile modelProfile;

    /**
     * Cleared and refilled by each call of setProfileValueList.
     */
    List modelProfileValuesList = new ArrayList();

    /**
     * Builds one label/value pair for each settings entry that is configured, names a known column
     * and has a non-null, non-empty profile value, keeping the order of modelSettingsList. It then
     * shows the pairs in the grid. Example: Area configured with label "Region", Group configured
     * but with an empty profile value, and ConfigurationColumn3 not configured give one item
     * ("Region", area value). modelSettingsList and modelProfile must be non-null.
     */
    private void setProfileValueList() {
        modelProfileValuesList.clear();
        for (Iterator iterator = modelSettingsList.iterator(); iterator.hasNext(); ) {
            ModelSettings modelSettings = (ModelSettings) iterator.next();
            // Entries that are not marked configured are skipped, whatever the profile holds for
            // that column.
            if (modelSettings.isConfigured()) {
                ModelProfileValues modelProfileValues = null;
                // Maps the stored column name to the matching profile getter. The label shown is
                // the entry's changed column name, not the stored one. A switch on a String throws
                // NullPointerException if getConfiguredColumnName returns null.
                switch (modelSettings.getConfiguredColumnName()) {
                    case "ConfigurationColumn1":
                        if (modelProfile.getConfigurationColumn1() != null && modelProfile.getConfigurationColumn1().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn1());
                        } else {
                            // A continue inside the switch moves on to the next settings entry, so
                            // a null or empty value adds nothing to the list.
                            continue;
                        }
                        // A break only leaves the switch, so control reaches the add below with
                        // the pair just built.
                        break;
                    case "ConfigurationColumn2":
                        if (modelProfile.getConfigurationColumn2() != null && modelProfile.getConfigurationColumn2().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn2());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn3":
                        if (modelProfile.getConfigurationColumn3() != null && modelProfile.getConfigurationColumn3().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn3());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn4":
                        if (modelProfile.getConfigurationColumn4() != null && modelProfile.getConfigurationColumn4().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn4());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn5":
                        if (modelProfile.getConfigurationColumn5() != null && modelProfile.getConfigurationColumn5().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn5());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn6":
                        if (modelProfile.getConfigurationColumn6() != null && modelProfile.getConfigurationColumn6().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn6());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn7":
                        if (modelProfile.getConfigurationColumn7() != null && modelProfile.getConfigurationColumn7().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn7());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn8":
                        if (modelProfile.getConfigurationColumn8() != null && modelProfile.getConfigurationColumn8().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn8());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn9":
                        if (modelProfile.getConfigurationColumn9() != null && modelProfile.getConfigurationColumn9().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn9());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn10":
                        if (modelProfile.getConfigurationColumn10() != null && modelProfile.getConfigurationColumn10().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn10());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn11":
                        if (modelProfile.getConfigurationColumn11() != null && modelProfile.getConfigurationColumn11().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn11());
                        } else {
                            continue;
                        }
                        break;
                    case "ConfigurationColumn12":
                        if (modelProfile.getConfigurationColumn12() != null && modelProfile.getConfigurationColumn12().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn12());
                        } else {
                            continue;
                        }
                        break;
                    case "Area":
                        if (modelProfile.getArea() != null && modelProfile.getArea().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getArea());
                        } else {
                            continue;
                        }
                        break;
                    case "Location":
                        if (modelProfile.getLocation() != null && modelProfile.getLocation().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getLocation());
                        } else {
                            continue;
                        }
                        break;
                    case "Business":
                        if (modelProfile.getBusiness() != null && modelProfile.getBusiness().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getBusiness());
                        } else {
                            continue;
                        }
                        break;
                    case "Group":
                        if (modelProfile.getGroup() != null && modelProfile.getGroup().length() > 0) {
                            modelProfileValues = new ModelProfileValues(modelSettings.getChangedColumnName(), modelProfile.getGroup());
                        } else {
                            continue;
                        }
                        break;
                    // Unknown column names are skipped as well, so modelProfileValues is never
                    // null when the add below is reached.
                    default:
                        continue;
                }
                modelProfileValuesList.add(modelProfileValues);
            }
        }
        // Each call sets a new adapter and layout manager, replacing the earlier ones. The adapter
        // gets the same list object that the next call clears and refills.
        AdapterProfileFields adapterProfileFields = new AdapterProfileFields(getActivity(), modelProfileValuesList);
        mRecyclerProfileField.setAdapter(adapterProfileFields);
        // Two spans, vertical, not reversed: items fill a row from left to right and then wrap to
        // the next row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(mLayoutManager);
    }

    /**
     * Fills both spinners from the assets and preselects the profile's values. Any exception
     * during parsing or spinner setup is printed and swallowed, which leaves the spinners set up
     * only as far as the code got. The field grid is built after the try in every case.
     */
    private void setUserView() {
        // Either loader returns null if its asset can't be read. Gson then gives a null list, the
        // loop below throws, and the catch absorbs it.
        String jsonTimeZone = loadTimeZoneJSON();
        String jsonCurrency = loadCurrencyJSON();
        try {
            // Capture the generic list type for Gson
            TypeToken timeZoneToken = new TypeToken<List<ModelTimeZone>>() {
            };
            Type timeZoneType = timeZoneToken.getType();
            // Gson builds a list of ModelTimeZone objects. Malformed JSON throws a
            // JsonSyntaxException, which the catch below handles.
            timeZoneList = new Gson().fromJson(jsonTimeZone, timeZoneType);


            // Capture the generic list type for Gson
            TypeToken currencyToken = new TypeToken<List<ModelCurrency>>() {
            };
            Type currencyType = currencyToken.getType();
            currencyList = new Gson().fromJson(jsonCurrency, currencyType);

            // Clearing first stops the name lists from growing when the view of the same fragment
            // instance is created again.
            timeZoneNameList.clear();
            currencyNameList.clear();
            // Names are added in asset order, so spinner positions match list indexes.
            for (ModelTimeZone modelTimeZone : ((List<ModelTimeZone>) timeZoneList)) {
                timeZoneNameList.add(modelTimeZone.getName());
            }

            for (ModelCurrency modelCurrency : (List<ModelCurrency>) currencyList) {
                currencyNameList.add(modelCurrency.getName());
            }

            ArrayAdapter timeZoneAdapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_dropdown_item_1line, timeZoneNameList);
            mSpinnerTimeZone.setAdapter(timeZoneAdapter);

            ArrayAdapter currencyAdapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_dropdown_item_1line, currencyNameList);
            mSpinnerCurrency.setAdapter(currencyAdapter);

            // The stored currency is matched against the display names with equals. If there is no
            // match, the first entry is selected. Example: names [Euro, Rupee, Yen] with a stored
            // value of Rupee select position 1.
            if (currencyNameList.contains(modelProfile.getCurrency())) {
                mSpinnerCurrency.setSelection(currencyNameList.indexOf(modelProfile.getCurrency()));
            } else {
                mSpinnerCurrency.setSelection(0);
            }


            // The time zone uses the same rule: an exact name match selects its index, and
            // anything else falls back to position 0.
            if (timeZoneNameList.contains(modelProfile.getTimeZone())) {
                mSpinnerTimeZone.setSelection(timeZoneNameList.indexOf(modelProfile.getTimeZone()));
            } else {
                mSpinnerTimeZone.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Called outside the try so the profile fields still appear even when asset parsing or
        // spinner setup fails.
        setProfileValueList();


    }


    /**
     * Reads the whole currencies.json asset into a UTF-8 string, or returns null if opening or
     * reading throws IOException. The buffer is sized from available() and filled by a single read
     * call.
     */
    public String loadCurrencyJSON() {
        String json;
        try {
            // Needs the fragment to be attached, because getActivity() supplies the asset manager
            // and is null for a detached fragment.
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {

            ex.printStackTrace();

            // Returning null lets setUserView continue; its catch then absorbs the failed parse.
            return null;

        }

        return json;

    }


    /**
     * Works like loadCurrencyJSON, but reads timezones.json and returns null on IOException in the
     * same way.
     */
    public String loadTimeZoneJSON() {

        String json;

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

    /**
     * Public no-argument constructor, which the fragment framework needs when it recreates the
     * fragment.
     */
    public FragmentMyAdditionalInfo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_my_additional_info, container, false);
        // The binding has to happen before setUserView, which uses the recycler and both spinners.
        ButterKnife.bind(this, rootView);
        Toast.makeText(getActivity(), "Adededefbisdv", Toast.LENGTH_SHORT).show();
        // The cast throws ClassCastException under any other host activity. Both values are read
        // again each time the view is created.
        modelSettingsList = (((ActivityMyProfile) getActivity()).getModelSettingsList());
        modelProfile = (((ActivityMyProfile) getActivity()).getModelProfile());
        setUserView();
        return rootView;
    }
}
