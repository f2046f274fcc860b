/*
 * Shows one product's benefits as a list fetched from a server. onCreateView inflates the layout,
 * reads the product id from the arguments, and then either starts GetProductBenefits or, when
 * offline, shows a dialog whose OK button closes the host activity. The task passes the JSON body
 * text to DataSecurity.EncryptServerBody and posts the JSON off the main thread. On the main
 * thread it fills an AdapterProductDetails list from each "Benefits" value in the reply's "Table"
 * array. An empty array shows a not-available text, and a failed request or parse shows an error
 * dialog. ProductID and the views must be set in onCreateView before the task runs, because the
 * task reads them.
 */
package com.zennenor.empoweredtls.profab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.tatamotors.learningbud.R;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Benefits extends Fragment{

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Raw list of benefit strings, replaced for each reply that contains "Table" and passed to the
     * adapter.
     */
    ArrayList benefitsList;
    TextView notAvailable;
    /**
     * Read by the background task when it builds the request body, so it must be set before
     * execute.
     */
    private int ProductID;
    private ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_features, container, false);
        recyclerView = rootView.findViewById(R.id.productdetailsList);
        progressBar = rootView.findViewById(R.id.progressBar);

        // Receiving passed values from activity
        ProductID = getArguments().getInt("productID");
        // Looked up here and used only in onPostExecute, when the "Table" array is empty.
        notAvailable = rootView.findViewById(R.id.notAvailable);

        // ----- Internet connection check -----
        if (Connectivity.isConnected(getActivity())) {

            // Started only when the connectivity check passes; offline, the dialog below is the
            // only thing shown.
            new GetProductBenefits().execute();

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

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {

                    customAlertDialog.dismiss();
                    // Confirming the no-connection dialog also ends the host activity, since this
                    // screen cannot load its data.
                    getActivity().finish();

                }
            });
            customAlertDialog.show();

        }
        // ----- Internet connection check -----



        return rootView;
    }

    /**
     * Inner task sharing the fragment's fields: it reads ProductID in the background and updates
     * progressBar, recyclerView and notAvailable on the main thread.
     */
    public class GetProductBenefits extends AsyncTask<Void, Void, String> {
        /**
         * Keeps only the latest parsed value; each loop pass overwrites it before adding it to the
         * list.
         */
        String Benefits;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner shows while the
            // request is in flight.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ProfabValues.GetProductBenefits());

            // Passing parameters to server
            JSONObject jsonBody = new JSONObject();
            try {

                // The id goes out as a JSON string: 42 becomes {"ProductID":"42"}.
                jsonBody.put("ProductID", String.valueOf(ProductID));

                String jsondata = jsonBody.toString();

                DataSecurity.EncryptServerBody(jsondata);

            } catch (Exception e) {
                // Any exception from the put or from EncryptServerBody is only printed, and the
                // request still goes ahead.
                e.printStackTrace();
            }

            try {

                // The posted entity is the text of jsonBody, sent as JSON in UTF-8.
                StringEntity entity = new StringEntity(jsonBody.toString(), "UTF8");
                httpPost.setEntity(entity);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                HttpResponse response = httpClient.execute(httpPost);
                if (response == null) {
                    // A null here becomes a null result, which onPostExecute turns into the
                    // data-fetching error dialog.
                    return null;
                }

                InputStream is = response.getEntity().getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder sBuilder = new StringBuilder();
                String line = null;

                try {
                    // Each line loses its ending in readLine and gets "\n" back, so "x\r\ny" comes
                    // out as "x\ny\n".
                    while ((line = reader.readLine()) != null) {
                        sBuilder.append(line + "\n");
                    }
                } catch (IOException e) {
                    // A failed read returns the partial text, which usually fails JSON parsing and
                    // leads to the error dialog.
                    e.printStackTrace();
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return sBuilder.toString();

            } catch (ClientProtocolException e) {
                // These failures end at the final return null, which the caller treats as a failed
                // fetch.
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply that comes after the fragment has left its activity has nothing to show.
            if (!isAdded()) {
                return;
            }

            // The bar is hidden only if isShown reports it and every ancestor as visible.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }

            if (result != null) {
                try {

                    JSONObject responseObject = new JSONObject(result);
                    JSONArray ResponseArray = new JSONArray();

                    // Without a "Table" key the reply is ignored silently: no list, no message and
                    // no dialog.
                    if (responseObject.has("Table")) {
                        ResponseArray = responseObject.getJSONArray("Table");

                        benefitsList = new ArrayList();
                        if (ResponseArray.length() > 0) {

                            for (int i = 0; i < ResponseArray.length(); i++) {

                                new ProfSubGroupModel();

                                JSONObject json = ResponseArray.getJSONObject(i);

                                // getString throws if an element has no "Benefits" field, and the
                                // catch below then shows the error dialog for the whole reply.
                                Benefits = json.getString("Benefits");

                                benefitsList.add(Benefits);


                            }

                            // A fresh adapter and a vertical, non-reversed layout manager are set
                            // on each reply.
                            final AdapterProductDetails adapterValues = new AdapterProductDetails(getActivity(), benefitsList);
                            LinearLayoutManager eLayoutManger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(eLayoutManger);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapterValues);

                        } else {

                            // An empty "Table" array shows the benefits_not_available string in
                            // place of the list.
                            notAvailable.setText(getResources().getString(R.string.benefits_not_available));
                            notAvailable.setVisibility(View.VISIBLE);

                        }
                    }

                } catch (Exception e) {
                    // Reached for malformed JSON or a wrong field type, and in both cases the user
                    // gets the error dialog.
                    e.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }
            } else {
                showDataFetchingErrAlertDialog();
            }

        }
    }

    /**
     * Error dialog with a message, no title and a single OK button that only dismisses it, so the
     * activity stays open. It uses getResources and getActivity, so it must run while the fragment
     * is attached, as onPostExecute checks.
     */
    private void showDataFetchingErrAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
}
