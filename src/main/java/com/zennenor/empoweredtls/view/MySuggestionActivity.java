/*
 * Shows the signed-in user's suggestions in a list fetched from the user API, with a search box, a
 * page-size picker and a button that opens AddSuggestionActivity. onCreate binds the views, fills
 * the spinner from a string array, and builds the authorization string and the Retrofit service.
 * It then either requests the list or, when offline, shows a one-button alert. The search button
 * and the spinner both change the shared searchText and PAGE_SIZE fields and then call
 * getSuggestionList, which sends one request with those values and rebuilds the list in its
 * main-thread callback.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterMySuggestion;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySuggestionActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleMySuggestion)
    RecyclerView mRecycleMySuggestion;
    @BindView(R.id.noSuggestion)
    AppCompatTextView mNoSuggestion;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.suggestionEditText)
    AppCompatEditText mSuggestionEditText;
    @BindView(R.id.searchImage)
    AppCompatImageView mSearchImage;
    @BindView(R.id.entrySpinner)
    AppCompatSpinner mEntrySpinner;
    @BindView(R.id.entryImage)
    AppCompatImageView mEntryImage;
    @BindView(R.id.entryCount)
    AppCompatTextView mEntryCount;
    @BindView(R.id.action_filter)
    AppCompatImageView mAddNewSuggestion;

    /**
     * Built once in onCreate and reused by every request.
     */
    APIInterface gadgetBaseAPIService;
    /**
     * Authorization value: the token type and the access token joined by one space.
     */
    String access_token;
    /**
     * PAGE_INDEX is set back to 1 before every request; PAGE_SIZE starts at 10, follows the
     * spinner, and returns to 10 on search.
     */
    private int PAGE_INDEX = 1, PAGE_SIZE = 10;
    AdapterMySuggestion mAdapterMySuggestion;
    /**
     * Raw-typed list holding the last non-null response body, which is handed straight to the
     * adapter.
     */
    private List modelMySuggestionList;
    /**
     * An empty string means no filter; it is sent as it is with every request.
     */
    private String searchText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggestion);
        ButterKnife.bind(this);

        // When the static switch is on, FLAG_SECURE blocks screenshots and screen recording of
        // this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Keeps the keyboard from opening on its own, even though the screen has an edit text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The array entries double as page sizes: the spinner listener parses the selected one
        // with Integer.parseInt, so each entry must be a plain integer string.
        String[] items = getResources().getStringArray(R.array.suggestion_array);
        ArrayAdapter<CharSequence> codeAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, items);
        codeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mEntrySpinner.setAdapter(codeAdapter);

        if (actionBar != null) {

            // The try guards only the action bar setup; an exception there leaves the toolbar
            // without the back arrow.
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);

                //to set the back arrow on the toolbar
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

            } catch (Exception ex) {

            }
        }

        // SessionStore.modelLoginResponse must be set before this screen opens; with token type
        // Bearer and token abc the value is "Bearer abc".
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);


        // Offline, no request is made and the list stays empty; the listeners below are still
        // registered, so a later search or page-size change tries the request again.
        if (Connectivity.isConnected(this)) {


            getSuggestionList();

        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });

            customAlertDialog.show();
        }

        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a query of only spaces counts as empty and shows the toast
                // instead of sending a request.
                String searchString = mSuggestionEditText.getText().toString().trim();
                if (!searchString.isEmpty()) {
                    searchText = searchString;
                    // A search always asks for 10 items from page 1; the spinner and mEntryCount
                    // are not changed here.
                    PAGE_SIZE = 10;
                    getSuggestionList();
                } else {
                    Toast.makeText(MySuggestionActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEntryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image is a second trigger that opens the spinner's dropdown.
                mEntrySpinner.performClick();
            }
        });


        mEntrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position >= 0) {
                    String pageSize = adapterView.getItemAtPosition(position).toString();

                    int paginationSize = Integer.parseInt(pageSize);
                    // The spinner reports its first selection once the adapter is set, so this
                    // check skips the request when the value equals the current size: choosing
                    // "10" while PAGE_SIZE is 10 does nothing, while "20" sets it to 20 and
                    // reloads.
                    if (PAGE_SIZE != paginationSize) {
                        PAGE_SIZE = paginationSize;
                        // Changing the page size drops any search text, so the reload lists all
                        // suggestions.
                        searchText = "";

                        mEntryCount.setText(pageSize);
                        getSuggestionList();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        mAddNewSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen; this list is not reloaded on return, because loading
                // happens only from onCreate and the two listeners.
                startActivity(new Intent(MySuggestionActivity.this, AddSuggestionActivity.class));
            }
        });
    }

    /**
     * Always loads page 1 and replaces the whole list. The progress bar is hidden when a
     * response arrives or the request fails.
     */
    private void getSuggestionList() {
        mProgressBar.setVisibility(View.VISIBLE);
        PAGE_INDEX = 1;
        // Arguments go in the order token, page, size, search text; the call runs asynchronously.
        Call<List<ModelMySuggestion>> call = gadgetBaseAPIService.getMySuggestion(access_token, PAGE_INDEX, PAGE_SIZE, searchText);
        call.enqueue(new Callback<List<ModelMySuggestion>>() {
            @Override
            public void onResponse(Call<List<ModelMySuggestion>> call, Response<List<ModelMySuggestion>> response) {

                mProgressBar.setVisibility(View.GONE);
                try {
                    // Three outcomes are handled: a body, which may be an empty list; HTTP 204
                    // with no body; and any other bodiless response, which closes the screen.
                    if (response.body() != null) {
                        modelMySuggestionList = response.body();

                        // A new layout manager and adapter are created on every response, so the
                        // list shows only the latest page, starting from the top.
                        if (modelMySuggestionList.size() > 0) {
                            mNoSuggestion.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MySuggestionActivity.this);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            mRecycleMySuggestion.setLayoutManager(linearLayoutManager);

                            mAdapterMySuggestion = new AdapterMySuggestion(modelMySuggestionList, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(mAdapterMySuggestion);

                            mAdapterMySuggestion.setMyClickListener(new AdapterMySuggestion.myClickListener() {
                                @Override
                                public void myItemClick(ModelMySuggestion mySuggestion, int i) {
                                    // Tapping a row only shows its area of business and its status
                                    // in a toast.
                                    Toast.makeText(MySuggestionActivity.this, mySuggestion.getContextualAreaofBusiness() + "\n" + mySuggestion.getStatus(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (modelMySuggestionList.size() == 0) {

                            // An empty result still gets a fresh adapter, so rows from an earlier
                            // search are cleared before the no-suggestion text appears.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MySuggestionActivity.this);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            mRecycleMySuggestion.setLayoutManager(linearLayoutManager);

                            mAdapterMySuggestion = new AdapterMySuggestion(modelMySuggestionList, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(mAdapterMySuggestion);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        // Unlike the empty-list case, the adapter is not replaced here, so rows
                        // from an earlier result stay under the message.
                        mNoSuggestion.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        // After the toast, any other bodiless response, such as an error status,
                        // ends the activity.
                        finish();
                    }

                } catch (Exception ex) {
                }

            }

            @Override
            public void onFailure(Call<List<ModelMySuggestion>> call, Throwable t) {
                // A network or conversion failure hides the progress bar and keeps whatever list
                // is already shown.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
