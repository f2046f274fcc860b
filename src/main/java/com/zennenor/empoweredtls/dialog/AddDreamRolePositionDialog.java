/*
 * A dialog for finding a job role by typing and adding it to the user's roles. Each text change
 * sends a search request. A successful response replaces the list model and the visible names. A
 * tap maps the visible title back to its model, sends one add request with that role's id and
 * closes the dialog. When that request gets a response, the host's listener is told, so it can
 * refresh.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.AddJobRole;
import com.zennenor.empoweredtls.model.JobRoleId;
import com.zennenor.empoweredtls.model.ModelJobRoleType;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDreamRolePositionDialog extends Dialog {
    @BindView(R.id.add_dream_list)
    ListView adddreamlist;

    @BindView(R.id.appCOmpatImageview)
    AppCompatImageView imgClose;
    @BindView(R.id.editText)
    AppCompatEditText editText;

    @BindView(R.id.layoutCloseDialog)
    LinearLayout layoutCloseDialog;

    /**
     * The constructor casts the given context to this type, so the dialog can only be created from
     * that activity; any other context throws ClassCastException.
     */
    private ActivityCompetencyManagement mContext;


    /**
     * Stays null until the first search response with code 200. The item click handler reads it,
     * but the list has no adapter, and so no items to tap, before that point.
     */
    private List<ModelJobRoleType> modelJobRoleTypeList;
    private APIInterface userApiService;
    private String access_token;
    private List jobRoleNamesList;
    private ArrayAdapter arrayAdapter;
    private JobRoleId jobRoleId;
    /**
     * Grows by one entry per tap, and every entry is the same jobRoleId object.
     */
    private List jobRoleIdList = new ArrayList<>();
    /**
     * One request object is created in onCreate and reused; each tap overwrites its id list.
     */
    private AddJobRole addJobRoleRequest;

    private  List modelUserJobRolesList;
    private SetOnDreamRoleReceivedListener onDreamRoleReceivedListener;

    public AddDreamRolePositionDialog(Context context,List modelUserJobRolesList, SetOnDreamRoleReceivedListener onDreamRoleReceivedListener) {
        super(context);
        this.mContext = (ActivityCompetencyManagement) context;
        this.modelUserJobRolesList=modelUserJobRolesList;
        this.onDreamRoleReceivedListener = onDreamRoleReceivedListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dream_role_dialog);
        ButterKnife.bind(this);
        // Both objects must exist before the click listener below can run, because it writes into
        // them.
        jobRoleId = new JobRoleId();
        addJobRoleRequest=new AddJobRole();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        jobRoleNamesList = new ArrayList<>();

        adddreamlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {


                // The tapped title is looked up in modelJobRoleTypeList, the list behind the
                // attached adapter.
                Object title = adapterView.getItemAtPosition(position);
                ModelJobRoleType selected = null;
                // Matching is by title, not by position, because the adapter's filter can reorder
                // or hide rows. With duplicate titles, the first model in the server order wins.
                for (ModelJobRoleType model : modelJobRoleTypeList) {
                    if (title != null && title.equals(model.getTitle())) {
                        selected = model;
                        break;
                    }
                }
                // A title with no model leaves the dialog open and sends nothing.
                if (selected == null) {
                    return;
                }
                jobRoleId.setJobRoleId(selected.getId());

                jobRoleIdList.add(jobRoleId);
                  int selectedRoleId =  selected.getId();
                List<Integer> jobRoleIds = new ArrayList<>();

                jobRoleIds.add(selectedRoleId);

                // The request carries a one-element list, for example role 42 gives [42].
                addJobRoleRequest.setJobRoleId(jobRoleIds);
                addJobRole(addJobRoleRequest);
                // Dismissing right after enqueueing does not cancel the call, so the listener can
                // still fire after the dialog is closed.
                dismiss();
            }
        });


        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            // The header value is the token type, a space, then the token, for example "Bearer
            // abc123". Any exception here is swallowed.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        } catch (Exception e) {
        }

        //---text watcher to change listview
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One request per keystroke. The list is updated when its response arrives.
                getJobRole(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void addJobRole(AddJobRole addjobrole) {
        // onResponse fires for any HTTP status, so the listener is notified even when the server
        // rejects the add request.
        userApiService.addJobRole(access_token, addjobrole)
                .enqueue(new Callback<AddJobRole>() {
                    @Override
                    public void onResponse(Call<AddJobRole> call, Response<AddJobRole> response) {
                        try {
                            if (onDreamRoleReceivedListener != null) {
                                onDreamRoleReceivedListener.onOnDreamRoleReceivedListener();
                            }
                        } catch (Exception e1) {
                        }

                    }

                    @Override
                    public void onFailure(Call<AddJobRole> call, Throwable t) {
                        try {
                            // Only a network or conversion failure shows the server error toast.
                            Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    private void getJobRole(final String searchText) {
        try {
            userApiService.getJobRole(access_token, searchText)
                    .enqueue(new Callback<List<ModelJobRoleType>>() {
                        @Override
                        public void onResponse(Call<List<ModelJobRoleType>> call, Response<List<ModelJobRoleType>> response) {
                            try {
                                // Only a 200 with a body changes the list. Other codes leave the
                                // previous results in place.
                                if ((response.code() == 200) && response.body() != null) {
                                    modelJobRoleTypeList = response.body();
                                    jobRoleNamesList = new ArrayList<>();
                                    for (ModelJobRoleType model : modelJobRoleTypeList) {
                                        jobRoleNamesList.add(model.getTitle());
                                    }
                                    // An empty result shows a toast but keeps the old adapter, so
                                    // the earlier matches stay on screen.
                                    if (jobRoleNamesList.isEmpty()) {
                                        Toast.makeText(mContext, "No item Found", Toast.LENGTH_SHORT).show();
                                    } else {
                                        arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, jobRoleNamesList);
                                        adddreamlist.setAdapter(arrayAdapter);
                                        // ArrayAdapter's filter then keeps titles that start with
                                        // the text, ignoring case, or that have a word starting
                                        // with it. For example, "eng" keeps "Engineer" and "Senior
                                        // Engineer".
                                        arrayAdapter.getFilter().filter(searchText);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelJobRoleType>> call, Throwable t) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Called after the add request gets any HTTP response.
     */
    public interface SetOnDreamRoleReceivedListener {
        void onOnDreamRoleReceivedListener();
    }
}
