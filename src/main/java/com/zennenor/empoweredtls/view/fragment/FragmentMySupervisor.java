/*
 * Shows the signed-in user's supervisor. onCreateView binds the layout views and builds an
 * authorization header from the session's login response. When the device is connected, it then
 * queues one Retrofit request. When offline, it instead shows a blocking no-internet dialog whose
 * OK button closes the host activity. The asynchronous callback fills in a name, a role and a
 * circular profile image, or shows an empty-state label on status 204. Any exception while
 * rendering, and any network failure, shows a server-error toast and finishes the activity. Views
 * are bound before the request is queued, so the callback can rely on the bound fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * MyTeam Supervisor screen...To show the user's SuperVisor....
 * Fetching data through Api......
 */
public class FragmentMySupervisor extends Fragment {

    /**
     * Retrofit service for the user base URL. It is set in onCreateView before getMySupervisor
     * runs, and that method depends on it.
     */
    APIInterface userBaseService;
    /**
     * Token type and access token joined by one space; for example, type "Bearer" and token "abc"
     * give "Bearer abc".
     */
    private String access_token;
    /**
     * Hidden as soon as any response arrives, whatever its status. It is not touched on failure,
     * because the activity is finished then.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Container for the supervisor's details. Shown for a 200 response with a body and hidden on
     * 204.
     */
    @BindView(R.id.layoutSupervisor)
    LinearLayout layoutSupervisor;
    /**
     * Empty-state label, made visible only when the server answers 204.
     */
    @BindView(R.id.noSupervisors)
    AppCompatTextView noSupervisors;
    @BindView(R.id.imageProfileSupervisor)
    CircleImageView imageProfileSupervisor;
    @BindView(R.id.userNameSupervisor)
    AppCompatTextView userNameSupervisor;
    @BindView(R.id.userRoleSupervisor)
    AppCompatTextView userRoleSupervisor;
    View rootView;
    /**
     * Holds the most recent successfully parsed response; each 200 response with a body replaces
     * it.
     */
    ModelMySuperVisor modelMySuperVisor;

    /**
     * The framework recreates fragments through this no-argument constructor, so any input must
     * travel in arguments rather than in constructor parameters.
     */
    public FragmentMySupervisor() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_supervisor, container, false);
        // Must run before the request is queued, because the callbacks write to the bound view
        // fields.
        ButterKnife.bind(this, rootView);

        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Requires SessionStore.modelLoginResponse to be populated before this screen opens.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // When offline, no request is made and the progress bar stays visible behind the dialog.
        if (Connectivity.isConnected(getActivity())) {
            getMySupervisor();
        } else {
            // Dialog model: neither success nor info style, with only the positive button enabled;
            // its title, message and button text come from string resources.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // Wrap-content size and a transparent window background, so only the dialog's own
            // layout shows.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With back-press and outside-touch cancel both disabled, the OK button is the only
            // way out.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    // Closes the whole host activity, since the screen has nothing to show
                    // offline.
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }
        return rootView;
    }

    /**
     * Function to call Rest api for to fetch data of SuperVisor
     */
    private void getMySupervisor() {
        // Runs asynchronously. The raw Callback means the response body arrives untyped and is
        // cast below.
        userBaseService.getMySupervisor(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Drops the result if the fragment is no longer attached, since the view and
                // resource calls below need an activity.
                if (getActivity() == null) return;
                progressBar.setVisibility(View.GONE);
                try {
                    // A 200 response with a null body returns early. That leaves the layout and
                    // the label at whatever visibility the XML gives them.
                    if (response.code() == 200) {
                        if (response.body() == null) {
                            return;
                        }
                        // Unchecked cast of the raw body; a body of another type throws here and
                        // lands in the catch below.
                        modelMySuperVisor = (ModelMySuperVisor) response.body();
                        layoutSupervisor.setVisibility(View.VISIBLE);
                        noSupervisors.setVisibility(View.GONE);
                        userNameSupervisor.setText(modelMySuperVisor.getName());
                        userRoleSupervisor.setText(modelMySuperVisor.getUserRole());

                        // The picture is loaded only when its path is non-null and non-empty.
                        // Otherwise the image view keeps its layout default but is still made
                        // visible below.
                        if (modelMySuperVisor.getProfilePicture() != null) {
                            if (modelMySuperVisor.getProfilePicture().length() > 0) {
                                // SessionStore.blobStorageStatus picks the URL. True gives
                                // BASE_URL + CONTENT_TRIM_BASE_URL + path; false gives
                                // CONTENT_BASE_URL_WITHOUT_BLOB + path. Both use profile_gray as
                                // placeholder and error image.
                                if (SessionStore.blobStorageStatus)
                                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                                            .error(R.mipmap.profile_gray)
                                            .placeholder(R.mipmap.profile_gray))
                                            .load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + modelMySuperVisor.getProfilePicture()).into(imageProfileSupervisor);
                                else
                                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                                            .error(R.mipmap.profile_gray)
                                            .placeholder(R.mipmap.profile_gray))
                                            .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + modelMySuperVisor.getProfilePicture()).into(imageProfileSupervisor);
                            }
                        }
                        // These three views are revealed once the data is set, whether or not an
                        // image was loaded.
                        imageProfileSupervisor.setVisibility(View.VISIBLE);
                        userRoleSupervisor.setVisibility(View.VISIBLE);
                        userNameSupervisor.setVisibility(View.VISIBLE);
                    } else if (response.code() == 204) {
                        // Any status other than 200 or 204, such as 401 or 500, skips both
                        // branches; only the progress bar is hidden.
                        layoutSupervisor.setVisibility(View.GONE);
                        noSupervisors.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while rendering shows a server-error toast and closes the
                    // activity.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Same detachment guard as in onResponse.
                if (getActivity() == null) return;
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    // If showing the toast or finishing throws, the same toast-and-finish is tried
                    // once more.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }
}
