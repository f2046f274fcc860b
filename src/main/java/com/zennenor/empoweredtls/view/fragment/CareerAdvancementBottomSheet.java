/*
 * Shows a bottom sheet with two choices: one opens a full-screen dialog to add a dream role, the
 * other a full-screen dialog to view positions, and either choice closes the sheet. onCreateView
 * inflates the layout and lets ButterKnife fill the @BindView fields, and only then attaches the
 * click handlers, which depend on those fields. The role list and the callback passed to the
 * two-argument constructor go to the add-role dialog. The callback fires when that dialog reports
 * a role received.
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

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.AddDreamRolePositionDialog;
import com.zennenor.empoweredtls.dialog.CareerViewPositionDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tatamotors.learningbud.R;

import java.util.List;

public class CareerAdvancementBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.add_dream_role)
    AppCompatTextView textAddDreamRole;

    @BindView(R.id.view_position)
    AppCompatTextView textViewPosition;

    @BindView(R.id.layout_language)
    LinearLayout linearLayout;

    @BindView(R.id.layout_bottomsheet)
    LinearLayout bootomSheet;

    private AddDreamRolePositionDialog addDreamRolePositionDialog;
    private CareerViewPositionDialog viewPositionDialog;
    /**
     * Raw list passed unchanged to AddDreamRolePositionDialog; null when the no-argument
     * constructor was used.
     */
    private List modelUserJobRolesList;
    private SetOnPassDreamRoleToModuleListener onPassDreamRoleToModuleListener;

    View rootView;
    private APIInterface courseBaseAPIService;
    String access_token;

    /**
     * The platform uses this constructor when it recreates the fragment. That path leaves the list
     * and the listener null, which is why the callback below checks the listener for null.
     */
    public CareerAdvancementBottomSheet() {
    }

    public CareerAdvancementBottomSheet(List modelUserJobRolesList, SetOnPassDreamRoleToModuleListener onPassDreamRoleToModuleListener) {
        this.modelUserJobRolesList = modelUserJobRolesList;
        this.onPassDreamRoleToModuleListener = onPassDreamRoleToModuleListener;
    }

    private void setClickListeners() {

        textAddDreamRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is only a relay: when the dialog reports a received dream role, it
                // calls the listener given to this sheet, if there is one.
                addDreamRolePositionDialog = new AddDreamRolePositionDialog(getContext(), modelUserJobRolesList, new AddDreamRolePositionDialog.SetOnDreamRoleReceivedListener() {
                    @Override
                    public void onOnDreamRoleReceivedListener() {
                        if (onPassDreamRoleToModuleListener != null) {
                            onPassDreamRoleToModuleListener.OnPassDreamRoleToModuleListener();
                        }
                    }
                });
                // Stretches the dialog window over the whole screen and makes its background
                // transparent, so only the dialog layout's own drawing shows.
                addDreamRolePositionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                addDreamRolePositionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                addDreamRolePositionDialog.show();
                // Dismissing after show() leaves the dialog as the only one of the two on screen.
                dismiss();
            }
        });

        textViewPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same full-screen, transparent setup as the add-role path, but this dialog gets
                // only the context and no callback.
                viewPositionDialog = new CareerViewPositionDialog(getContext());
                viewPositionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                viewPositionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewPositionDialog.show();
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is the token type, a space, then the access token, for example "Bearer abc".
        // Any exception, such as no stored login response, is swallowed and leaves whichever of
        // access_token and the API service was not yet assigned null.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            this.courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.carrer_advancement_more_options, container, false);
        // Binding must come before setClickListeners(), since until then textAddDreamRole and
        // textViewPosition are null.
        ButterKnife.bind(this, rootView);
        setClickListeners();
        return rootView;
    }


    /**
     * The caller implements this to learn that a dream role was added through the add-role dialog.
     */
    public interface SetOnPassDreamRoleToModuleListener {
        void OnPassDreamRoleToModuleListener();
    }
}
