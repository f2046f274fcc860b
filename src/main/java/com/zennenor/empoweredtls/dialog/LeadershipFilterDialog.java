/*
 * Lets a leaderboard user pick a filter attribute and a rank count, then passes both to a
 * registered listener. onCreate binds the views, builds the API client and the authorization
 * string from SessionStore, starts the settings request and wires the buttons. The request is
 * asynchronous, so the spinners get adapters only when a usable response arrives, and Go does
 * nothing until then. The attribute spinner and formedLeaderFilterList share one list and one
 * order, and the first entry is a synthetic placeholder.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterForSpinner;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leaderboard filter dialog. The user picks an attribute from the server's user settings and a
 * rank count, and both go to the registered Go listener.
 */
public class LeadershipFilterDialog extends Dialog {
    /**
     * Filled from the rankArray string resource once settings load. Until then its null value
     * tells Go that nothing is ready. Every entry must parse as an int.
     */
    private String[] rankArray;
    /**
     * Reset restores 10, but the Go handler never reads this field; it sends the count shown at
     * the spinner position instead.
     */
    private int rankValue = 10;
    @BindView(R.id.dialogLeaderClose)
    AppCompatImageView mDialogClose;
    @BindView(R.id.leaderattributesSpinner)
    Spinner leaderFilterAttributeSpinner;
    @BindView(R.id.rankSpinner)
    Spinner rankSpinner;
    @BindView(R.id.button_reset)
    Button btnReset;
    @BindView(R.id.button_go)
    Button btnGo;
    private OnGoClickListener onGoClickListener;
    LeaderBoardActivity leaderBoardActivity;
    /**
     * Raw list from the settings response. Go and the attribute spinner read
     * formedLeaderFilterList instead, which holds the placeholder followed by the accepted
     * entries.
     */
    private List modelSettingsList;
    private List formedLeaderFilterList;
    private ModelSettings modelSettingsFirst;
    public APIInterface userBaseAPIService;
    private String access_token;

    /**
     * The cast throws ClassCastException unless the dialog is built from a LeaderBoardActivity.
     * Both spinner adapters are later created from that activity.
     */
    public LeadershipFilterDialog(Context context) {
        super(context);
        leaderBoardActivity = (LeaderBoardActivity) context;
    }

    private void init() {
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads SessionStore.modelLoginResponse without a null check, so a login response must be
        // stored before the dialog is shown. The header value is the token type, a space, then the
        // access token.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

    }

    /**
     * Position 0 of the attribute spinner is the placeholder, so reset returns the attribute
     * choice to "no attribute".
     */
    private void resetFields() {
        leaderFilterAttributeSpinner.setSelection(0);
        rankSpinner.setSelection(0);
        rankValue = 10;
    }

    private void setListener() {
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFields();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String attribute;
                int rankvalue;

                // Until settings have loaded there is nothing to send.
                if (rankArray == null || formedLeaderFilterList == null) {
                    return;
                }
                // the listener receives the rank count shown at the selected position
                rankvalue = Integer.parseInt(rankArray[rankSpinner.getSelectedItemPosition()]);


                int attributePosition = leaderFilterAttributeSpinner.getSelectedItemPosition();
                // The spinner position indexes formedLeaderFilterList directly, so the list and
                // the adapter must keep the same order. Picking the placeholder sends the string "null", not a null
                // reference.
                ModelSettings modelSettings = (ModelSettings) formedLeaderFilterList.get(attributePosition);
                attribute = modelSettings.getConfiguredColumnName();


                if (onGoClickListener != null) {
                    onGoClickListener.goClickListener(attribute, rankvalue);
                }

                // Dismisses after notifying the listener, whether or not a listener is registered.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadership_dialog);
        ButterKnife.bind(this);
        init();
        getProfileData();
        setListener();
    }

