/*
 * Lets a user write a suggestion and a detailed description, pick a business area, check that
 * input and post it to a server. onCreate binds views and sets up the window, toolbar, spinner,
 * auth header and API service, then wires the listeners. The media icon opens a bottom sheet. The
 * save button validates the input and either calls postSuggestionFile or shows a no-connection
 * alert. Two text watchers undo the error styling while the user types. The spinner listener
 * stores its index in selectedPosition, which the save handler reads.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSuggestionFileUpload;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSuggestionActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.suggestionEditText)
    AppCompatEditText mSuggestionEditText;
    @BindView(R.id.descriptionEditText)
    AppCompatEditText mDescriptionEditText;
    @BindView(R.id.areaOfBusinessSpinner)
    AppCompatSpinner mAreaOfBusinessSpinner;
    @BindView(R.id.suggestionMedia)
    AppCompatImageView mSuggestionMedia;
    @BindView(R.id.suggestionMediaRecycle)
    RecyclerView mSuggestionMediaRecycle;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;
    /**
     * One sheet instance is reused for every tap on the media icon; each tap replaces its content
     * with a newly inflated view.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Index of the chosen business area; index 0 counts as nothing chosen, so saving is refused
     * until the user picks a later entry.
     */
    private int selectedPosition = 0;
    /**
     * Created in onCreate and used by postSuggestionFile to build the request.
     */
    APIInterface gadgetBaseAPIService;
    /**
     * Authorization header value built as token type, a space, then the token; for example, type
     * "Bearer" and token "abc" give "Bearer abc".
     */
    String access_token;
    ModelSuggestionFileUpload modelSuggestionFileUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggestion);
        // Binding must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings while the
            // static switch is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the keyboard hidden when the screen opens, even though the form has edit texts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(toolbar);
        mBottomSheetDialog = new BottomSheetDialog(AddSuggestionActivity.this, R.style.BottomSheetDialog);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception ex) {
            }
        }
        // Spinner entries come from the business_array resource; the entry at index 0 is the one
        // that save treats as unselected.
        String[] ITEMS = this.getResources().getStringArray(R.array.business_array);
        //Create the adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ITEMS);
        //Set the spinner's adapter
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mAreaOfBusinessSpinner.setAdapter(adapter);

        // Reads the shared login response directly, so a login must have stored it before this
        // screen starts; a null response would throw here.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        mAreaOfBusinessSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                                       int position, long id) {
                // Stored for every position, including 0, so moving back to the first entry makes
                // save refuse again.
                selectedPosition = position;
                if (position > 0) {
                    String item = parent.getItemAtPosition(position).toString();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        mSuggestionMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View sheetView = AddSuggestionActivity.this.getLayoutInflater().inflate(R.layout.suggestion_bottom_sheet_dialog, null);
                mBottomSheetDialog.setContentView(sheetView);
                // Not cancelable, so back presses and outside taps leave the sheet open; the close
                // icon below dismisses it.
                mBottomSheetDialog.setCancelable(false);
                AppCompatImageView close = sheetView.findViewById(R.id.closeDialog);
                mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                    }
                });

                mBottomSheetDialog.show();
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are trimmed, so whitespace-only input counts as empty.
                String descriptionText = mDescriptionEditText.getText().toString().trim();
                String suggestionText = mSuggestionEditText.getText().toString().trim();

                // Checks run in order: description, then suggestion, then business area. For
                // example, an empty description with suggestion "Idea" marks only the description
                // field and stops.
                if (descriptionText.isEmpty()) {
                    mDescriptionEditText.setText("");
                    mDescriptionEditText.setHint("Description");
                    mDescriptionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_error_edit_text));
                    // If a suggestion is present, only the description is flagged; if both are
                    // empty, the suggestion field is flagged too and the handler ends without
                    // sending.
                    if (!suggestionText.isEmpty()) {
                        return;
                    }
                    mSuggestionEditText.setText("");
                    mSuggestionEditText.setHint("Description");
                    mSuggestionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_error_edit_text));
                } else if (suggestionText.isEmpty()) {
                    mSuggestionEditText.setText("");
                    mSuggestionEditText.setHint("Description");
                    mSuggestionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_error_edit_text));
                    return;
                } else {
                    // Both texts are non-empty at this point; area index 0 blocks the send with a
                    // toast.
                    if (selectedPosition == 0) {
                        Toast.makeText(AddSuggestionActivity.this, "Please select Area Of Business", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends only when a connection is reported; otherwise a one-button alert says
                    // there is no internet and nothing is sent.
                    if (Connectivity.isConnected(AddSuggestionActivity.this)) {
                        modelSuggestionFileUpload = new ModelSuggestionFileUpload();
                        modelSuggestionFileUpload.setSuggestionBrief(suggestionText);
                        modelSuggestionFileUpload.setDetailedDescription(descriptionText);
                        // Sends the spinner's displayed text, not its index.
                        modelSuggestionFileUpload.setContextualAreaofBusiness(mAreaOfBusinessSpinner.getSelectedItem().toString());
                        postSuggestionFile(modelSuggestionFileUpload);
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
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AddSuggestionActivity.this, modelAlertDialog);
                        // Sizes the window to its content and makes its background transparent;
                        // this needs the dialog's window, so it comes after construction.
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // A back press, a tap outside or the OK button all close the alert.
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
                }
            }
        });

        mDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any typed character, even a space, restores the normal background, though save
                // still treats whitespace-only text as empty.
                if (s.length() > 0) {
                    mDescriptionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_edit_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSuggestionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the suggestion field: any character restores its normal
                // background.
                if (s.length() > 0) {
                    mSuggestionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_edit_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Posts the suggestion with the stored header through an asynchronous Retrofit call, so the
     * save click returns at once. The result arrives in one of the two callbacks below, which
     * Retrofit on Android runs on the main thread; that is why they can show toasts.
     */
    private void postSuggestionFile(ModelSuggestionFileUpload suggestionFileUpload) {
        Call<String> call = gadgetBaseAPIService.postMySuggestionFile(access_token, suggestionFileUpload);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                try {
                    // A non-null body is the success path and shows nothing more; Retrofit leaves
                    // the body null for non-2xx codes, so a 500 reply shows "(500)" in the toast.
                    if (response.body() != null) {
                        String mResponse = response.body();
                    } else {
                        Toast.makeText(AddSuggestionActivity.this, "Suggestion could not be submitted (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // Exceptions in the handler are printed and swallowed, so they never reach the
                    // caller.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Runs when no HTTP response arrives, such as on a network error; the user only
                // sees a prompt to try again.
                Toast.makeText(AddSuggestionActivity.this, "Suggestion could not be sent, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
