/*
 * Shows the details of one product: its name and HTML description come from a serialized model
 * passed in the fragment arguments, and four independent Retrofit calls keyed by the product id
 * fill an image pager and three lists (features, benefits, advantages). onCreateView must run
 * first, because it finds the views, reads the arguments and builds the API service and auth
 * header that onActivityCreated then uses. The four calls share one progress bar, and each
 * response hides it, so it disappears when the first of them returns. Arrow images page through
 * the images, and the right arrow wraps using the count stored by the images response. A failed
 * call shows a warning dialog, and an offline start shows a dialog whose OK closes the host
 * activity.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterProductAdvantages;
import com.zennenor.empoweredtls.adapter.AdapterProductBenifits;
import com.zennenor.empoweredtls.adapter.AdapterProductFeatures;
import com.zennenor.empoweredtls.adapter.AdapterProductImages;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.ProFABAdvantagesDialog;
import com.zennenor.empoweredtls.dialog.ProFABFeaturesDialog;
import com.zennenor.empoweredtls.dialog.ProFabBenifitsDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.ViewPagerCustomDuration;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfabGroups extends Fragment {

    TextView notAvailable;
    ProgressBar progressBar;
    APIInterface courseBaseAPIService;
    /**
     * Set in onCreateView as the session token type and access token joined by one space, and sent
     * as the auth argument on every call; if the session read throws, it keeps its initial value.
     */
    private String access_token = "";
    ViewPagerCustomDuration imagesViewPager;
    ListView listFeatures, listBenifits, listAdvantages;
    private List productFeature, productBenifits, productAdvantages;
    private AdapterProductFeatures adapterProductFeatures;
    private AdapterProductBenifits adapterProductBenifits;
    private AdapterProductAdvantages adapterProductAdvantages;
    private AppCompatImageView rightPagerImage, leftPagerImage;
    private AppCompatTextView textProductName,textProductDetails;
    /**
     * Stays 0 when no product model was passed, because the read in onCreateView is wrapped in a
     * try.
     */
    private int productsID;
    ProFabBenifitsDialog proFabBenifitsDialog;
    ProFABAdvantagesDialog proFABAdvantagesDialog;
    ProFABFeaturesDialog proFABFeaturesDialog;
    AdapterProductImages adapterProductImages;
    private List productIamgesList;
    /**
     * Mirrors the pager position; each arrow click re-reads it from the pager before moving, so
     * swipes between clicks are taken into account.
     */
    private int currentPage;
    /**
     * Zero until the images response arrives; with zero, the right-arrow test currentPage >= -1
     * always holds, so clicks just keep page 0.
     */
    private int IMAGES_COUNT;
    /**
     * Read from the "productDetails" argument; null when the fragment was created without
     * arguments.
     */
    private ModelProfabProducts profabProducts;

    private View rootView;


    /**
     * The framework recreates fragments through a public no-argument constructor, so state must
     * come from arguments, not constructor parameters.
     */
    public FragmentProfabGroups() {

    }

    /**
     * Runs after onCreateView, so the views, product model, id, service and token fields are
     * already set here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards a missing product model or description; on failure the name and description keep
        // whatever the layout holds and loading still continues.
        try {
            textProductName.setText(profabProducts.getProductName());
            textProductDetails.setText(Html.fromHtml(profabProducts.getProductDescription()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Connectivity is checked once; when offline none of the four requests is queued and the
        // screen stays empty behind the dialog.
        boolean online= Connectivity.isConnected(getActivity());
        if (online){
            // The four requests are queued together and complete in any order; each fills only its
            // own view, so none depends on another.
            getProductImages(productsID);
            getProductFeature(productsID);
            getProductBenifits(productsID);
            getProductAdvantages(productsID);
        }else {
            showNoNetworkDialog();
        }


        // Left arrow does not wrap: on page 0 it re-selects page 0, otherwise it steps back, e.g.
        // page 2 goes to 1.
        leftPagerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = imagesViewPager.getCurrentItem();
                if (currentPage == 0) {
                    imagesViewPager.setCurrentItem(currentPage, true);
                } else {
                    imagesViewPager.setCurrentItem(--currentPage, true);
                }
            }
        });

        // Right arrow wraps to the first image: with IMAGES_COUNT 3, pages 0 and 1 advance by one
        // and page 2 goes back to 0.
        rightPagerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = imagesViewPager.getCurrentItem();
                if (currentPage >= IMAGES_COUNT - 1) {
                    currentPage = 0;
                    imagesViewPager.setCurrentItem(currentPage, true);
                } else
                    imagesViewPager.setCurrentItem(++currentPage, true);

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profab_products, container, false);


        // Looks the frame up in the host activity's layout, not in this fragment's view, so the
        // host must contain content_profab_frame.
        FrameLayout frameLayout = getActivity().findViewById(R.id.content_profab_frame);
        int partitionerColor = getResources().getColor(R.color.colorPartitioner);
        frameLayout.setBackgroundColor(partitionerColor);


        // Binds the host activity; the fields below are found by hand on rootView.
        ButterKnife.bind(getActivity());
        textProductName = rootView.findViewById(R.id.productTitle);
        textProductDetails = rootView.findViewById(R.id.productDescription);
        progressBar = rootView.findViewById(R.id.progressBar);
        notAvailable = rootView.findViewById(R.id.notAvailable);
        listFeatures = rootView.findViewById(R.id.list_features);
        listBenifits = rootView.findViewById(R.id.list_benifits);
        listAdvantages = rootView.findViewById(R.id.list_advantages);
        rightPagerImage = rootView.findViewById(R.id.rightPagerImage);
        leftPagerImage = rootView.findViewById(R.id.leftPagerImage);
        imagesViewPager = rootView.findViewById(R.id.imagesViewPager);
        if (getArguments() != null) {
            profabProducts = (ModelProfabProducts) getArguments().getSerializable("productDetails");
        }
        // If no model was passed, the exception is swallowed and productsID stays 0, so requests
        // go out for id 0.
        try {
            productsID = profabProducts.getProductId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ActivityProfab) getActivity()).setToolbarTitle("Product Details");
        try {
            // The service is created before the token is read, so a failing session read still
            // leaves the service usable, with the token unchanged.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * On HTTP 200 the body is stored as the image list, its size becomes IMAGES_COUNT for the
     * right arrow, and the pager gets a new adapter and jumps to page 0. Other status codes are
     * ignored without a dialog. An exception while handling the body (e.g. a null body at size())
     * or while queuing the call shows the data error dialog.
     */
    private void getProductImages(int productsID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            courseBaseAPIService.getProfabProductIamges(access_token,productsID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.code() == 200) {
                            productIamgesList = (List) response.body();
                            IMAGES_COUNT = productIamgesList.size();
                            adapterProductImages=new AdapterProductImages(productIamgesList,getActivity());
                            // Factor 2 slows the pager's page-change animation for the
                            // arrow-driven moves.
                            imagesViewPager.setScrollDurationFactor(2);
                            imagesViewPager.setAdapter(adapterProductImages);
                            imagesViewPager.setCurrentItem(0, true);
                        }
                    } catch (Exception e) {
                        /**showing the error msg to user*/
                        showDataFetchingErrAlertDialog();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    /**showing the error msg to user*/
                    showDataFetchingErrAlertDialog();
                }
            });

        } catch (Exception e) {
            /**showing the error msg to user*/
            showDataFetchingErrAlertDialog();

        }
    }

    /**
     * Same pattern as the images call, filling listFeatures; non-200 codes leave the list empty
     * without any message.
     */
    private void getProductFeature(int productsID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            courseBaseAPIService.getProfabProductFeatures(access_token,productsID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    progressBar.setVisibility(View.GONE);
                    try {

                        if (response.code() == 200) {
                            productFeature = (List) response.body();

                            adapterProductFeatures=new AdapterProductFeatures(getActivity(),productFeature);
                            listFeatures.setAdapter(adapterProductFeatures);
                            // Every row opens the same dialog with the whole feature list; the
                            // tapped position is not passed on.
                            listFeatures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    proFABFeaturesDialog = new ProFABFeaturesDialog(getActivity(), productFeature);
                                    // Full-screen window with a transparent background, so the
                                    // dialog layout draws its own frame.
                                    proFABFeaturesDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    proFABFeaturesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    proFABFeaturesDialog.show();
                                }
                            });

                        }
                    } catch (Exception e) {
                        /**showing the error msg to user*/
                        showDataFetchingErrAlertDialog();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    /**showing the error msg to user*/
                    showDataFetchingErrAlertDialog();
                }
            });
        } catch (Exception e) {
            /**showing the error msg to user*/
            showDataFetchingErrAlertDialog();
        }
    }

    /**
     * Same flow as the features call, for the benefits list and its dialog.
     */
    private void getProductBenifits(int productsID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            courseBaseAPIService.getProfabProductBenifits(access_token,productsID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    progressBar.setVisibility(View.GONE);
                    try {

                        if (response.code() == 200) {

                            productBenifits = (List) response.body();

                            adapterProductBenifits=new AdapterProductBenifits(getActivity(),productBenifits);
                            listBenifits.setAdapter(adapterProductBenifits);
                            // As with features, any row opens one dialog holding every benefit.
                            listBenifits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    proFabBenifitsDialog = new ProFabBenifitsDialog(getActivity(), productBenifits);
                                    proFabBenifitsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    proFabBenifitsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    proFabBenifitsDialog.show();

                                }
                            });
                        }
                    } catch (Exception e) {
                        /**showing the error msg to user*/
                        showDataFetchingErrAlertDialog();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    /**showing the error msg to user*/
                    showDataFetchingErrAlertDialog();
                }
            });
        } catch (Exception e) {
            /**showing the error msg to user*/
            showDataFetchingErrAlertDialog();

        }
    }


    /**
     * Same flow as the features call, for the advantages list and its dialog.
     */
    private void getProductAdvantages(int productsID) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            courseBaseAPIService.getProfabProductAdvantantages(access_token,productsID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.code() == 200) {
                            productAdvantages = (List) response.body();
                            adapterProductAdvantages=new AdapterProductAdvantages(getActivity(),productAdvantages);
                            listAdvantages.setAdapter(adapterProductAdvantages);
                            // As with features, any row opens one dialog holding every advantage.
                            listAdvantages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    proFABAdvantagesDialog = new ProFABAdvantagesDialog(getActivity(), productAdvantages);
                                    proFABAdvantagesDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    proFABAdvantagesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    proFABAdvantagesDialog.show();

                                }
                            });
                        }
                    } catch (Exception e) {
                        /**showing the error msg to user*/
                        showDataFetchingErrAlertDialog();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    /**showing the error msg to user*/
                    showDataFetchingErrAlertDialog();
                }
            });
        } catch (Exception e) {
            /**showing the error msg to user*/
            showDataFetchingErrAlertDialog();

        }
    }

    /**
     * Showing the error Msg to User
     */
    private void showDataFetchingErrAlertDialog() {
        // Callbacks can arrive after the fragment is detached, when getActivity() is null;
        // returning here avoids building a dialog without a context. If several requests fail, one
        // dialog is shown per failure.
        if (getActivity() == null) {
            return;
        }
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        // Marked as a success-style info alert with only a positive button, whose text is the OK
        // string.
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        // Wrap-content size and a transparent window let the custom layout decide the dialog's
        // look; it can be dismissed by back or by an outside touch.
        final  CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // OK only closes the dialog; the fragment stays with whatever data has loaded.
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Show No Network Available Dialog
     */
    private void showNoNetworkDialog() {
        // Built only from onActivityCreated, while the fragment is attached, so getActivity() is
        // available here without a check.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        // Flagged neither success nor info, unlike the data error dialog, so CustomAlertDialog can
        // style it differently.
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling by back or an outside touch closes only the dialog, leaving the activity open
        // with no data; only OK finishes it.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Closes the host activity, leaving this screen, since nothing here retries when
                // the connection returns.
                getActivity().finish();
            }
        });
        customAlertDialog.show();
    }
}
