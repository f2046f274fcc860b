/*
 * Shows the topics of one article as a searchable list, and opens a topic's description once the
 * server has recorded the read. onActivityCreated reads the article id from the arguments, starts
 * a first load and attaches a watcher to the search box. onResume loads again, running a search
 * when the box has text and the full list otherwise. Both loaders store their request in
 * latestListCall, and each response callback drops a reply whose call is no longer that one.
 * Tapping a row first sends a read request under a blocking spinner, and only a 200 reply swaps in
 * the description fragment on the back stack.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterArticleTopics;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentArticleTopics extends Fragment {

    /**
     * Header value built as token type, one space, then the access token; for example type
     * "Bearer" and token "abc" give "Bearer abc".
     */
    private String access_token;
    private APIInterface gadgetBaseAPIService;
    /**
     * The one request whose response may redraw the list; each new load or search overwrites it,
     * so callbacks of older requests see a different call and return early.
     */
    private Call<List<ModelInterestingArticleTopics>> latestListCall;
    AdapterArticleTopics adapterArticleTopics;
    View rootView;
    /**
     * Static, so it is shared by every instance and keeps the last id read from any instance's
     * arguments when a later one has none.
     */
    public static int articleID;

    /**
     * These four view fields are filled by ButterKnife.bind in onCreateView through the generated
     * binding class, and are null before that.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.recycleArticleTopic)
    RecyclerView mArticleTopics;

    @BindView(R.id.editSearchArticleTopic)
    AppCompatEditText editSearchArticleTopic;

    @BindView(R.id.noArticleTopic)
    AppCompatTextView txtNoArticleTopic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_article_topics, container, false);
        // Binding looks the views up inside rootView, so it has to follow inflate and come before
        // any use of the bound fields.
        ButterKnife.bind(this, rootView);

        ((InterestingArticleActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.article_names_title));

        // Any exception here is caught and the view is still returned; a field whose assignment
        // did not run keeps its earlier value.
        try {
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        } catch (Exception e) {

        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        // The id comes from the "articleId" argument; without arguments the static articleID is
        // left as it was.
        if (getArguments() != null) {

            articleID = bundle.getInt("articleId");
        }

        // On first display onResume follows and starts a second load; latestListCall then points
        // at that one, so only its response is drawn.
        if (Connectivity.isConnected(getActivity())) {
            getArticleTopicsList(articleID);

        } else {
            showNoNetworkDialog();
        }
        editSearchArticleTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {

                    // An empty box reloads the full list, and any other text runs a server search.
                    // Each keystroke starts its own request, and only the response to the latest
                    // request is shown.
                    if (!editSearchArticleTopic.getText().toString().equals("")) {
                        getSearchedArticles(articleID, editSearchArticleTopic.getText().toString());

                    } else {
                        getArticleTopicsList(articleID);
                    }

                } catch (final Exception e) {
                }
            }
        });


    }

    /**
     * Loads every topic of the given article. It shows the spinner, replaces latestListCall and
     * enqueues; Retrofit on Android delivers the callbacks on the main thread, so the view updates
     * below run there.
     */
    private void getArticleTopicsList(int articleId) {
        mProgressBar.setVisibility(View.VISIBLE);
        latestListCall = gadgetBaseAPIService.getArticleTopics(access_token, articleId);
        latestListCall.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {
                // A reply to a call replaced by a newer load or search returns before touching the
                // spinner, which stays up for the newer request.
                if (call != latestListCall) {
                    return;
                }
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // A failed response or an empty body shows the empty text instead of
                        // the list.
                        if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                            // A new layout manager and adapter are built on each successful reply
                            // instead of updating the previous adapter with the new list.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mArticleTopics.setLayoutManager(layoutManager);
                            adapterArticleTopics = new AdapterArticleTopics(response.body(), getActivity());
                            mArticleTopics.setAdapter(null);
                            mArticleTopics.setAdapter(adapterArticleTopics);
                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);
                            // The click listener has to be set on every new adapter, since each
                            // reply builds a fresh one; a tap goes through
                            // getInterestingArticleRead.
                            if (adapterArticleTopics != null) {
                                adapterArticleTopics.setClickListener(new AdapterArticleTopics.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticleTopics model, int position) {

                                        getInterestingArticleRead(model.getId(), model);


                                    }

                                });
                            }


                        } else {


                            // INVISIBLE keeps the list's space in the layout while the empty text
                            // is shown.
                            mArticleTopics.setVisibility(View.INVISIBLE);
                            txtNoArticleTopic.setVisibility(View.VISIBLE);

                        }

                    }

                } catch (Exception e) {

                    final String exeption = "Exception--> " + e.toString();
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                final String failureMessage = "Failure--> " + t.toString();

            }
        });
    }

    /**
     * Searches the article's topics on the server for the given text. It follows the same flow as
     * getArticleTopicsList, including the latestListCall check, but judges success by status 200
     * alone instead of isSuccessful.
     */
    private void getSearchedArticles(int articleId, String searchedWord) {
        mProgressBar.setVisibility(View.VISIBLE);
        latestListCall = gadgetBaseAPIService.searchInterestingArticle(access_token, articleId, searchedWord);
        latestListCall.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {
                if (call != latestListCall) {
                    return;
                }
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // A 204 reply fails the status test first, so body() is never read for it.
                        if (response.code() == 200 && response.body().size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mArticleTopics.setLayoutManager(layoutManager);
                            adapterArticleTopics = new AdapterArticleTopics(response.body(), getActivity());
                            mArticleTopics.setAdapter(null);
                            mArticleTopics.setAdapter(adapterArticleTopics);
                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);
                            if (adapterArticleTopics != null) {
                                adapterArticleTopics.setClickListener(new AdapterArticleTopics.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticleTopics model, int position) {
                                        getInterestingArticleRead(model.getId(), model);

                                    }

                                });
                            }
                        } else {

                            // Both branches show the empty text, so a 204 and every other non-200
                            // status look the same to the user.
                            if (response.code() == 204) {

                                mArticleTopics.setVisibility(View.INVISIBLE);
                                txtNoArticleTopic.setVisibility(View.VISIBLE);
                            } else {
                                mArticleTopics.setVisibility(View.INVISIBLE);
                                txtNoArticleTopic.setVisibility(View.VISIBLE);
                            }

                        }

                    }

                } catch (Exception e) {

                    final String exeption = "Exception--> " + e.toString();
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                final String failureMessage = "Failure--> " + t.toString();

            }
        });
    }


    /**
     * Replaces the content of interestingArticleFrag with the description fragment, passing the
     * topic name under "articleTopicName" and the description under "image". The back stack entry
     * lets Back return here, which runs onResume and reloads the list.
     */
    private void launchArticle(String articleName, String description) {
        Bundle bundle = new Bundle();
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FragmentlArticleDescription();
        mFragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        mFragmentTransaction.replace(R.id.interestingArticleFrag, fragment);
        bundle.putString("articleTopicName", articleName);
        bundle.putString("image", description);
        fragment.setArguments(bundle);
        mFragmentTransaction.addToBackStack("INTERESTING_ARTICLE_TOPICS");
        mFragmentTransaction.commit();
    }

    /**
     * Records the read of topic id on the server before opening it. The spinner dialog cannot be
     * cancelled, so the user waits until a response or a failure dismisses it.
     */
    private void getInterestingArticleRead(int id, ModelInterestingArticleTopics item) {

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        dialog.show();
        gadgetBaseAPIService.getInterestingArticleRead(access_token, id).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dialog.dismiss();

                try {
                    // Only status 200 opens the description; any other status, or an exception
                    // thrown while launching, shows the retry toast and keeps the topics on
                    // screen.
                    if (response.code() == 200) {
                        launchArticle(item.getArticle(), item.getArticleDescription());
                    } else {

                        Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dialog.dismiss();
                // A network failure also ends in the retry toast, with the list left unchanged.
                Toast.makeText(getContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, for example coming back from the description. It reruns the
        // search if text is still in the box, otherwise it loads the full list.
        if (Connectivity.isConnected(getActivity())) {
            if (!editSearchArticleTopic.getText().toString().equals("")) {
                getSearchedArticles(articleID, editSearchArticleTopic.getText().toString());
            } else {
                getArticleTopicsList(articleID);
            }

        } else {
            showNoNetworkDialog();
        }

    }

    /**
     * Builds a failure alert with only a positive button. Pressing it dismisses the dialog and
     * finishes the whole host activity, while Back or a touch outside only closes the dialog.
     */
    private void showNoNetworkDialog() {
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

        Window window = customAlertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window wraps its content and gets a transparent background, so the dialog's own
        // layout decides its visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

}
