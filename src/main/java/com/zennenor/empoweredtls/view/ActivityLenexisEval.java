/*
 * Sets up an evaluation before it starts. It shows the evaluation header picked by the intent's
 * index, lets the user find a store, a supervisor and a manager through server searches as they
 * type, and takes a date from a limited window. It then passes the resulting names, ids and date
 * to ActivityProcessEvalQuestionsLenexis. Each text watcher queues a Retrofit call, and that
 * call's callback stores the returned list in a field and builds a new adapter for its field. The
 * start button later matches each field's text against those stored lists to recover ids. The
 * listeners and the date picker need the views that ButterKnife binds in onCreate, and the picker
 * is wired again in each onResume.
 */
package com.zennenor.empoweredtls.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProcessEvalHeader;
import com.zennenor.empoweredtls.model.ModelSupervisorDetails;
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

public class ActivityLenexisEval extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.autoCompleteSupervisorName)
    AutoCompleteTextView autoCompleteSupervisorName;
    @BindView(R.id.autoCompleteStoreName)
    AutoCompleteTextView autoCompleteStoreName;
    @BindView(R.id.autoCompleteManagerName)
    AutoCompleteTextView autoCompleteManagerName;
    @BindView(R.id.auditTypesSpinner)
    Spinner auditTypesSpinner;
    @BindView(R.id.storeSelectionSpinner)
    Spinner storeSelectionSpinner;
    @BindView(R.id.btnSelectDate)
    AppCompatEditText btnSelectDate;
    @BindView(R.id.buttonStartEval)
    AppCompatButton buttonStartEval;
    @BindView(R.id.textTitle)
    AppCompatTextView textTitle;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.textEvalTitle)
    AppCompatTextView textEvalTitle;
    @BindView(R.id.textObjective)
    AppCompatTextView textObjective;
    @BindView(R.id.textAuthor)
    AppCompatTextView textAuthor;

    // Earliest selectable evaluation date, in milliseconds before now
    private final long MIN_SELECTABLE_DATE = 300000000L;

    private ProgressDialog progressDialog;
    private Calendar myCalendar;
    /**
     * Each list holds the last non-empty result of its search, and the start button scans it to
     * turn typed text into ids. They start empty, so before any search returns, no text matches
     * and the ids keep their earlier values.
     */
    private List<ModelSupervisorDetails> AuditorNameList = new ArrayList<>(), StoreList = new ArrayList<>(), RestaurantManagerList = new ArrayList<>();
    /**
     * Display strings for whichever search answered last. Every search clears this same list and
     * refills it, and each new adapter wraps it.
     */
    private List<String> supervisorNameList;
    /**
     * The full header list returned by the server; only the entry at index is shown.
     */
    List<ModelProcessEvalHeader> evalHeaderList;
    APIInterface courseBaseService;
    /**
     * Built again after every non-empty search result; the item-click listeners read the chosen
     * text from these.
     */
    private ArrayAdapter storeAdapter, supervisorAdapter, managerAdapter;

    String access_token = "";
    private String selectedDate = "";
    /**
     * The ids start at 0 and keep the last matched value across presses of the start button. index
     * picks both the header to show and the evaluationType extra.
     */
    private int branchId = 0, supervisorId = 0, managerId = 0, index;
    /**
     * Set true when an entry is picked from a dropdown, which keeps the dropdown from reopening
     * when the picked text starts another search. Set false when a search finds nothing.
     */
    private boolean superviserSelected = false, managerSelected = false, storeSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenexis_eval);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and then the empty catch leaves the toolbar without
        // an up arrow or title.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        try {
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // The header value is the token type, a space and the access token. If the session
            // model is missing, the exception is caught and access_token stays "", which every
            // later call sends as it is.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            System.out.println("Exception" + e.toString());
        }
        progressDialog = new ProgressDialog(ActivityLenexisEval.this);
        progressDialog.setMessage("Getting Stores...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        supervisorNameList = new ArrayList();

        String title = getIntent().getStringExtra("title");
        textTitle.setText(title);

        // When offline, no header is requested, and the dialog's only button closes this screen.
        if (Connectivity.isConnected(ActivityLenexisEval.this)) {
            // With no index extra, index keeps its default 0, so no header loads and the start
            // button sends the "ops" type.
            if (getIntent().hasExtra("index")) {
                index = getIntent().getIntExtra("index", 0);
                getProcessEvalHeader(index);
            }
        } else {
            showNoNetworkDialog();
        }

        // The date picker reads this calendar. Because onCreate always runs before onResume, it
        // exists before initCalender wires the picker.
        myCalendar = Calendar.getInstance();

        setClickListeners();
        // Every text change queues a new request with no delay. The responses can come back in any
        // order, and whichever arrives last fills the list.
        autoCompleteSupervisorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    getSearchedSupervisor(editable.toString());
                } catch (Exception e) {
                }
            }
        });

        autoCompleteManagerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Unlike the other two watchers, this one ignores editable and reads the field
                    // directly; the text is the same.
                    getSearchedRestaurantManager();
                } catch (Exception e) {
                }
            }
        });
        autoCompleteStoreName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    getSearchedstore(editable.toString());
                } catch (Exception e) {
                }
            }
        });
        autoCompleteManagerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged, which queues a new search. managerSelected is
                // set before that response can arrive on the main thread, so the response does not
                // reopen the dropdown.
                autoCompleteManagerName.setText(managerAdapter.getItem(position).toString());
                autoCompleteManagerName.dismissDropDown();
                managerSelected = true;
                // Clearing the error lets the start button's checks accept this field.
                autoCompleteManagerName.setError(null);
            }
        });
        autoCompleteSupervisorName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoCompleteSupervisorName.setText(supervisorAdapter.getItem(position).toString());
                autoCompleteSupervisorName.dismissDropDown();
                superviserSelected = true;
                autoCompleteSupervisorName.setError(null);
            }
        });
        autoCompleteStoreName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoCompleteStoreName.setText(storeAdapter.getItem(position).toString());
                autoCompleteStoreName.dismissDropDown();
                storeSelected = true;
                autoCompleteStoreName.setError(null);
            }
        });
    }

    /**
     * Loads every evaluation header and shows the one at pos. An out-of-range pos or an empty body
     * throws inside the callback and is caught, which reports it and clears the author, so no
     * layout text is passed on as the author name.
     */
    private void getProcessEvalHeader(int pos) {
        try {

            Call<List<ModelProcessEvalHeader>> apiResponse = courseBaseService.getProcessEvalHeader(access_token);
            apiResponse.enqueue(new Callback<List<ModelProcessEvalHeader>>() {
                @Override
                public void onResponse(Call<List<ModelProcessEvalHeader>> call, Response<List<ModelProcessEvalHeader>> response) {
                    try {
                        // Any non-200 code only shows a toast, and the author text stays as it
                        // was.
                        if (response.code() == 200) {
                            evalHeaderList = response.body();
                            // get(pos) throws if pos is out of range, and the catch below handles
                            // it.
                            ModelProcessEvalHeader modelProcessEvalHeader = evalHeaderList.get(pos);
                            textEvalTitle.setText(modelProcessEvalHeader.getTitle());
                            textObjective.setText(modelProcessEvalHeader.getObjective());
                            textAuthor.setText(modelProcessEvalHeader.getCreatedBy());
                        } else {
                            Toast.makeText(ActivityLenexisEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        textAuthor.setText("");
                        Toast.makeText(ActivityLenexisEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProcessEvalHeader>> call, Throwable t) {
                    Toast.makeText(ActivityLenexisEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }

    private List getSearchedRestaurantManager() {
        try {
            // Shown here and hidden in both callbacks, or in the catch if the call could not be
            // queued.
            progressBar.setVisibility(View.VISIBLE);
            String managerName = autoCompleteManagerName.getText().toString();
            Call<List<ModelSupervisorDetails>> apiResponse = courseBaseService.getSearchedSupervisor(access_token, managerName);
            apiResponse.enqueue(new Callback<List<ModelSupervisorDetails>>() {
                @Override
                public void onResponse(Call<List<ModelSupervisorDetails>> call, Response<List<ModelSupervisorDetails>> response) {
                    try {
                        supervisorNameList.clear();
                        progressBar.setVisibility(View.GONE);
                        // With &&, a non-200 code goes to the else branch and shows as "does not
                        // exist" without reading the body. A null body on 200 throws, and the
                        // catch only logs it.
                        if (response.code() == 200 && response.body().size() > 0) {
                            RestaurantManagerList = response.body();
                            String temp = "";
                            // The dropdown lists userIds, so the start button must match the
                            // manager field against getUserId.
                            for (ModelSupervisorDetails modelStore : RestaurantManagerList) {
                                String userId = modelStore.getUserId();
                                temp = userId;
                                supervisorNameList.add(userId);
                            }
                            managerAdapter = new ArrayAdapter(ActivityLenexisEval.this, android.R.layout.simple_list_item_1, supervisorNameList);
                            autoCompleteManagerName.setAdapter(managerAdapter);
                            // Once a name has been picked, later results update the adapter
                            // without popping the list open.
                            if (!managerSelected) {
                                autoCompleteManagerName.showDropDown();
                            }
                        } else {
                            // An error that stays set blocks the start button until an entry is
                            // picked from a later result.
                            managerSelected = false;
                            autoCompleteManagerName.setError("Manager Name does not exist.");
                        }
                    } catch (Exception e) {
                        System.out.println("Exception--> " + e.toString());

                    }
                }

                @Override
                public void onFailure(Call<List<ModelSupervisorDetails>> call, Throwable t) {
                    // On a network failure, the field's error, flag and list are left as they
                    // were.
                    progressBar.setVisibility(View.GONE);
                    Throwable exception = t;
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            System.out.println("Exception--> " + e.toString());
        }
        // The call has only been queued, so the returned list is the one stored by an earlier
        // response.
        return RestaurantManagerList;
    }

    private List getSearchedstore(String storeName) {
        try {
            Call<List<ModelSupervisorDetails>> apiResponse = courseBaseService.getSearchedstore(access_token, storeName);
            apiResponse.enqueue(new Callback<List<ModelSupervisorDetails>>() {
                @Override
                public void onResponse(Call<List<ModelSupervisorDetails>> call, Response<List<ModelSupervisorDetails>> response) {
                    try {
                        supervisorNameList.clear();
                        progressBar.setVisibility(View.GONE);
                        // The same short-circuit as the manager search applies: an HTTP error
                        // shows as "Store Name does not exist."
                        if (response.code() == 200 && response.body().size() > 0) {
                            StoreList = response.body();
                            for (ModelSupervisorDetails modelStore : StoreList) {
                                // Stores are listed by getName, and the start button matches the
                                // store field the same way.
                                supervisorNameList.add(modelStore.getName());
                            }
                            storeAdapter = new ArrayAdapter(ActivityLenexisEval.this, android.R.layout.simple_list_item_1, supervisorNameList);
                            autoCompleteStoreName.setAdapter(storeAdapter);
                            if (!storeSelected) {
                                autoCompleteStoreName.showDropDown();
                            }
                            // The ArrayAdapter filter keeps names that start with the typed text
                            // or have a word that does, ignoring case. It narrows the dropdown to
                            // the query that started this call.
                            storeAdapter.getFilter().filter(storeName);

                        } else {
                            storeSelected = false;
                            autoCompleteStoreName.setError("Store Name does not exist.");
                        }
                    } catch (Exception e) {
                        System.out.println("Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelSupervisorDetails>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Throwable exception = t;
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            System.out.println("Exception--> " + e.toString());
        }

        // This is the list from an earlier response, because the new call is still pending.
        return StoreList;
    }

    /**
     * Same flow as the manager search, but it fills AuditorNameList and supervisorAdapter for the
     * supervisor field.
     */
    private List getSearchedSupervisor(String supervisorName) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // The supervisor field uses the same search endpoint as the manager field, so both
            // fields offer the same kind of userIds.
            Call<List<ModelSupervisorDetails>> apiResponse = courseBaseService.getSearchedSupervisor(access_token, supervisorName);
            apiResponse.enqueue(new Callback<List<ModelSupervisorDetails>>() {
                @Override
                public void onResponse(Call<List<ModelSupervisorDetails>> call, Response<List<ModelSupervisorDetails>> response) {
                    try {
                        supervisorNameList.clear();
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body().size() > 0) {
                            AuditorNameList = response.body();
                            String temp = "";
                            // userIds are the display strings, and the start button compares the
                            // supervisor field to getUserId.
                            for (ModelSupervisorDetails modelStore : AuditorNameList) {
                                String userId = modelStore.getUserId();
                                temp = userId;
                                supervisorNameList.add(userId);
                            }
                            supervisorAdapter = new ArrayAdapter(ActivityLenexisEval.this, android.R.layout.simple_list_item_1, supervisorNameList);
                            autoCompleteSupervisorName.setAdapter(supervisorAdapter);
                            if (!superviserSelected) {
                                autoCompleteSupervisorName.showDropDown();
                            }
                        } else {
                            superviserSelected = false;
                            // This sets the error that the start button checks before it accepts
                            // the supervisor field.
                            autoCompleteSupervisorName.setError("Manager Name does not exist.");
                        }
                    } catch (Exception e) {
                        System.out.println("Exception--> " + e.toString());

                    }
                }

                @Override
                public void onFailure(Call<List<ModelSupervisorDetails>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Throwable exception = t;
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            System.out.println("Exception--> " + e.toString());
        }

        // Holds the earlier result, since the callback runs later.
        return AuditorNameList;
    }

    private void initCalender(){
         // Runs when the user confirms a date. It updates the calendar, the value sent onward and
         // the visible text.
         final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Storing the pick makes the next dialog open on the last chosen day instead of
                // today.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months count from 0, so March comes in as 2 and becomes 3.
                int monthOfYear = month + 1;
                // The parts are not zero-padded: day 5 of March gives year + "-3-5", which is
                // passed to getEvalDate as it is.
                String date = year + "-" + monthOfYear + "-" + dayOfMonth;
                selectedDate = CommonFunctions.getEvalDate(date);
                System.out.println("SelectedDate--> "+selectedDate);

                // Builds "Mon D, YYYY"; for example, month 3 and day 5 give "Mar 5, " followed by
                // the year. September alone uses four letters, "Sept".
                switch (monthOfYear) {
                    case 1:
                        btnSelectDate.setText(new StringBuilder().append("Jan").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 2:
                        btnSelectDate.setText(new StringBuilder().append("Feb").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 3:
                        btnSelectDate.setText(new StringBuilder().append("Mar").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 4:
                        btnSelectDate.setText(new StringBuilder().append("Apr").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 5:
                        btnSelectDate.setText(new StringBuilder().append("May").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 6:
                        btnSelectDate.setText(new StringBuilder().append("Jun").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 7:
                        btnSelectDate.setText(new StringBuilder().append("Jul").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 8:
                        btnSelectDate.setText(new StringBuilder().append("Aug").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 9:
                        btnSelectDate.setText(new StringBuilder().append("Sept").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 10:
                        btnSelectDate.setText(new StringBuilder().append("Oct").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 11:
                        btnSelectDate.setText(new StringBuilder().append("Nov").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                    case 12:
                        btnSelectDate.setText(new StringBuilder().append("Dec").append(" ").append(dayOfMonth).append(", ").append(year).toString());
                        break;
                }
            }
        };
        // onResume calls initCalender each time, so this listener is replaced with one that closes
        // over a fresh date callback.
        btnSelectDate.setOnClickListener(view -> {
            CommonFunctions.hideKeyboard(this);
            DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityLenexisEval.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            long datemillies=System.currentTimeMillis();
            // 300,000,000 ms is about 3.47 days (300,000,000 / 86,400,000), so only roughly the
            // last three and a half days can be picked.
            datePickerDialog.getDatePicker().setMinDate(datemillies - MIN_SELECTABLE_DATE);
            // The maximum is now, so no future date can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        });
    }

    private void setClickListeners() {
        // Ids are looked up before validation, so a press that fails a check still updates
        // branchId, supervisorId and managerId.
        buttonStartEval.setOnClickListener(view -> {
            try {
                // The lists stay empty until a search succeeds; the checks below then report it.
                String storeName = autoCompleteStoreName.getText().toString();
                for (ModelSupervisorDetails modelStore : StoreList) {
                    // The field text must equal the whole name. When several entries match, the
                    // last one's id is kept.
                    if (modelStore.getName().equals(storeName))
                        branchId = modelStore.getSupervisorId();
                }

                // If no userId matches, auditName stays "" and supervisorId keeps its earlier
                // value.
                String supervisorName = autoCompleteSupervisorName.getText().toString();
                String auditName = "";
                for (ModelSupervisorDetails modelStore : AuditorNameList) {
                    if (modelStore.getUserId().equals(supervisorName)) {
                        supervisorId = modelStore.getSupervisorId();
                        auditName = modelStore.getUserName();
                    }
                }
                // The manager field is matched the same way, by userId, in RestaurantManagerList.
                String restsupervisorName = autoCompleteManagerName.getText().toString();
                String restauditName = "";
                for (ModelSupervisorDetails modelStore : RestaurantManagerList) {
                    if (modelStore.getUserId().equals(restsupervisorName)) {
                        managerId = modelStore.getSupervisorId();
                        restauditName = modelStore.getUserName();
                    }
                }
                // The checks run in this order, and only the first one that fails shows a toast.
                // The date counts as unset while the field's text still equals
                // R.string.eval_start_date, ignoring case.
                if (btnSelectDate.getText().toString().equalsIgnoreCase(getResources().getString(R.string.eval_start_date))) {
                    Toast.makeText(ActivityLenexisEval.this, "Select start date to continue", Toast.LENGTH_LONG).show();
                } else if (autoCompleteStoreName.getText().toString().equals("") || autoCompleteStoreName.getError() != null) {
                    Toast.makeText(ActivityLenexisEval.this, "Search Store to continue", Toast.LENGTH_LONG).show();
                } else if (autoCompleteSupervisorName.getText().toString().equals("") || autoCompleteSupervisorName.getError() != null) {
                    Toast.makeText(ActivityLenexisEval.this, "Search Manager to continue", Toast.LENGTH_LONG).show();
                } else if (autoCompleteManagerName.getText().toString().equals("") || autoCompleteManagerName.getError() != null) {
                    Toast.makeText(ActivityLenexisEval.this, "Search Restaurant Manager to continue", Toast.LENGTH_LONG).show();
                } else {
                    // Only reached when all four checks pass; the extras carry both the display
                    // names and the ids found above.
                    Intent intent = new Intent(ActivityLenexisEval.this, ActivityProcessEvalQuestionsLenexis.class);
                    intent.putExtra("autherName", textAuthor.getText().toString());
                    intent.putExtra("storeName", storeName);
                    // The supervisor's user name is sent twice, under auditDoneInPresence and
                    // under supervisorname.
                    intent.putExtra("auditDoneInPresence", auditName);
                    intent.putExtra("branchId", branchId);

                    intent.putExtra("supervisorname", auditName);
                    intent.putExtra("supervisorId", supervisorId);

                    intent.putExtra("managername", restauditName);
                    intent.putExtra("managerId", managerId);

                    // If the spinner has no selection, getSelectedItem returns null, and the catch
                    // below turns the exception into a toast.
                    intent.putExtra("auditType", auditTypesSpinner.getSelectedItem().toString());
                    System.out.println("branchId--> "+branchId);
                    intent.putExtra("evalDate", selectedDate);
                    // index 0 to 3 maps to ops, night, critical and process. Any other value adds
                    // no evaluationType extra.
                    if(index == 0){
                        intent.putExtra("evaluationType", "ops");
                    }
                    if(index == 1){
                        intent.putExtra("evaluationType", "night");
                    }
                    if(index == 2){
                        intent.putExtra("evaluationType", "critical");
                    }
                    if(index == 3){
                        intent.putExtra("evaluationType", "process");
                    }
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception thrown while reading fields or building the intent ends up here
                // instead of crashing the screen.
                Toast.makeText(ActivityLenexisEval.this, "Unable to start evaluation, check the entered details", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds an alert with only a positive button for the offline case in onCreate.
     */
    private void showNoNetworkDialog() {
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
        // Back and outside taps cannot close the dialog, so OK is the only way out, and it also
        // finishes the activity.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on every return to the screen, so the date field's click listener is
        // always set before the user can tap it.
        initCalender();
    }
}
