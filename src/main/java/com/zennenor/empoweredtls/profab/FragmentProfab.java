/*
 * Shows a spinner of product categories and a list of products fetched over Retrofit. It lets the
 * user open one product or pick two to compare. onCreateView binds the views, builds the API
 * service and the auth header. onActivityCreated checks connectivity, starts the category and
 * product requests, and attaches the spinner and compare listeners. Choosing a category reloads
 * the list, filtered or unfiltered. Opening or comparing products first posts an analytics
 * request, and on success or failure alike replaces the content frame with a detail fragment. The
 * auth header, the product list and the compare picks are fields shared by all these callbacks.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.AdapterForSpinner;
import com.zennenor.empoweredtls.adapter.AdapterProfabProducts;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelGetProFabProductAnalytics;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.model.ModelProfrabCategories;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both onCreateView and onBackPressed cast getActivity() to ActivityProfab, so this fragment only
 * works inside that activity; elsewhere the cast throws ClassCastException.
 */
public class FragmentProfab extends Fragment implements ActivityProfab.OnBackPressedListener {

    private View rootView;
    private Spinner spinSelectCategory;
    private RecyclerView recyclerProfabProducts;
    private AppCompatButton buttonCompareProducts;
    private ProgressBar progressBar;
    APIInterface courseBaseAPIService;
    /**
     * Raw category list exactly as the server returned it; it is copied into
     * Temp_profrabCategoriesList after the placeholder.
     */
    List profrabCategoriesList = new ArrayList<>();
    /**
     * Backs the spinner: a placeholder with id -1 at index 0, then every server category in order,
     * so spinner position i is element i of this list.
     */
    List Temp_profrabCategoriesList = new ArrayList<>();
    /**
     * Products currently shown; each product response replaces this reference and a new adapter is
     * built on it.
     */
    List profrabProductsList = new ArrayList<>();
    private AdapterProfabProducts adapterProfabProduct;
    private AdapterForSpinner categoryListAdapter;
    private String access_token = "";
    /**
     * Category last chosen in the spinner; -1 is the placeholder and means no filter.
     */
    private int categoryId = 0;
    /**
     * Products picked for comparison, in tap order; the radio listeners stop adding at two, and
     * getProFABCompareAnalytics reads entries 0 and 1.
     */
    List productCompareList = new ArrayList<>();
    AppCompatTextView no_content;

