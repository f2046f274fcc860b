/*
 * An admin dialog for choosing a server label and a screenshot-blocking switch. On open it reads
 * both from "myPreference" into an AllValues holder. The controls change only that holder. Save
 * copies the values into the static server address and the screenshot flag, writes them back to
 * preferences and closes the dialog. Closing without saving discards the changes.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

public class AdminDialog extends Dialog {
   private Activity activity;
    private Switch isScreenCaptureEnabled;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEdit;
    private AllValues values;
    /**
     * The array index is the stored selectURL: 0 is AZURE, 1 is TESTING, 2 is DEVELOPMENT.
     */
    private String[]list_urls=new String[]{"AZURE","TESTING","DEVELOPMENT"};
    private TextView selectURL, textURL;
    private Button btnSave;
    private ImageView imgCross;

    public AdminDialog(Activity activity){
        super(activity);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; after it, Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_dialog);
        // FLAG_SECURE blocks screenshots of this dialog while the static flag is set.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        mPref = activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        mEdit = mPref.edit();
        isScreenCaptureEnabled = findViewById(R.id.switchScreen);
        selectURL = findViewById(R.id.btnSelectURL);
        textURL = findViewById(R.id.textURL);
        btnSave = findViewById(R.id.btnSave);
        imgCross= findViewById(R.id.imageCross);
        // Must run before the next line, because it creates values. Without it, values would be
        // null.
        GetCustomizations();
        isScreenCaptureEnabled.setChecked(values.isScreenCaptureEnabled());
        values.setSelectURL(values.getSelectURL());
        // Any value other than 0 or 1 is shown as DEVELOPMENT. The menu below only ever stores 0,
        // 1 or 2.
        if(values.getSelectURL()==0)
            selectURL.setText("AZURE");
        else if(values.getSelectURL()==1)
            selectURL.setText("TESTING");
        else
            selectURL.setText("DEVELOPMENT");

        isScreenCaptureEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The change is kept only in values until Save is pressed.
                values.setScreenCaptureEnabled(isChecked);
            }
        });
        selectURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(activity, selectURL);
                popupMenu.getMenuInflater().inflate(R.menu.menu_url, popupMenu.getMenu());
                //adding click listener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.U2:
                                textURL.setText("Select URL");
                                selectURL.setText("DEVELOPMENT");
                                values.setSelectURL(2);
                                break;
                            case R.id.U1:
                                textURL.setText("Select URL");
                                selectURL.setText("TESTING");
                                values.setSelectURL(1);
                                break;
                            // Any item other than U1 or U2 falls back to AZURE, index 0.
                            default:
                                values.setSelectURL(0);
                                textURL.setText("Select URL");
                                selectURL.setText("AZURE");
                        }
                        return true;
                    }
                });
                //displaying the popup
                popupMenu.show();
            }

        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdminDialog.this.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateCustomizations();
            }
        });
    }

    private void UpdateCustomizations() {
        // The static address is set to the label itself, for example index 1 gives "TESTING".
        ServiceClass.SERVER_ADDRESS=list_urls[values.getSelectURL()];
        mEdit.putInt("selectedURL",values.getSelectURL());
        // The switch state is stored under "isScreenCaptureBlocked" and copied into the static
        // flag. A checked switch makes the next dialog opened here set FLAG_SECURE.
        StaticValues.IS_SCREENSHOT_DISABLED=values.isScreenCaptureEnabled();
        mEdit.putBoolean("isScreenCaptureBlocked", values.isScreenCaptureEnabled());
        // commit writes synchronously, so the values are stored before the toast and dismiss.
        mEdit.commit();
        Toast.makeText(activity,"Customization saved successfully",Toast.LENGTH_SHORT).show();
        dismiss();
    }

    public void GetCustomizations() {

        // On first run there are no stored values, so blocking defaults to true and the URL index
        // to 0 (AZURE).
        boolean isSBlock = mPref.getBoolean("isScreenCaptureBlocked",true);
        int selectedURL= mPref.getInt("selectedURL",0);
        values=new AllValues(isSBlock,selectedURL);
    }

    /**
     * Holds the dialog's unsaved edits between GetCustomizations and UpdateCustomizations.
     */
    public class AllValues {
        boolean isScreenCaptureEnabled;

        public AllValues(boolean isScreenCaptureEnabled, int selectURL) {
            this.isScreenCaptureEnabled = isScreenCaptureEnabled;
            this.selectURL = selectURL;
        }

        public int getSelectURL() {
            return selectURL;
        }

        public void setSelectURL(int selectURL) {
            this.selectURL = selectURL;
        }

        int selectURL;

        public boolean isScreenCaptureEnabled() {
            return isScreenCaptureEnabled;
        }

        public void setScreenCaptureEnabled(boolean screenCaptureEnabled) {
            isScreenCaptureEnabled = screenCaptureEnabled;
        }
    }

}
