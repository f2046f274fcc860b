/*
 * Sets up the screen where an evaluation is started. On creation it builds the authorised API
 * client. If the device is online it fetches the evaluation header (title, objective, author) and
 * the store list; if not, it shows a blocking dialog that closes the screen. Both requests share
 * one progress dialog, which the header request shows and the store request's callbacks dismiss.
 * Picking a store keeps its location id as the spinner's tag, and picking a date fills the date
 * field and the formatted evaluation date. The start button checks the date, the supervisor text
 * and the store tag in that order, then hands them and the header's author to the questions
 * screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterForSpinner;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelEvalStoreInfo;
import com.zennenor.empoweredtls.model.ModelProcessEvalHeader;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProcessEval extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.spnr_store_selection)
    Spinner storeSelectionSpinner;

    @BindView(R.id.spinner_auditType)
    Spinner auditTypesSpinner;

    @BindView(R.id.btn_startEval)
    AppCompatButton buttonStartEval;

    @BindView(R.id.autoCompleteTextViewSupervisorName)
    AutoCompleteTextView autoCompleteSupervisorName;

    @BindView(R.id.btn_select_start_date)
    AppCompatEditText btnSelectDate;

    @BindView(R.id.textTitle)
    AppCompatTextView textEvalTitle;

    @BindView(R.id.textObj)
    AppCompatTextView textObjective;

    @BindView(R.id.textAuthor)
    AppCompatTextView textAuthor;

    @BindView(R.id.progressbar_horizontal)
    ProgressBar progressBar;


    /**
     * Store models in server order. The spinner's names are built from this list index by index,
     * so a spinner position is also an index into this list.
     */
    private List storeInfoList;
    private AdapterForSpinner storeListAdapter;
    private ProgressDialog progressDialog;
    private List supervisorNameList;
    /**
     * Header models from the last HTTP 200 header response; only the first element is displayed.
     */
    List evalHeaderList;
    /**
     * Holds the last picked date, and the picker opens on it. onCreate creates it before any click
     * can reach the date field.
     */
    private Calendar myCalendar;

    /**
     * Retrofit service for the course base URL. It stays null if building it in onCreate threw,
     * and the request methods then fail inside their own try blocks.
     */
    APIInterface courseBaseService;
    // How far back (in ms) the date picker allows selection
    private final long MIN_SELECTABLE_DATE = 300000000L;
    /**
     * Authorization value sent with both requests: the token type, one space, then the access
     * token. It stays empty if reading the login response throws.
     */
    String access_token = "";

    /**
     * Evaluation date as returned by CommonFunctions.getEvalDate. It is empty until a date is
     * picked and is passed on as the evalDate extra.
     */
    private String selectedDate = "";
    /**
     * supervisorId is sent as the supervisorId extra exactly as held here.
     */
    private int branchId = 0, supervisorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_process_eval);

        ButterKnife.bind(this);

        // FLAG_SECURE keeps this window's content out of screenshots while the app-wide switch is
        // on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //Toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null; the try lets the screen open without the back arrow
        // instead of crashing.
        final ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ignored) {
        }

        try {
            // The service is created before the token is read, so a missing login response still
            // leaves a client, only with an empty token.
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
        }

        // One dialog serves both startup requests: getProcessEvalHeader shows it and
        // getStoreList's callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Stores...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        supervisorNameList = new ArrayList();

        // When offline, neither request is made and the store spinner gets no adapter; the
        // dialog's OK button then ends the screen.
        if (Connectivity.isConnected(this)) {
            // The header call runs first because it shows the progress dialog that the store call
            // later dismisses.
            getProcessEvalHeader();
            getStoreList();
        } else {
            showNoNetworkDialog();
        }

        // Starts at the current time, so the first picker opens on today.
        myCalendar = Calendar.getInstance();

        setClickListeners();

        // Maps the chosen position back to its model and keeps the location id in the view tag,
        // which the start button reads. This depends on the adapter names having been built in the
        // same order as storeInfoList.
        storeSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View selectedItemView, int position, long id) {
                storeSelectionSpinner.setTag(((ModelEvalStoreInfo) storeInfoList.get(position)).getLocationId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The date listener is attached again on every resume. onCreate has already created
        // myCalendar, which the click handler reads.
        initCalender();
    }

    private void getProcessEvalHeader() {
        try {
            // This method shows the dialog but does not dismiss it; only the store request's
            // callbacks do.
            progressDialog.show();
            Call<List<ModelProcessEvalHeader>> call = courseBaseService.getProcessEvalHeader(access_token);
            call.enqueue(new Callback<List<ModelProcessEvalHeader>>() {
                @Override
                public void onFailure(Call<List<ModelProcessEvalHeader>> call, Throwable t) {
                    // A failed call only shows a toast, so the title, objective and author views
                    // keep their layout text.
                    Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<List<ModelProcessEvalHeader>> call, Response<List<ModelProcessEvalHeader>> response) {
                    try {
                        // Only HTTP 200 is accepted. Any other code, for example 401, shows the
                        // server-error toast and leaves the views unchanged.
                        if (response.code() == 200) {
                            evalHeaderList = response.body();
                            // An empty list throws here. The catch below reports it and clears
                            // the author, so no layout text is passed on as the author name.
                            ModelProcessEvalHeader evalHeader = (ModelProcessEvalHeader) evalHeaderList.get(0);
                            textEvalTitle.setText(evalHeader.getTitle());
                            textObjective.setText(evalHeader.getObjective());
                            textAuthor.setText(evalHeader.getCreatedBy());
                        } else {
                            Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        textAuthor.setText("");
                        Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void getStoreList() {
        try {
            Call<List<ModelEvalStoreInfo>> call = courseBaseService.getStoreInfo(access_token);
            call.enqueue(new Callback<List<ModelEvalStoreInfo>>() {
                @Override
                public void onFailure(Call<List<ModelEvalStoreInfo>> call, Throwable t) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<List<ModelEvalStoreInfo>> call, Response<List<ModelEvalStoreInfo>> response) {
                    try {
                        // A 200 with an empty list takes the else branch and shows a toast. A 200
                        // with a null body throws, and the catch only hides the progress views
                        // without a toast.
                        if (response.code() == 200 && response.body().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            storeInfoList = response.body();

                            // Names are copied position by position, so elements[i] is the name of
                            // storeInfoList.get(i).
                            String[] elements = new String[storeInfoList.size()];

                            for (int i = 0; i < storeInfoList.size(); i++) {
                                elements[i] = ((ModelEvalStoreInfo) storeInfoList.get(i)).getName();
                            }
                            storeListAdapter = new AdapterForSpinner(ActivityProcessEval.this, elements);
                            storeSelectionSpinner.setAdapter(storeListAdapter);
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ActivityProcessEval.this, "Unable to get Store User info", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            // Reached if the service is null or the call cannot be queued; only the horizontal bar
            // is hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initCalender() {
        // Handles a picked date. It saves the date into myCalendar so the next picker opens on it,
        // builds selectedDate, and writes a readable label into the date field.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months are 0-based, so one is added. For example, monthOfYear 2 and
                // day 5 give "<year>-3-5", with no zero padding, before getEvalDate formats it.
                selectedDate = CommonFunctions.getEvalDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                // The label replaces the field's placeholder text, which is how the start button
                // tells that a date was chosen. For example, monthOfYear 8 and day 12 give case 9
                // and the label "Sept 12, <year>".
                switch ((monthOfYear + 1)) {
                    case 1:
                        btnSelectDate.setText("Jan " + dayOfMonth + ", " + year);
                        break;
                    case 2:
                        btnSelectDate.setText("Feb " + dayOfMonth + ", " + year);
                        break;
                    case 3:
                        btnSelectDate.setText("Mar " + dayOfMonth + ", " + year);
                        break;
                    case 4:
                        btnSelectDate.setText("Apr " + dayOfMonth + ", " + year);
                        break;
                    case 5:
                        btnSelectDate.setText("May " + dayOfMonth + ", " + year);
                        break;
                    case 6:
                        btnSelectDate.setText("Jun " + dayOfMonth + ", " + year);
                        break;
                    case 7:
                        btnSelectDate.setText("Jul " + dayOfMonth + ", " + year);
                        break;
                    case 8:
                        btnSelectDate.setText("Aug " + dayOfMonth + ", " + year);
                        break;
                    case 9:
                        btnSelectDate.setText("Sept " + dayOfMonth + ", " + year);
                        break;
                    case 10:
                        btnSelectDate.setText("Oct " + dayOfMonth + ", " + year);
                        break;
                    case 11:
                        btnSelectDate.setText("Nov " + dayOfMonth + ", " + year);
                        break;
                    case 12:
                        btnSelectDate.setText("Dec " + dayOfMonth + ", " + year);
                        break;
                }
            }
        };

        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunctions.hideKeyboard(ActivityProcessEval.this);
                // Opens on the last picked date, or on today before any pick.
                DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityProcessEval.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Both bounds are read from the clock at click time, so the allowed window moves
                // with the moment the dialog opens.
                long currentTimeMillis = System.currentTimeMillis();

                // 300000000 ms is 300000 s, about 83.3 hours or roughly 3.5 days. So only dates
                // from about three and a half days ago up to now can be picked.
                datePickerDialog.getDatePicker().setMinDate(currentTimeMillis - MIN_SELECTABLE_DATE);
                // Dates after the moment of the click are excluded.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
            }
        });
    }

    private void setClickListeners() {
        // Validates in a fixed order: date first, then supervisor text, then store. Only when all
        // three pass does it open the questions screen.
        buttonStartEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the checks or in building the intent is caught here, so the
                // click then does nothing and shows no message.
                try {
                    // If the field still holds the eval_start_date string resource, compared
                    // ignoring case, no date has been picked.
                    if (btnSelectDate.getText().toString().equalsIgnoreCase(getResources().getString(R.string.eval_start_date)))
                        Toast.makeText(ActivityProcessEval.this, "Select start date to continue", Toast.LENGTH_SHORT).show();
                    else if (!autoCompleteSupervisorName.getText().toString().equals("")) {
                        // If no store has been selected, the tag is null, so the user is asked
                        // to select a store instead.
                        if (storeSelectionSpinner.getTag() == null) {
                            Toast.makeText(ActivityProcessEval.this, "Select store to continue", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The tag is the Integer set by the spinner listener and is unboxed here.
                        // It is the store's location id and is sent as branchId.
                        int storeLocationId = (int) storeSelectionSpinner.getTag();
                        Intent intent = new Intent(ActivityProcessEval.this, ActivityProcessEvalQuestions.class);
                        // The author is read from the header text view. It holds the header's
                        // createdBy after a successful load, an empty string after the header
                        // catch path, and the layout text otherwise.
                        intent.putExtra("autherName", textAuthor.getText().toString());
                        intent.putExtra("storeName", storeSelectionSpinner.getSelectedItem().toString());
                        // The same supervisor text is sent twice, under auditDoneInPresence and
                        // under supervisorname.
                        intent.putExtra("auditDoneInPresence", autoCompleteSupervisorName.getText().toString());
                        intent.putExtra("branchId", storeLocationId);
                        intent.putExtra("supervisorname", autoCompleteSupervisorName.getText().toString());
                        intent.putExtra("supervisorId", supervisorId);
                        // The audit type is the selected item's text. If nothing is selected this
                        // throws, and the catch above ends the click silently.
                        intent.putExtra("auditType", auditTypesSpinner.getSelectedItem().toString());
                        intent.putExtra("evalDate", selectedDate);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ActivityProcessEval.this, "Search Supervisor to continue", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Blocking dialog for starting without a network. Back and outside touches cannot cancel it,
     * and its only button dismisses it and finishes the activity.
     */
    private void showNoNetworkDialog() {
        final ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        // On screen alert
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityProcessEval.this, alertDialog);
        //For alert design
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the dialog's own layout is drawn.
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }
}