    public FragmentProfab() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profab, container, false);
        progressBar = rootView.findViewById(R.id.progressBarProFab);
        spinSelectCategory = rootView.findViewById(R.id.selectCategory);
        recyclerProfabProducts = rootView.findViewById(R.id.recycleProfabProducts);
        buttonCompareProducts = rootView.findViewById(R.id.button_compare_products);
        no_content=rootView.findViewById(R.id.no_content);
        ((ActivityProfab)getActivity()).setToolbarTitle("ProFAB");
        ((ActivityProfab) getActivity()).registerOnBackPressListener(this);

        // Any exception here is printed and leaves the service and token at their initial values,
        // so the later requests fail inside their own try blocks.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // The header is the token type, one space, then the token; for example type "Bearer"
            // and token "abc" give "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + ' ' + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both requests run at once; the category call shows the progress bar and whichever
        // response arrives first hides it.
        if (Connectivity.isConnected(getActivity())) {
            getProfabCategories();
            getProfabProducts();
        } else {
            // Offline path: no data is requested, and the dialog's only button dismisses it and
            // closes the whole activity.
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
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });

            customAlertDialog.show();
        }

        // Android normally reports the spinner's initial selection once an adapter is set, so when
        // categories arrive position 0 fires and the full product list is requested again.
        spinSelectCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The id makes a round trip through the view tag; position indexes the same list
                // the spinner's names were built from, so the two stay aligned.
                spinSelectCategory.setTag(((ModelProfrabCategories) Temp_profrabCategoriesList.get(position)).getProductCategoryId());
                categoryId = (int) spinSelectCategory.getTag();
                // Placeholder chosen: the unfiltered list is reloaded instead of filtering by -1.
                if (categoryId == -1) {
                    getProfabProducts();
                } else {
                    getFilteredProducts(categoryId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The button is set visible only after two picks, so this normally passes a list of
        // exactly two products.
        buttonCompareProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getProFABCompareAnalytics(productCompareList);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back handling is delegated to the activity; an exception here, such as a null activity
        // after detaching, is only printed.
        try {
            ((ActivityProfab)getActivity()).onBackPressTriggerred(getActivity());

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads categories for the spinner; it is called once from onActivityCreated, and each call
     * appends to Temp_profrabCategoriesList.
     */
    private void getProfabCategories() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProfrabCategories>> call = courseBaseAPIService.getProfabCategories(access_token);
            call.enqueue(new Callback<List<ModelProfrabCategories>>() {
                @Override
                public void onResponse(Call<List<ModelProfrabCategories>> call, Response<List<ModelProfrabCategories>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // A non-200 or empty reply leaves the spinner without an adapter, so
                            // no selection events fire and the list stays unfiltered.
                            if (response.body().size() > 0) {
                                profrabCategoriesList = response.body();
                                // Placeholder first so index 0 shows "Select Category" and maps to
                                // id -1.
                                Temp_profrabCategoriesList.add(new ModelProfrabCategories(-1, "Select Category"));
                                for (ModelProfrabCategories modelProfrabCategories : (List<ModelProfrabCategories>) profrabCategoriesList) {
                                    Temp_profrabCategoriesList.add(modelProfrabCategories);
                                }
                                // Names array parallel to the temp list: with two server
                                // categories it holds three entries, the placeholder at 0 and the
                                // categories at 1 and 2.
                                String[] categoryNamesArr = new String[Temp_profrabCategoriesList.size()];
                                for (int i = 0; i < Temp_profrabCategoriesList.size(); i++) {
                                    categoryNamesArr[i] = ((ModelProfrabCategories) Temp_profrabCategoriesList.get(i)).getProductCategoryName();
                                }
                                categoryListAdapter = new AdapterForSpinner(getActivity(), categoryNamesArr);
                                spinSelectCategory.setAdapter(categoryListAdapter);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply, such as a null body, only hides
                        // the progress bar and leaves the spinner empty.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProfrabCategories>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // Callbacks can arrive after the fragment has detached, so the toast is shown
                    // only while an activity is attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the unfiltered product list; unlike the other loaders it never shows the progress bar,
     * only hides it.
     */
    private void getProfabProducts() {
        try {
            Call<List<ModelProfabProducts>> call = courseBaseAPIService.getProfabProducts(access_token);
            call.enqueue(new Callback<List<ModelProfabProducts>>() {
                @Override
                public void onResponse(Call<List<ModelProfabProducts>> call, Response<List<ModelProfabProducts>> response) {
                    try {
                        // Only a 200 with at least one product fills the list; anything else shows
                        // the empty-content view.
                        if (response.code() == 200 && response.body().size() > 0) {
                            profrabProductsList = response.body();
                            progressBar.setVisibility(View.GONE);
                            // Each load builds a new layout manager and adapter, so the whole list
                            // is replaced and per-row state lives only in productCompareList.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerProfabProducts.setLayoutManager(layoutManager);
                            adapterProfabProduct = new AdapterProfabProducts(getActivity(), profrabProductsList);
                            recyclerProfabProducts.setAdapter(adapterProfabProduct);
                            // Row tap opens product details through the analytics call; radio tap
                            // records a compare pick.
                            adapterProfabProduct.setOnItemClickListener(new AdapterProfabProducts.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(ModelProfabProducts profabProductsItem) {
                                    getProfabAnalytics(profabProductsItem);
                                }

                                @Override
                                public void onRadioItemClickListener(ModelProfabProducts profabProductsItem, RadioButton rbCompare) {
                                    // Cap of two: with A and B picked, tapping C shows a toast,
                                    // unchecks C and makes it unclickable, and C is not added.
                                    if (productCompareList.size() == 2) {
                                        Toast.makeText(getActivity(),
                                                "You can only compare 2 products.", Toast.LENGTH_SHORT).show();
                                        rbCompare.setClickable(false);
                                        rbCompare.setChecked(false);
                                    } else {
                                        // No duplicate check is made, so the same product reported
                                        // twice is added twice.
                                        productCompareList.add(profabProductsItem);
                                        // After one pick the compare button stays hidden; the
                                        // second pick shows it.
                                        if (productCompareList.size() == 1) {
                                            buttonCompareProducts.setVisibility(View.GONE);
                                        } else {
                                            buttonCompareProducts.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }else {
                            progressBar.setVisibility(View.GONE);
                            no_content.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // This toast reads getActivity() without the null guard used in onFailure.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProfabProducts>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads products for one category; it runs whenever the spinner selects an id other than -1.
     */
    private void getFilteredProducts(int productCategoryId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelProfabProducts>> call = courseBaseAPIService.getProfabFilteredProducts(access_token, productCategoryId);
            call.enqueue(new Callback<List<ModelProfabProducts>>() {
                @Override
                public void onResponse(Call<List<ModelProfabProducts>> call, Response<List<ModelProfabProducts>> response) {
                    try {
                        // Any 200 is accepted, even an empty list, which shows an empty list
                        // instead of the empty-content view.
                        if (response.code() == 200) {
                            progressBar.setVisibility(View.GONE);
                            // Empties the list object the previous adapter was built on before
                            // pointing the field at the new body.
                            profrabProductsList.clear();
                            profrabProductsList = response.body();
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerProfabProducts.setLayoutManager(layoutManager);
                            adapterProfabProduct = new AdapterProfabProducts(getActivity(), profrabProductsList);
                            recyclerProfabProducts.setAdapter(adapterProfabProduct);
                            // Same rules as the unfiltered listener; picks go into the shared
                            // productCompareList, so picks made under different categories add up
                            // toward the cap of two.
                            adapterProfabProduct.setOnItemClickListener(new AdapterProfabProducts.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(ModelProfabProducts profabProductsItem) {
                                    getProfabAnalytics(profabProductsItem);
                                }

                                @Override
                                public void onRadioItemClickListener(ModelProfabProducts profabProductsItem, RadioButton rbCompare) {
                                    if (productCompareList.size() == 2) {
                                        Toast.makeText(getActivity(),
                                                "You can only compare 2 products.", Toast.LENGTH_SHORT).show();
                                        rbCompare.setClickable(false);
                                        rbCompare.setChecked(false);
                                    } else {
                                        productCompareList.add(profabProductsItem);
                                        if (productCompareList.size() == 1) {
                                            buttonCompareProducts.setVisibility(View.GONE);
                                        } else {
                                            buttonCompareProducts.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelProfabProducts>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Expects at least two entries and sends only the first two product ids; with fewer, get(1)
     * throws and the outer catch swallows it.
     */
    private void getProFABCompareAnalytics(List<ModelProfabProducts> productCompareList) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            List<ModelGetProFabProductAnalytics> list = new ArrayList<>();
            ModelGetProFabProductAnalytics modelGetProFabProductAnalytics = new ModelGetProFabProductAnalytics();
            ModelGetProFabProductAnalytics modelGetProFabProductAnalytics1 = new ModelGetProFabProductAnalytics();
            modelGetProFabProductAnalytics.setProductId(productCompareList.get(0).getProductId());
            modelGetProFabProductAnalytics1.setProductId(productCompareList.get(1).getProductId());
            list.add(modelGetProFabProductAnalytics);
            list.add(modelGetProFabProductAnalytics1);
            // Both ids go out together as one list in the request body.
            Call<List<ModelGetProFabProductAnalytics>> call = courseBaseAPIService.getProfabCompareAnalytics(access_token, list);
            call.enqueue(new Callback<List<ModelGetProFabProductAnalytics>>() {
                @Override
                public void onResponse(Call<List<ModelGetProFabProductAnalytics>> call, Response<List<ModelGetProFabProductAnalytics>> response) {
                    try {
                        // The response body is not read; the request only records the comparison,
                        // and navigation goes ahead whatever it returns.
                        progressBar.setVisibility(View.GONE);
                        Fragment fragment = new FragmentProfabSubGroup();
                        Bundle bundle = new Bundle();
                        // The cast works because the field is created as an ArrayList, which is
                        // Serializable; the parameter and the field are the same object here.
                        bundle.putSerializable("productDetails", (Serializable) productCompareList);
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                        // replace without addToBackStack removes this fragment, so its lists and
                        // picks are not kept when leaving.
                        fragmentTransaction.replace(R.id.content_profab_frame, fragment);
                        fragmentTransaction.commit();
                    } catch (Exception e) {
                    }
                }

                // A network failure navigates exactly as a success does, so the analytics call
                // never blocks the comparison screen.
                @Override
                public void onFailure(Call<List<ModelGetProFabProductAnalytics>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Fragment fragment = new FragmentProfabSubGroup();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productDetails", (Serializable) productCompareList);
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                    fragmentTransaction.replace(R.id.content_profab_frame, fragment);
                    fragmentTransaction.commit();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts a single-product analytics request, then opens that product's details whether or not
     * the request succeeds.
     */
    private void getProfabAnalytics(ModelProfabProducts profabProductsItem) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ModelGetProFabProductAnalytics model = new ModelGetProFabProductAnalytics();
            model.setProductId(profabProductsItem.getProductId());
            Call<List<ModelGetProFabProductAnalytics>> call = courseBaseAPIService.getProfabAnalytics(access_token, model);
            call.enqueue(new Callback<List<ModelGetProFabProductAnalytics>>() {
                @Override
                public void onResponse(Call<List<ModelGetProFabProductAnalytics>> call, Response<List<ModelGetProFabProductAnalytics>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // The response content is ignored; only its arrival triggers navigation.
                        navigateToProductDetails(profabProductsItem);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<List<ModelGetProFabProductAnalytics>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // Failure path navigates the same way, so an unreachable server still opens
                    // the details.
                    navigateToProductDetails(profabProductsItem);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Passes one product under the same "productDetails" key the compare screen uses, but as a
     * single object rather than a list.
     */
    private void navigateToProductDetails(ModelProfabProducts profabProductsItem) {
        Fragment fragment = new FragmentProfabGroups();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productDetails", profabProductsItem);
        fragment.setArguments(bundle);
        // Uses the fragment manager of the attached activity and replaces the shared content frame
        // without adding to the back stack.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
        fragmentTransaction.replace(R.id.content_profab_frame, fragment);
        fragmentTransaction.commit();
    }
}