    public void getProfileData() {
        try {

            // The call is enqueued, so this returns at once and the callbacks run later. The outer
            // catch only covers errors raised while building or enqueuing the call.
            // userBaseAPIService and access_token must already be set by init, as onCreate
            // arranges.
            userBaseAPIService.getUserSetting(access_token, 1, 50).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // An empty body or an exception while building the lists leaves both spinners
                    // without adapters, and the user is told nothing.
                    if (response.body() != null) {
                        // The body is used as a raw List, and each element is cast to
                        // ModelSettings when iterated. An element of another type throws inside
                        // the inner try, which leaves the spinners without adapters.
                        modelSettingsList = (List) response.body();
                        try {
                            formedLeaderFilterList = new ArrayList<>();
                            // The placeholder is built fresh on each response. AdapterSpinner
                            // shows it as "Select Attributes" in grey at position 0.
                            modelSettingsFirst = new ModelSettings();
                            modelSettingsFirst.setConfigured(true);
                            modelSettingsFirst.setFieldType("TYPEAHEAD");
                            modelSettingsFirst.setChangedColumnName("Select Attributes");
                            modelSettingsFirst.setConfiguredColumnName("null");
                            formedLeaderFilterList.add(modelSettingsFirst);

                            // only configured TYPEAHEAD attributes can be used as leaderboard filters
                            Iterator modelSettingsItr = modelSettingsList.iterator();
                            while (modelSettingsItr.hasNext()) {
                                ModelSettings modelSettings = (ModelSettings) modelSettingsItr.next();
                                // Entries whose field type is null are skipped before equals is
                                // called, so they cannot throw. For example, given a configured
                                // TYPEAHEAD entry, an unconfigured TYPEAHEAD entry and a
                                // configured entry of another type, only the first is kept, which
                                // gives a two-entry list with the placeholder.
                                if (modelSettings.isConfigured() && modelSettings.getFieldType() != null) {
                                    if (modelSettings.getFieldType().equals("TYPEAHEAD")) {
                                        formedLeaderFilterList.add(modelSettings);
                                    }
                                }
                            }
                            AdapterSpinner adapterSpinner = new AdapterSpinner(leaderBoardActivity, formedLeaderFilterList);
                            leaderFilterAttributeSpinner.setAdapter(adapterSpinner);

                            // rankArray is assigned only here, after formedLeaderFilterList was
                            // already built. Go checks both fields, so it stays a no-op until this
                            // line has run.
                            rankArray = getContext().getResources().getStringArray(R.array.rankArray);
                            AdapterForSpinner adapterForSpinner = new AdapterForSpinner(leaderBoardActivity, rankArray);
                            rankSpinner.setAdapter(adapterForSpinner);
                        } catch (Exception e) {
                            // a malformed settings list leaves the spinners unfilled
                        }


                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // On failure the user gets a toast, the spinners stay empty and Go keeps
                    // returning early.
                    Toast.makeText(getContext(), "Unable to load attributes", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerOnGoClickListener(OnGoClickListener onGoClickListener) {
        this.onGoClickListener = onGoClickListener;
    }

    public interface OnGoClickListener {
        void goClickListener(String attribute, int rankvalue);
    }

    /**
     * An inner adapter that shows each ModelSettings by its changed column name. Its list is the
     * same object as formedLeaderFilterList, so spinner position n is element n of that list,
     * which Go relies on.
     */
    public class AdapterSpinner extends BaseAdapter {
        List modelSettingsList;
        LayoutInflater inflater;

        public AdapterSpinner(Context context, List modelSettingsList) {
            this.modelSettingsList = modelSettingsList;
            inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelSettingsList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelSettingsList.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView;
            if (item == null) {
                // A recycled convertView is reused when given. The cast below requires the
                // inflated root to be a TextView.
                item = inflater.inflate(android.R.layout.simple_dropdown_item_1line,
                        parent, false);
            }
            TextView txtView = (TextView) item;
            // Grey marks the placeholder row and every other row is black. The colour is set on
            // each call because a recycled view may arrive with either colour.
            txtView.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
            txtView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            txtView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            ModelSettings modelSettings = (ModelSettings) modelSettingsList.get(position);
            txtView.setText(modelSettings.getChangedColumnName());
            return item;
        }
    }
}
