/*
 * Collects the header details for a dealership evaluation and opens the question screen with them
 * once every field passes its checks. onCreate binds the views, builds the API service and the
 * token string, attaches listeners, and then fetches the dealer list. The fetched names feed the
 * auto-complete adapter. The dealer text watcher and the item-click listener search the fetched
 * models to set the selected dealer ID, name and code, along with the isDealerSelected and
 * isdealerExist flags that the start button reads. The static IsRefresh flag lets another screen
 * ask for the form to be cleared on the next resume.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelDealerCode;
import com.zennenor.empoweredtls.model.ModelRTMEvalHeader;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRTMEval extends ActivityBase {

    /**
     * Static so another screen can set it. When it is true, onResume empties every input and sets
     * it back to false.
     */
    public static boolean IsRefresh = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.dealershipName)
    AutoCompleteTextView dealershipNameAutoComplete;

    @BindView(R.id.dealershipCode)
    AppCompatTextView dealershipCode;

    @BindView(R.id.caName1)
    AppCompatEditText caName1;

    @BindView(R.id.caName2)
    AppCompatEditText caName2;

    @BindView(R.id.hostessName)
    AppCompatEditText hostessName;

    @BindView(R.id.cxmName)
    AppCompatEditText cxmName;

    @BindView(R.id.gmName)
    AppCompatEditText gmName;

    @BindView(R.id.buttonStartEval)
    AppCompatButton buttonStartEval;

    @BindView(R.id.evalProgress)
    ProgressBar progressBar;

    /**
     * Created only after a successful dealer fetch and null until then, which is why the text
     * watcher checks it before filtering.
     */
    private ArrayAdapter arrayAdapterDealer;
    /**
     * Dealer names in the same order as modelDealerCode. It is the adapter's data and is used for
     * exact-match lookups on typed text.
     */
    private List arrayDealerName;
    /**
     * Raw ModelDealerCode items from the dealer request. Both listeners loop over it by name to
     * find the ID and the code.
     */
    List modelDealerCode;

    /**
     * Set only when typed or picked text equals a dealer model's name. It is copied into the
     * header when the evaluation starts.
     */
    private String selectedDealerName;
    private int selectedDealerID;

    private List dealerNameList = new ArrayList<String>();
    APIInterface courseBaseService;
    /**
     * Built in onCreate as the token type, a space, and the access token. For example, type Bearer
     * and token abc give "Bearer abc". It stays empty if building it throws.
     */
    String access_token = "";

    /**
     * Becomes true after a dropdown pick. While it is true, further typing no longer forces the
     * dropdown open.
     */
    boolean isDealerSelected = false;
    /**
     * True when text longer than one character matches no dealer name. While it is set, the start
     * button refuses to continue.
     */
    boolean isdealerExist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtm_eval);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the app-wide
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. Any failure here only leaves the bar without its
        // back arrow and title, and setup continues.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception e) {


        }

        // If the session has no login response, the service is still created but building the
        // token throws and is caught. The dealer request then goes out with an empty token string.
        try {
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        } catch (Exception ex) {
            new StringBuilder().append("Exception").append(ex.toString());
        }

        // Listeners are attached before the fetch. Text longer than one character typed before the
        // names arrive is therefore marked as not existing.
        setListeners();
        getdealercodeName();


    }

    /**
     * Sends the dealer request asynchronously. A 200 reply with at least one item fills
     * modelDealerCode and arrayDealerName and attaches a fresh adapter. Any other reply flags the
     * field as dealer-not-found, and every callback hides the progress bar.
     */
    private void getdealercodeName() {
        try {

            courseBaseService.getdealercodeName(access_token).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    progressBar.setVisibility(View.GONE);

                    Throwable ex = e;
                    Toast.makeText(ActivityRTMEval.this, "Unable to load dealers. Please try again.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {
                        progressBar.setVisibility(View.GONE);
                        // The code check comes first, so a non-200 body is never read. An empty
                        // list takes the same else branch as an error reply, and a null 200 body
                        // throws and is caught below.
                        if (response.code() == 200 && ((List) response.body()).size() > 0) {

                            modelDealerCode = (List) response.body();
                            arrayDealerName = new ArrayList<String>();
                            for (ModelDealerCode model : (List<ModelDealerCode>) modelDealerCode) {
                                arrayDealerName.add(model.getName());
                            }

                            // A plain single-line list item layout. The adapter filters this list
                            // when the watcher passes it the typed text.
                            arrayAdapterDealer = new ArrayAdapter<>(ActivityRTMEval.this, android.R.layout.simple_list_item_1, arrayDealerName);
                            dealershipNameAutoComplete.setAdapter(arrayAdapterDealer);

                        } else {
                            isDealerSelected = false;
                            dealershipNameAutoComplete.setError(getString(R.string.dealer_not_exist));

                        }

                    } catch (Exception ex) {
                        new StringBuilder().append("Exception--> ").append(ex.toString());
                    }
                }

            });

        } catch (Exception ex) {
            progressBar.setVisibility(View.GONE);

            new StringBuilder().append("Exception--> ").append(ex.toString());
        }
    }

    /**
     * Wires three handlers: the watcher matches typed text to a dealer, the item click fixes a
     * picked dealer, and the button validates the form and launches the questions screen.
     */
    private void setListeners() {

        dealershipNameAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text longer than one character is checked. For example, "A" skips this
                // block and falls through to clear the dealer code.
                if (s.toString().length() > 1) {
                    // Show Dropdown
                    if (!isDealerSelected)
                        dealershipNameAutoComplete.showDropDown();
                    if (arrayAdapterDealer != null)
                        arrayAdapterDealer.getFilter().filter(s.toString());

                    // The match is exact and case-sensitive against the fetched names, so "abc"
                    // does not match "ABC".
                    if (arrayDealerName != null && arrayDealerName.contains(s.toString())) {
                        isdealerExist = false;
                        dealershipNameAutoComplete.setError(null);
                        // The displayed code is the name of the first entry in the matched
                        // dealer's delershiplist.
                        for (ModelDealerCode model : (List<ModelDealerCode>) modelDealerCode) {
                            if (s.toString().equals(model.getName())) {
                                selectedDealerID = model.getId();
                                selectedDealerName = model.getName();
                                dealershipCode.setText(((ModelCourseCategory) model.getDelershiplist().get(0)).getName());
                            }
                        }
                        // Returning here keeps the code just shown. Every other path reaches the
                        // clear below.
                        return;
                    } else {
                        isdealerExist = true;
                        dealershipNameAutoComplete.setError("Dealership name does not exist");
                    }

                }

                // Reached for short text or a non-match, so an old code does not stay beside an
                // unmatched name.
                dealershipCode.setText("");

            }

        });

        // Handles a pick from the dropdown by setting the same dealer fields as a typed match,
        // then marking the dealer as selected.
        dealershipNameAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the adapter's current filtered items, so the name is read from
                // the adapter, not from arrayDealerName.
                String dealerName = arrayAdapterDealer.getItem(position).toString();
                // setText runs the text watcher while isDealerSelected is still false, which can
                // reopen the dropdown. That is why the dropdown is dismissed right after.
                dealershipNameAutoComplete.setText(dealerName);
                dealershipNameAutoComplete.dismissDropDown();

                isDealerSelected = true;
                isdealerExist = false;

                for (ModelDealerCode model : (List<ModelDealerCode>) modelDealerCode) {
                    if (arrayAdapterDealer.getItem(position).toString().equals(model.getName())) {
                        selectedDealerID = model.getId();
                        selectedDealerName = model.getName();

                        List delerWiseInfo = model.getDelershiplist();
                        dealershipCode.setText(((ModelCourseCategory) delerWiseInfo.get(0)).getName());
                    }
                }

                // Clears any error the watcher may have set while the text was being replaced.
                dealershipNameAutoComplete.setError(null);

            }
        });

        // Trims each input and marks every empty field with an error. The questions screen is
        // started only when the dealer, all names and the GM name pass.
        buttonStartEval.setOnClickListener(view -> {
            final String dealreName = dealershipNameAutoComplete.getText().toString().trim();
            final String cAName1 = caName1.getText().toString().trim();
            final String cAName2 = caName2.getText().toString().trim();
            final String hostessNmae = hostessName.getText().toString().trim();
            final String cxmNmae = cxmName.getText().toString().trim();
            final String gmNmae = gmName.getText().toString().trim();

            // Goes false on the first failed check, but the checks continue so that every bad
            // field shows its error at once.
            Boolean isAllValid = true;

            if ((dealreName != null && dealreName.isEmpty()) || dealreName.equalsIgnoreCase("") || dealreName.equalsIgnoreCase("null")) {
                dealershipNameAutoComplete.setError("Dealership name is required.");
                isAllValid = false;
            } else {
                // A non-empty name that matched nothing in the watcher blocks progress and asks
                // for a pick from the dropdown.
                if (isdealerExist) {
                    dealershipNameAutoComplete.setError("Dealership name does not exist");
                    isAllValid = false;
                    Toast.makeText(this, "Please select Dealership Name from dropdown.", Toast.LENGTH_SHORT).show();
                }
            }
            // Each name check rejects empty text and also the literal text "null" in any letter
            // case.
            if ((cAName1 != null && cAName1.isEmpty()) || cAName1.equalsIgnoreCase("") || cAName1.equalsIgnoreCase("null")) {
                caName1.setError("Please Provide CA Name 1");
                isAllValid = false;
            }
            if ((cAName2 != null && cAName2.isEmpty()) || cAName2.equalsIgnoreCase("") || cAName2.equalsIgnoreCase("null")) {
                caName2.setError("Please Provide CA Name 2");
                isAllValid = false;
            }
            if ((hostessNmae != null && hostessNmae.isEmpty()) || hostessNmae.equalsIgnoreCase("") || hostessNmae.equalsIgnoreCase("null")) {
                hostessName.setError("Please Provide Hostess Name");
                isAllValid = false;
            }
            if ((cxmNmae != null && cxmNmae.isEmpty()) || cxmNmae.equalsIgnoreCase("") || cxmNmae.equalsIgnoreCase("null")) {
                cxmName.setError("Please Provide CXM Name");
                isAllValid = false;
            }
            // The GM field decides navigation directly. When it is empty only its error is shown;
            // otherwise the screen starts only if every earlier check passed.
            if ((gmNmae != null && gmNmae.isEmpty()) || gmNmae.equalsIgnoreCase("") || gmNmae.equalsIgnoreCase("null")) {
                gmName.setError("Please Provide GM Name");
            } else {
                if (isAllValid) {
                    Intent intent = new Intent(this, ActivityRTMEvalQuestions.class);
                    ModelRTMEvalHeader modelRTMEvalHeader = new ModelRTMEvalHeader();
                    modelRTMEvalHeader.setcAName1(cAName1);
                    modelRTMEvalHeader.setcAName2(cAName2);
                    modelRTMEvalHeader.setcXMName(cxmNmae);
                    modelRTMEvalHeader.setHostessName(hostessNmae);
                    modelRTMEvalHeader.setgMName(gmNmae);
                    // ISO_DATE on a LocalDate gives year, month and day joined by dashes, taken
                    // from the device's default time zone.
                    modelRTMEvalHeader.setDateforEvaluation(LocalDate.now().format(DateTimeFormatter.ISO_DATE));
                    // The evaluator ID is fixed at 0, and the first CA name doubles as the
                    // evaluator.
                    modelRTMEvalHeader.setEvalUserID(0);
                    modelRTMEvalHeader.setEvalUser(cAName1);
                    // The region slot receives the selected dealer's ID.
                    modelRTMEvalHeader.setRegion(selectedDealerID);
                    modelRTMEvalHeader.setDealerName(selectedDealerName);
                    // The code is read back from the display view, so it reflects the last match
                    // or pick.
                    modelRTMEvalHeader.setDealercode(dealershipCode.getText().toString());
                    // putExtra accepts the header only as a Parcelable or Serializable, so
                    // ModelRTMEvalHeader must be one of them.
                    intent.putExtra("RTM_header", modelRTMEvalHeader);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the dealer text to empty also runs the watcher, which clears the code as well.
        if (IsRefresh) {
            dealershipNameAutoComplete.setText("");
            dealershipCode.setText("");
            caName1.setText("");
            caName2.setText("");
            hostessName.setText("");
            cxmName.setText("");
            gmName.setText("");

            IsRefresh = false;
        }
    }
}
