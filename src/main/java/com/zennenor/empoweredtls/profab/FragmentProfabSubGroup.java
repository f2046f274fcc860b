/*
 * Shows two products side by side, taking the product list passed in under "productDetails". For
 * each of the first two entries it fills a name, an HTML description and a thumbnail, then starts
 * three Retrofit fetches (features, benefits, advantages) whose results fill six list views.
 * initViews runs from onCreateView, before onActivityCreated, because it binds the views, reads
 * the argument list and builds the API service and authorization string that the fetches use. If
 * the list does not hold exactly two entries, the fragment instead replaces itself in the
 * activity's content frame with FragmentProfabGroups, passing the first entry. All six fetches
 * share one progress bar, and a fetch that fails or throws shows an error dialog through one
 * shared helper.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterProductAdvantages;
import com.zennenor.empoweredtls.adapter.AdapterProductBenifits;
import com.zennenor.empoweredtls.adapter.AdapterProductFeatures;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProductAdvantages;
import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.empoweredtls.model.ModelProductFeatures;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be ActivityProfab, because back handling, the toolbar title and the frame lookup
 * all cast getActivity() to that class or look up its views.
 */
public class FragmentProfabSubGroup extends Fragment implements ActivityProfab.OnBackPressedListener {
    private View rootView;
    ProgressBar progressBar;
    private AppCompatTextView txtProdNameOne, txtProdNameTwo, txtProdDescOne, txtProdDescTwo;
    AppCompatImageView imgProdOne, imgProdTwo;
    ListView listFearureOne,listFearureTwo,listBenifitOne,listBenifitTwo,listAdvantageOne,listAdvantageTwo;

    /**
     * Raw lists: modelProfabProducts holds ModelProfabProducts entries that are cast when read.
     * Each of the other three is written by both products' fetches of that kind, so it holds
     * whichever response arrived last.
     */
    private List modelProfabProducts, productFeature, productBenifits, productAdvantages;
    private AdapterProductFeatures adapterProductFeatures;
    private AdapterProductBenifits adapterProductBenifits;
    private AdapterProductAdvantages adapterProductAdvantages;
    APIInterface courseBaseAPIService;
    /**
     * Stays empty if the session has no login response; it is then passed to every API call as it
     * is.
     */
    private String access_token = "";
    /**
     * Both stay 0 unless the matching entry of a two-entry list is non-null.
     */
    private int productID=0, productIDTwo=0;

    /**
     * Back presses are handed to the host activity, which decides what to show next.
     */
    @Override
    public void onBackPressed() {
        ((ActivityProfab) getActivity()).onBackPressTriggerred(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_profab_sub_group, container, false);
        // This is the activity container that holds this fragment, the same one the else branch in
        // onActivityCreated replaces. It is painted white for this screen.
        FrameLayout frameLayout = getActivity().findViewById(R.id.content_profab_frame);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One options object serves both thumbnails: the placeholder shows while loading and stays
        // if loading fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.swayam_placeholder)
                .placeholder(R.mipmap.swayam_placeholder);

        // Any exception in this block is swallowed. With no arguments, modelProfabProducts is
        // null, size() throws, and the screen keeps its empty views with no fetch started. An
        // empty list throws at get(0) in the else branch, so no replacement happens either.
        try {
            // Only a list of exactly two entries builds the comparison. A list of size 1 or 3 goes
            // to the else branch, which uses entry 0 only.
            if (modelProfabProducts.size() == 2) {
                ModelProfabProducts modelProfabProductsOne = (ModelProfabProducts) modelProfabProducts.get(0);
                if (modelProfabProductsOne != null) {
                    productID = modelProfabProductsOne.productId;
                    txtProdNameOne.setText(modelProfabProductsOne.getProductName());
                    // The description is stored as HTML, and fromHtml turns its tags into styled
                    // text.
                    txtProdDescOne.setText(Html.fromHtml(modelProfabProductsOne.getProductDescription()));
                    // The three fetches start together and finish in any order. Each callback
                    // fills only its own list.
                    getProductFeature(productID);
                    getProductBenifits(productID);
                    getProductAdvantages(productID);
                    // An empty path sets the placeholder without a network load. A null path
                    // throws here, and the catch then skips the second product as well.
                    if (modelProfabProductsOne.getThumbnail().length() > 0) {
                        // The session flag picks the URL base: true gives BASE_URL +
                        // CONTENT_TRIM_BASE_URL, false gives CONTENT_BASE_URL_WITHOUT_BLOB.
                        // removeStart drops one leading backslash, so "\img\a.png" becomes
                        // "img\a.png", while a path without one is unchanged.
                        if (SessionStore.blobStorageStatus) {
                            Glide.with(getActivity())
                                    .load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(modelProfabProductsOne.getThumbnail(), "\\"))
                                    .apply(options)
                                    .into(imgProdOne);
                        } else {
                            Glide.with(getActivity())
                                    .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelProfabProductsOne.getThumbnail(), "\\"))
                                    .apply(options)
                                    .into(imgProdOne);
                        }
                    } else {
                        imgProdOne.setImageDrawable(getActivity().getDrawable(R.mipmap.swayam_placeholder));
                    }
                }

