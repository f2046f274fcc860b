/*
 * Shows one product's advantages as a list fetched from a server. onCreateView inflates the
 * layout, reads the product id from the arguments, and then does one of two things: it starts
 * GetProductAdvantages, or, when offline, it shows a dialog whose OK button closes the host
 * activity. The task posts the id as JSON off the main thread and reads the whole reply as text.
 * Back on the main thread it parses the "Table" array into strings for an AdapterProductDetails
 * list, shows a not-available text for an empty array, or opens an error dialog. The views and
 * ProductID are set in onCreateView before the task starts, and the task reads them.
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

public class Fragment_Advantage extends Fragment{

    private View rootView;
    RecyclerView recyclerView;
    /**
     * Raw list of the advantage strings, built anew for each reply that has a "Table" key, and
     * handed to the adapter.
     */
    ArrayList advantagesList;
    TextView notAvailable;
    /**
     * Set once from the arguments and read by the background task when it builds the request body.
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
        notAvailable = rootView.findViewById(R.id.notAvailable);

        // Bundle.getInt returns 0 when "productID" is absent, so the request would then carry "0"
        // as the id.
        ProductID = getArguments().getInt("productID");


        // ----- Internet connection check -----
        if (Connectivity.isConnected(getActivity())) {
            // The request only starts when the connectivity check passes, so the progress bar
            // stays hidden in the offline branch.
            new GetProductAdvantages().execute();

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
                    // With no connection this screen has nothing to show, so confirming the dialog
                    // ends the host activity as well.
                    getActivity().finish();

                }
            });

            customAlertDialog.show();
        }
        // ----- Internet connection check -----

        return rootView;
    }

    /**
     * Inner, non-static task: it reads ProductID and the fragment's views directly, and its
     * onPostExecute calls the fragment's isAdded and dialog method.
     */
    public class GetProductAdvantages extends AsyncTask<Void, Void, String> {
        /**
         * Holds only the most recent parsed entry; it is overwritten on each loop pass before
         * being added to the list.
         */
        String Advantages;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the spinner is
            // visible for the whole request.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ProfabValues.GetProductAdvantages());

            // Passing parameters to server
            JSONObject jsonBody = new JSONObject();
            try {

                // The id is sent as a JSON string, not a number: 42 becomes {"ProductID":"42"}.
                jsonBody.put("ProductID", String.valueOf(ProductID));

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                StringEntity entity = new StringEntity(jsonBody.toString(), "UTF8");
                httpPost.setEntity(entity);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                HttpResponse response = httpClient.execute(httpPost);
                if (response == null) {
                    // A null response reaches onPostExecute as null, which opens the data-fetching
                    // error dialog.
                    return null;
                }

                InputStream is = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder sBuilder = new StringBuilder();
                String line = null;

                try {
                    // readLine drops line endings and each line gets "\n" back, so a reply
                    // "a\r\nb" is returned as "a\nb\n"; the JSON parser ignores the trailing
                    // newline.
                    while ((line = reader.readLine()) != null) {
                        sBuilder.append(line + "\n");
                    }
                } catch (IOException e) {
                    // A read failure part way through still returns the text read so far, which
                    // then usually fails to parse and shows the error dialog.
                    e.printStackTrace();
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return sBuilder.toString();

            }  catch (ClientProtocolException e) {
                // Protocol and I/O failures fall through to the final return null, so the caller
                // sees them as a failed fetch.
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

            // isShown is true only when the bar and all its ancestors are visible, and only then
            // is it set to GONE.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }

            if (result != null) {
                try {

                    JSONObject responseObject = new JSONObject(result);
                    JSONArray ResponseArray = new JSONArray();

                    // A reply without a "Table" key changes nothing on screen: no list, no
                    // not-available text and no dialog.
                    if (responseObject.has("Table")) {
                        ResponseArray = responseObject.getJSONArray("Table");

                        advantagesList = new ArrayList();
                        if (ResponseArray.length() > 0) {

                            for (int i = 0; i < ResponseArray.length(); i++) {

                                JSONObject json = ResponseArray.getJSONObject(i);

                                // getString throws when an element lacks "Advantages", so one bad
                                // element sends the whole reply to the error dialog.
                                Advantages = json.getString("Advantages");

                                advantagesList.add(Advantages);

                            }

                            // The adapter, layout manager and animator are created for each reply;
                            // the list is vertical and not reversed.
                            final AdapterProductDetails adapterValues = new AdapterProductDetails(getActivity() ,advantagesList);
                            LinearLayoutManager eLayoutManger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(eLayoutManger);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapterValues);

                        } else {

                            // An empty "Table" array shows the features_not_available string in
                            // place of the list.
                            notAvailable.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailable.setVisibility(View.VISIBLE);

                        }
                    }

                } catch (Exception e) {
                    // Covers malformed JSON, a "Table" that is not an array, and any other
                    // exception thrown while filling the list.
                    e.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }
            } else {
                showDataFetchingErrAlertDialog();
            }

        }
    }

    /**
     * Builds a dialog with a message, no title and only an OK button; OK just dismisses it and the
     * activity stays open, unlike the offline dialog. It needs the fragment attached, which
     * onPostExecute checks first.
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
