/*
 * Shows the feature texts of one product as a vertical list, fetched from the server when the
 * fragment's view is built. onCreateView reads the product id from the arguments. It starts
 * GetProductFeature when the device reports a connection, or else shows a dialog whose OK button
 * finishes the host activity. The task posts the id as JSON on a worker thread and returns the raw
 * reply. On the main thread it collects the Features string of each Table row into featureList and
 * hands that list to AdapterProductDetails. An empty Table shows a not-available message, and
 * failed requests or bad replies show an error dialog.
 */
package com.zennenor.empoweredtls.profab;

import android.annotation.SuppressLint;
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

import cz.msebera.android.httpclient.HttpEntity;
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

public class Fragment_Features extends Fragment {

    private View rootView;
    /**
     * Read from the arguments in onCreateView and posted to the server as a string.
     */
    private int ProductID;
    RecyclerView recyclerView;

    /**
     * Replaced by a fresh list on each reply that carries a Table, so rows from earlier runs do
     * not accumulate; it stays null until the first such reply.
     */
    private ArrayList featureList;
    private ProgressBar progressBar;
    /**
     * Shown with a message only when the Table array is empty.
     */
    TextView notAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the view immediately; the list appears only when the task's onPostExecute runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_features, container, false);

        recyclerView = rootView.findViewById(R.id.productdetailsList);

        progressBar = rootView.findViewById(R.id.progressBar);

        // The fragment needs an arguments Bundle, or the next line throws; an absent productID key
        // gives 0.
        Bundle args = getArguments();
        ProductID = args.getInt("productID");
        notAvailable = rootView.findViewById(R.id.notAvailable);



        // Each view creation with a connection starts a new request.
        if (Connectivity.isConnected(getActivity())) {
            new GetProductFeature().execute();
        }
        else {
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
            customAlertDialog.getWindow().setLayout(android.app.ActionBar.LayoutParams.WRAP_CONTENT,
                    android.app.ActionBar.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            // OK dismisses the dialog and finishes the host activity; back or an outside touch
            // only dismiss it.
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }

        return rootView;
    }
    /**
     * Non-static inner class, so its callbacks reach progressBar, recyclerView and ProductID; the
     * lint suppression covers the fragment reference this keeps.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetProductFeature extends AsyncTask<Void, Void, String> {
        /**
         * Holds the current row's text only during parsing.
         */
        String Features;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request; onPostExecute hides it in a finally block after parsing.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {

            HttpClient Client = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ProfabValues.GetProductFeature());

            // For ProductID 7 the body is {"ProductID":"7"}.
            JSONObject SendDATA = new JSONObject();
            try {
                SendDATA.put("ProductID", String.valueOf(ProductID));
            }
            catch (Exception e)
            {
                // A failure here is only logged, and the request is still sent with whatever the
                // object holds.
                e.printStackTrace();
            }

            try {
                // The body is encoded as UTF-8 through the Java alias UTF8, and both headers
                // declare JSON.
                StringEntity entity = new StringEntity(SendDATA.toString(), "UTF8");
                httppost.setEntity(entity);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                // Blocks the worker thread until the reply arrives. The HTTP status is not
                // checked, so the body of any reply is passed on and left to the JSON parser.
                HttpResponse tempResponse = Client.execute(httppost);

                if(tempResponse!=null)
                {
                    HttpEntity tempHttpEntity = tempResponse.getEntity();
                    InputStream is = tempHttpEntity.getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    try {
                        // Each line gets "\n" appended because readLine strips terminators; a
                        // one-line reply {...} becomes {...}\n, which JSONObject still parses.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    } catch (IOException error) {
                        // Text read before the error is still returned.
                        error.printStackTrace();
                    } finally {
                        try {
                            // Closing in finally releases the stream whether or not reading
                            // failed.
                            is.close();
                        } catch (IOException error) {
                            error.printStackTrace();
                        }
                    }
                    return sb.toString();
                }

                return null;
            } catch (ClientProtocolException e) {

                // The subclass ClientProtocolException must come before IOException; either way
                // null is returned, and onPostExecute shows the error dialog.
                e.getMessage();
                return null;

            } catch (IOException e) {

                e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String Result) {
            // A null result skips parsing and goes straight to the error dialog.
            if(Result!=null) {
                JSONObject jObjRespo = null;
                JSONArray jsonArray = new JSONArray();
                try {
                    jObjRespo = new JSONObject(Result);
                    // A reply without a Table key leaves the list and the message untouched and
                    // shows no dialog.
                    if (jObjRespo.has("Table")) {
                        jsonArray = jObjRespo.getJSONArray("Table");
                        // Reset before the length check, so an empty Table leaves featureList
                        // empty rather than holding older rows.
                        featureList = new ArrayList<>();
                        if (jsonArray.length() > 0) {
                            for (int index = 0; index < jsonArray.length(); index++) {
                                ProfSubGroupModel profSubGroupModel = new ProfSubGroupModel();
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                // A row without a Features string throws, so the adapter is never
                                // set and the error dialog appears. Rows
                                // [{Features:A},{Features:B}] give the list [A, B] in row order.
                                Features = jsonObject.getString("Features");
                                featureList.add(Features);
                            }
                            // The adapter receives the list only after all rows are added.
                            AdapterProductDetails adapterFeatures = new AdapterProductDetails(getActivity(), featureList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapterFeatures);
                        } else {
                            // An empty Table shows the not-available text rather than an error.
                            notAvailable.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailable.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception exception) {
                    // Covers JSON errors and missing fields alike.
                    exception.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }finally {
                    // Runs whether parsing succeeds or fails, so the bar is hidden on every path
                    // that reaches this try.
                    if (progressBar.isShown())
                        progressBar.setVisibility(View.GONE);
                }
            }else {
                showDataFetchingErrAlertDialog();
            }
        }
    }
    /**
     * Error dialog shared by both failure paths, with no title; OK only dismisses it, so the user
     * stays on the screen. It calls getActivity and getResources, so the fragment must still be
     * attached when the task completes.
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
        customAlertDialog.getWindow().setLayout(android.app.ActionBar.LayoutParams.WRAP_CONTENT,
                android.app.ActionBar.LayoutParams.WRAP_CONTENT);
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