                // The second entry has its own null check, so a null first entry does not stop the
                // second column from filling.
                ModelProfabProducts modelProfabProductsTwo = (ModelProfabProducts) modelProfabProducts.get(1);
                if (modelProfabProductsTwo != null) {
                    productIDTwo = modelProfabProductsTwo.productId;
                    txtProdNameTwo.setText(modelProfabProductsTwo.getProductName());
                    txtProdDescTwo.setText(Html.fromHtml(modelProfabProductsTwo.getProductDescription()));
                    getProductFeatureTwo(productIDTwo);
                    getProductBenefitsTwo(productIDTwo);
                    getProductAdvantagesTwo(productIDTwo);
                    // Unlike the first product, the path is appended as stored, with no leading
                    // backslash removed, and the blob branch uses CONTENT_TRIM_BASE_URL_Temp.
                    if (modelProfabProductsTwo.getThumbnail().length() > 0) {

                        if (SessionStore.blobStorageStatus) {
                            Glide.with(getActivity())
                                    .load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL_Temp + modelProfabProductsTwo.getThumbnail())
                                    .apply(options)
                                    .into(imgProdTwo);
                        } else {
                            Glide.with(getActivity())
                                    .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + modelProfabProductsTwo.getThumbnail())
                                    .apply(options)
                                    .into(imgProdTwo);
                        }
                    } else {
                        imgProdTwo.setImageDrawable(getActivity().getDrawable(R.mipmap.swayam_placeholder));
                    }
                }
            }
            else {
                // The next screen receives a single product under the same key this fragment reads
                // its list from, as one object rather than a list.
                Fragment fragmentB = new FragmentProfabGroups();
                Bundle bundle = new Bundle();
                bundle.putSerializable("productDetails", (Serializable) modelProfabProducts.get(0));
                fragmentB.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes this fragment from the frame. No back-stack entry is added, so a
                // back press is handled by the activity rather than by popping back here.
                fragmentTransaction.replace(R.id.content_profab_frame, fragmentB);
                fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * This runs inside onCreateView, so rootView is already inflated, and every field it sets is
     * ready before onActivityCreated reads it.
     */
    private void initViews() {
        progressBar = rootView.findViewById(R.id.progressBar);

        txtProdNameOne = rootView.findViewById(R.id.prod_name_one);
        txtProdNameTwo = rootView.findViewById(R.id.prod_name_two);
        txtProdDescOne = rootView.findViewById(R.id.prod_description_one);
        txtProdDescTwo = rootView.findViewById(R.id.prod_description_two);
        imgProdOne = rootView.findViewById(R.id.img_prod_one);
        imgProdTwo = rootView.findViewById(R.id.img_prod_two);
        listFearureOne = rootView.findViewById(R.id.list_features_one);
        listFearureTwo = rootView.findViewById(R.id.list_features_two);
        listBenifitOne = rootView.findViewById(R.id.list_benifits_one);
        listBenifitTwo = rootView.findViewById(R.id.list_benifits_two);
        listAdvantageOne = rootView.findViewById(R.id.list_advantage_one);
        listAdvantageTwo = rootView.findViewById(R.id.list_advantage_two);

        // Without arguments the list stays null, which onActivityCreated's catch absorbs.
        if (getArguments() != null) {
            modelProfabProducts = (List) getArguments().getSerializable("productDetails");
        }
        ((ActivityProfab) getActivity()).setToolbarTitle("Product Comparision");
        // Both steps share one try. If building the service throws, the token is not built either.
        // If only the session lookup throws, the service exists but access_token stays "". A null
        // service makes each fetch throw synchronously, and that fetch then shows the error
        // dialog.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // The header value is the token type, a space, then the token: type "Bearer" and token
            // "abc" give "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches features for the first product into listFearureOne. The five sibling methods below
     * follow the same steps and differ only in endpoint, shared field and target list.
     */
    private void getProductFeature(int prodID) {
        try {
            // All six fetches show this same bar, and the first response of any kind hides it even
            // while others are still pending.
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProductFeatures>> call;
            // If creating or enqueuing the call throws, the outer catch shows the dialog. No
            // callback then runs, so the bar stays visible.
            call = courseBaseAPIService.getProfabProductFeatures(access_token, prodID);

            // enqueue returns at once. Retrofit on Android delivers the callbacks on the main
            // thread, which is why they can touch views directly.
            call.enqueue(new Callback<List<ModelProductFeatures>>() {
                @Override
                public void onFailure(Call<List<ModelProductFeatures>> call, Throwable t) {
                    // Reached on network errors or a body that cannot be converted. The list stays
                    // empty.
                    progressBar.setVisibility(View.GONE);
                    showDataFetchingErrAlertDialog();
                }

                @Override
                public void onResponse(Call<List<ModelProductFeatures>> call, Response<List<ModelProductFeatures>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Only status 200 fills the list. Any other code, such as 204 or 404, just
                        // hides the bar, with no dialog and an empty list.
                        if (response.code() == 200) {
                            // getProductFeatureTwo writes this same field. The adapter below is
                            // built from the list assigned here, so the second product's later
                            // assignment does not change what this call passed.
                            productFeature = response.body();
                            // getActivity() is null if the fragment was detached before the
                            // response arrived. The catch then shows nothing, as the screen is gone.
                            adapterProductFeatures = new AdapterProductFeatures(getActivity(), productFeature);
                            listFearureOne.setAdapter(adapterProductFeatures);
                        }
                    } catch (Exception e) {
                        showDataFetchingErrAlertDialog();
                    }
                }
            });
        } catch (Exception e) {
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Same steps as getProductFeature, but for the second product, filling listFearureTwo. It
     * reuses the same productFeature field and adapter field.
     */
    private void getProductFeatureTwo(int prodID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProductFeatures>> call;
            call = courseBaseAPIService.getProfabProductFeatures(access_token, prodID);

            call.enqueue(new Callback<List<ModelProductFeatures>>() {
                @Override
                public void onFailure(Call<List<ModelProductFeatures>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showDataFetchingErrAlertDialog();
                }

                @Override
                public void onResponse(Call<List<ModelProductFeatures>> call, Response<List<ModelProductFeatures>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Overwrites the list set by the first product's fetch if that one
                            // answered earlier.
                            productFeature = response.body();
                            adapterProductFeatures = new AdapterProductFeatures(getActivity(), productFeature);
                            listFearureTwo.setAdapter(adapterProductFeatures);
                        }
                    } catch (Exception e) {
                        showDataFetchingErrAlertDialog();
                    }
                }
            });
        } catch (Exception e) {
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Fetches benefits for the first product into listBenifitOne, with the same error and progress
     * handling as the feature fetch.
     */
    private void getProductBenifits(int prodID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProductBenifits>> call;
            call = courseBaseAPIService.getProfabProductBenifits(access_token, prodID);

            call.enqueue(new Callback<List<ModelProductBenifits>>() {
                @Override
                public void onFailure(Call<List<ModelProductBenifits>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showDataFetchingErrAlertDialog();
                }

                @Override
                public void onResponse(Call<List<ModelProductBenifits>> call, Response<List<ModelProductBenifits>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Shared with getProductBenefitsTwo: it holds whichever benefits
                            // response arrived last.
                            productBenifits = response.body();
                            adapterProductBenifits = new AdapterProductBenifits(getActivity(), productBenifits);
                            listBenifitOne.setAdapter(adapterProductBenifits);
                        }
                    } catch (Exception e) {
                        showDataFetchingErrAlertDialog();
                    }
                }
            });
        } catch (Exception e) {
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Second-product benefits into listBenifitTwo, sharing the productBenifits and adapter fields
     * with getProductBenifits.
     */
    private void getProductBenefitsTwo(int prodID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProductBenifits>> call;
            call = courseBaseAPIService.getProfabProductBenifits(access_token, prodID);

            call.enqueue(new Callback<List<ModelProductBenifits>>() {
                @Override
                public void onFailure(Call<List<ModelProductBenifits>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showDataFetchingErrAlertDialog();
                }

                @Override
                public void onResponse(Call<List<ModelProductBenifits>> call, Response<List<ModelProductBenifits>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            productBenifits = response.body();
                            adapterProductBenifits = new AdapterProductBenifits(getActivity(), productBenifits);
                            listBenifitTwo.setAdapter(adapterProductBenifits);
                        }
                    } catch (Exception e) {
                        showDataFetchingErrAlertDialog();
                    }
                }
            });
        } catch (Exception e) {
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Fetches advantages for the first product into listAdvantageOne, following the same pattern
     * as the other fetches.
     */
    private void getProductAdvantages(int prodID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProductAdvantages>> call;
            call = courseBaseAPIService.getProfabProductAdvantantages(access_token, prodID);

            call.enqueue(new Callback<List<ModelProductAdvantages>>() {
                @Override
                public void onFailure(Call<List<ModelProductAdvantages>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showDataFetchingErrAlertDialog();
                }

                @Override
                public void onResponse(Call<List<ModelProductAdvantages>> call, Response<List<ModelProductAdvantages>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // Shared with getProductAdvantagesTwo, so only the latest advantages
                            // response stays in this field.
                            productAdvantages = response.body();
                            adapterProductAdvantages = new AdapterProductAdvantages(getActivity(), productAdvantages);
                            listAdvantageOne.setAdapter(adapterProductAdvantages);
                        }
                    } catch (Exception e) {
                        showDataFetchingErrAlertDialog();
                    }
                }
            });
        } catch (Exception e) {
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Second-product advantages into listAdvantageTwo, sharing the productAdvantages and adapter
     * fields with getProductAdvantages.
     */
    private void getProductAdvantagesTwo(int prodID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProductAdvantages>> call;
            call = courseBaseAPIService.getProfabProductAdvantantages(access_token, prodID);

            call.enqueue(new Callback<List<ModelProductAdvantages>>() {
                @Override
                public void onFailure(Call<List<ModelProductAdvantages>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showDataFetchingErrAlertDialog();
                }

                @Override
                public void onResponse(Call<List<ModelProductAdvantages>> call, Response<List<ModelProductAdvantages>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            productAdvantages = response.body();
                            adapterProductAdvantages = new AdapterProductAdvantages(getActivity(), productAdvantages);
                            listAdvantageTwo.setAdapter(adapterProductAdvantages);
                        }
                    } catch (Exception e) {
                        showDataFetchingErrAlertDialog();
                    }
                }
            });
        } catch (Exception e) {
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Every failed fetch calls this and gets its own dialog, so up to six can stack when all
     * requests fail. A fetch that ends after the fragment has left its activity shows nothing.
     */
    private void showDataFetchingErrAlertDialog() {
        if (!isAdded()) return;
        // The model asks for an OK button only, with negative and neutral buttons turned off and
        // the title and message taken from string resources.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        // getActivity() is non-null here because the isAdded() check above has already returned
        // for a detached fragment.
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // The window is sized and given a transparent background before show(), so only the
        // dialog's own layout is visible rather than the default window frame.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and touches outside also close the dialog, so the OK button is not the only way
        // out.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        // OK only dismisses the dialog. Nothing is retried, and the affected list stays empty.
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
}
