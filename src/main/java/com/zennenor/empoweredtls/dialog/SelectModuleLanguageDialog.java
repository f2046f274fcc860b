/*
 * Shows a single-choice list of a module's languages inside a dialog and reports the chosen
 * language through a callback. onCreate binds the views, wraps the given list in the inner
 * AdapterLanguageOptions and wires two buttons. The adapter keeps the only selection state, an
 * index that radio-button clicks update. When Go is pressed the dialog reads that index back as a
 * language string, shows a toast if nothing is chosen, and otherwise passes the string to the
 * listener and closes. The close button simply dismisses.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelGetMultiLangModule;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

/**
 * Lets the user pick one language from multiLangModules. Go hands the chosen language to the
 * listener and closes the dialog.
 */
public class SelectModuleLanguageDialog extends Dialog {

    @BindView(R.id.language_list)
    ListView moduleLangList;
    @BindView(R.id.btnLangGo)
    AppCompatButton btnGoWithLang;

    @BindView(R.id.btnCloseLang)
    LinearLayout btnCloseLangDialog;

    List multiLangModules;
    Context mContext;
    APIInterface courseBaseAPIService;
    String access_token;
    private ModelCourseModules modelCourseModules;
    ModelCourseDetails modelCourseDetails;
    /**
     * May be null; in that case Go with a selected language does nothing and the dialog stays
     * open.
     */
    setOnGoClickListener mListener;


    private AdapterLanguageOptions adapterLanguageOptions;

    /**
     * multiLangModules must be non-null and hold ModelGetMultiLangModule entries, because the
     * adapter casts each one.
     */
    public SelectModuleLanguageDialog(Context mContext, ModelCourseDetails modelCourseDetails, List multiLangModules, ModelCourseModules modelCourseModules, setOnGoClickListener setOnGoClickListener) {
        super(mContext);
        this.mContext=mContext;
        this.multiLangModules=multiLangModules;
        this.modelCourseModules=modelCourseModules;
        this.modelCourseDetails=modelCourseDetails;
        this.mListener=setOnGoClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lang_list_dialog);

        ButterKnife.bind(this);

        // An exception here, such as a missing stored login, is caught so that the language list
        // below is still built and shown.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        }catch (Exception e){}

        // Built after ButterKnife.bind so moduleLangList is non-null; the adapter constructor also
        // reads mContext, which the constructor set.
        adapterLanguageOptions = new AdapterLanguageOptions(multiLangModules);
        moduleLangList.setAdapter(adapterLanguageOptions);

        btnGoWithLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty string means no row has been chosen yet. If getLanguage() returns
                    // null, the equals call below throws and the catch only prints the trace.
                    String computedLang = adapterLanguageOptions.getSelectedItem();

                    if(computedLang.equals("")){
                        Toast.makeText(mContext,getContext().getResources().getString(R.string.err_msg_select_lang),Toast.LENGTH_SHORT).show();
                    }else{
                        // The listener is called before dismiss, so it runs while the dialog is
                        // still showing.
                        if(mListener!=null){
                            mListener.onGoClickListener(computedLang);
                            dismiss();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        btnCloseLangDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Receives the language value (getLanguage(), not the display text) of the row that was
     * checked when Go was pressed.
     */
    public interface setOnGoClickListener{
        public void onGoClickListener(String computedLang);
    }

    /**
     * Keeps one selected index for the whole list, so checking one radio button visually unchecks
     * the others on the next redraw.
     */
    public class AdapterLanguageOptions extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * A value of -1 means nothing is selected; otherwise it is a position into
         * multiLangModules, set only through itemCheckChanged.
         */
        private int selectedPosition = -1;
        List multiLangModules;

        public AdapterLanguageOptions(List multiLangModules) {
            this.multiLangModules = multiLangModules;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The clicked radio button carries its row position as its tag (set in getView).
         * notifyDataSetChanged redraws every row, so only the row at the new position stays
         * checked.
         */
        private void itemCheckChanged(View view) {
            selectedPosition = (Integer) view.getTag();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return multiLangModules.size();
        }

        @Override
        public Object getItem(int position) {
            return multiLangModules.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position is given its own view type, so the ListView only ever hands getView a
         * recycled view that came from the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * For example, with selectedPosition 2 this returns the language of the third entry; with
         * -1 it returns "".
         */
        public String getSelectedItem(){
            if(selectedPosition!=-1){
                ModelGetMultiLangModule modelGetMultiLangModule = (ModelGetMultiLangModule) multiLangModules.get(selectedPosition);
                return modelGetMultiLangModule.getLanguage();
            }
            else
                return "";
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            try {
                // A new Holder is created on every call but replaced by the tagged one when the
                // view is reused, so only a freshly inflated view gets it filled in.
                Holder holder = new Holder();

                if (view == null) {
                    view = inflater.inflate(R.layout.item_module_lanuage_name, parent, false);

                    holder.radioOption = view.findViewById(R.id.radioOptionModuleLanguage);
                    holder.cardContainer = view.findViewById(R.id.cardContainer);
                    view.setTag(holder);
                } else {
                    holder = (Holder) view.getTag();
                }

                final ModelGetMultiLangModule modelGetMultiLangModule = (ModelGetMultiLangModule) multiLangModules.get(position);
                holder.radioOption.setText(modelGetMultiLangModule.getLangToDisplay());

                // The checked state is recomputed from selectedPosition on every bind rather than
                // kept in the view, so redraws after notifyDataSetChanged stay consistent.
                holder.radioOption.setChecked(position == selectedPosition);
                // The radio button's tag holds the Integer position, while the row view's tag
                // holds the Holder; itemCheckChanged depends on the former.
                holder.radioOption.setTag(position);

                holder.radioOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCheckChanged(v);
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
            return view;
        }

        /**
         * The type count must match getItemViewType's range of 0 to size-1. For example, 3
         * languages give 3 types, and an empty list still reports 1 because ListView rejects a
         * count below one.
         */
        @Override
        public int getViewTypeCount() {
            if (multiLangModules.size() == 0) {
                return 1;
            } else {
                return multiLangModules.size();
            }
        }

        public class Holder {
            private RadioButton radioOption;
            private CardView cardContainer;
        }
    }
}
