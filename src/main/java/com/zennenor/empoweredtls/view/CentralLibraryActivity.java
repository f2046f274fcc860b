/*
 * Shows the library's books from the server, narrowed by a category spinner or by typed search
 * text, and opens a tapped book in PDFOpenerActivity. onCreate builds the token and API service,
 * attaches the search watcher and requests the categories; only a non-null category reply triggers
 * the full book list, which fills both the spinner and the RecyclerView. Tapping a book opens its
 * copy in the app's "Central Library" folder if one exists, or downloads it there first with
 * DownloadZipFileTask. The fileName and fileExtention fields carry the tapped book from
 * getCentralLibraryFile into the task, and each response replaces modelCentralLibraryList.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterCentralLibrary;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CentralLibraryActivity extends ActivityBase {
    /**
     * Built in onCreate from the user base-URL Retrofit client; the try there swallows failures
     * and leaves it null.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Token type, one space, then the access token from the session login response; passed as the
     * first argument of every API call here.
     */
    private String access_token;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rRecycleCentralLibrary)
    RecyclerView mRecycleCentralLibrary;
    @BindView(R.id.mNoCentralLibrary)
    AppCompatTextView mNoCentralLibrary;
    @BindView(R.id.mEditSearchBook)
    AppCompatEditText mEditSearchBook;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.spinnerLibraryBookNames)
    AppCompatSpinner spinnerLibraryBookNames;

    /**
     * modelCentralLibraryList is the list on screen and is replaced by each response body;
     * bookCategoriesList is the hint entry followed by the distinct categories;
     * modelCentralLibraryCategories is only checked for null.
     */
    private List modelCentralLibraryList, bookCategoriesList, modelCentralLibraryCategories;
    /**
     * Latest task created; doInBackground publishes progress through this field rather than
     * through itself.
     */
    private DownloadZipFileTask downloadZipFileTask;

    /**
     * Both are set from the tapped book before a task is built. The task's constructor builds its
     * target path from them, and onPostExecute reads them again later, so they hold the values of
     * the most recent tap.
     */
    private String fileName = "";
    private String fileExtention = "";

    /**
     * Starts empty; each server response later replaces the reference.
     */
    public CentralLibraryActivity() {
        this.modelCentralLibraryList = new ArrayList();
    }

    /**
     * An empty book path does nothing. Otherwise the name and extension are split out and a saved
     * copy is looked up. For "/books/Guide.pdf" this checks <filesDir>/Central Library/Guide.pdf,
     * opens it if present, and downloads it there otherwise.
     */
    private void getCentralLibraryFile(ModelCentralLibrary library) {
        String bookFile = library.getBookFile();

        ModelSocialMediaContent content = new ModelSocialMediaContent();
        if (!bookFile.equals("")) {
            fileExtention = getFileExtension(bookFile);
            fileName = getFileName(bookFile);
            content.setSocialUrl(bookFile);
        } else {
            return;
        }

        // Returns "" when no saved copy exists.
        String filePath = checkForFileExist(fileName, fileExtention);
        if (!filePath.equals("")) {
            launchSocialFile(Uri.parse(filePath).toString());
        } else {
            // A fresh task for each download, since an AsyncTask instance can be executed only
            // once.
            downloadZipFileTask = new DownloadZipFileTask(this);
            // The session flag chooses the base URL. removeStart drops one leading '/', so
            // "/books/Guide.pdf" is appended as "books/Guide.pdf".
            if (SessionStore.blobStorageStatus) {
                downloadZipFileTask.execute(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(bookFile, "/"));
            } else {
                downloadZipFileTask.execute(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(bookFile, "/"));
            }
        }
    }

    /**
     * Downloads one URL into the Central Library folder behind a non-cancelable horizontal
     * progress dialog. The result is the saved path, or null on any exception. Progress is sent as
     * a Pair of bytes so far (Integer) and content length (Long).
     */
    private class DownloadZipFileTask extends AsyncTask<String, Pair, String> {
        private Context mContext;
        String filePath;
        private ProgressDialog pDialog;
        /**
         * Field initializers run before the constructor body, so the folder exists and is known
         * when filePath is built.
         */
        File intFile = makeDirectory();

        public DownloadZipFileTask(Context context) {
            this.mContext = context;
            // For fileName "Guide" and extension ".pdf" this gives <filesDir>/Central
            // Library/Guide.pdf, the same path checkForFileExist looks for.
            this.filePath = this.intFile + "/" + fileName + fileExtention;
        }

        /**
         * Runs on the UI thread before the background work. The maximum of 100 matches the
         * percentage computed in onProgressUpdate.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(this.mContext);
            pDialog.setMessage(this.mContext.getResources().getString(R.string.msg_downloading_file));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * fileNames[0] is the full URL. The length comes from one connection, and the bytes are
         * read from url.openStream() in 1024-byte blocks and written to filePath.
         */
        protected String doInBackground(String... fileNames) {
            try {
                this.intFile.getName();
                System.out.println("Downloading");
                long total = 0;
                URL url = new URL(fileNames[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getContentLength gives -1 when the server sends no length; onProgressUpdate then
                // skips the bar update.
                long fileLength = conection.getContentLength();

                // try-with-resources closes both streams before the outer catch runs, so the
                // partial file can be deleted there.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(new File(filePath))) {

                byte[] data = new byte[1024];
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    // Integer first and Long second. onProgressUpdate casts to exactly these
                    // types, so changing one side means changing the other.
                    Pair pair = new Pair(Integer.valueOf((int) total), Long.valueOf(fileLength));

                    downloadZipFileTask.doProgress(pair);
                    output.write(data, 0, count);
                }
                output.flush();

                output.close();
                input.close();
                }
            } catch (Exception e) {
                // Removes a partial file so checkForFileExist never treats it as a saved copy.
                new File(filePath).delete();
                return null;
            }
            // Reached only when the download completed; a failure returns null instead.
            return this.filePath;
        }

        /**
         * Wraps publishProgress, which queues onProgressUpdate on the UI thread.
         */
        public void doProgress(Pair pair) {
            publishProgress(pair);
        }

        /**
         * Percent is bytes over length times 100, truncated; 512 of 2048 bytes gives 25. It is
         * skipped when the length is zero or unknown.
         */
        protected void onProgressUpdate(Pair... values) {
            if (((Long) values[0].second).longValue() > 0) {
                pDialog.setProgress((int) ((((double) ((Integer) values[0].first).intValue()) / ((double) ((Long) values[0].second).longValue())) * 100.0d));
            }
            int intValue = ((Integer) values[0].first).intValue();
        }

        /**
         * Runs on the UI thread. The dialog is dismissed in every case, and a null path means the
         * download failed, so nothing else happens.
         */
        protected void onPostExecute(String downloadedPath) {
            try {
                pDialog.dismiss();
                if (downloadedPath == null) {
                    return;
                }
                Toast.makeText(this.mContext, this.mContext.getResources().getString(R.string.file_download_successfully_text), Toast.LENGTH_SHORT).show();
                // When connected, the freshly saved file is opened right away.
                if (Connectivity.isConnected(CentralLibraryActivity.this)) {
                    launchSocialFile(downloadedPath);
                } else {
                    String alreadyExist = checkForFileExist(fileName, fileExtention);
                    if (!(alreadyExist.equals("") || alreadyExist.isEmpty())) {
                        new File(downloadedPath).delete();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * The app's private files directory plus "Central Library", created on first use. It is called
     * for each lookup and for each task.
     */
    private File makeDirectory() {
        File file = new ContextWrapper(this).getFilesDir();
        File fileDir = new File(file, "Central Library");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    /**
     * Returns the text between the last '/' and the last '.', so "/books/Guide.v2.pdf" gives
     * "Guide.v2". With no '.' after the last '/', gives the whole last segment.
     */
    private String getFileName(String path) {
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        // Using end < start covers both "no dot" (-1) and a dot only inside a folder name. For
        // "/a.b/Guide", start is 5 and end is 2, so the result is "Guide".
        return path.substring(start, end < start ? path.length() : end);
    }

    /**
     * 46 is the character code of '.', so the result keeps the dot: "Guide.v2.pdf" gives ".pdf". A
     * null path or a path without a dot after its last '/' gives null.
     */
    private String getFileExtension(String path) {
        if (path == null || path.lastIndexOf(46) <= path.lastIndexOf('/')) {
            return null;
        }
        return path.substring(path.lastIndexOf(46));
    }

    /**
     * Same path layout as the task's filePath. Returns the folder, '/' and the file name when the
     * file exists, and "" otherwise; callers compare against "".
     */
    private String checkForFileExist(String fileName, String fileExtention) {
        File direct = makeDirectory();
        File allreadyExistFile = new File(direct + "/" + fileName + fileExtention);
        if (allreadyExistFile.exists()) {
            return direct + "/" + allreadyExistFile.getName();
        }
        return "";
    }

    /**
     * Used for both saved and freshly downloaded books. The path string travels under the
     * "SocialFile" extra.
     */
    private void launchSocialFile(String path) {
        Intent intent;
        intent = new Intent(this, PDFOpenerActivity.class);
        intent.putExtra("SocialFile", path);
        startActivity(intent);
    }

    /**
     * Views are bound before anything touches them, and the token and service are set before the
     * first request. The search watcher is attached before the categories are requested. Offline,
     * only the no-network dialog is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_library);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null){
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
            }
        }

        try {
            // A null login response throws here and is caught, leaving the token and service null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
        }

        filterLibrary();
        // The category request comes first; the book list is fetched only from its success
        // callback.
        if (Connectivity.isConnected(this)) {
            try {
                getCentralLibraryCategory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoNetworkDialog();
        }
        // Choosing a category clears any search text and loads that category's books.
        spinnerLibraryBookNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long il) {
                CommonFunctions.hideKeyboard(CentralLibraryActivity.this);
                // Position 0 is the hint. filterLibrary and populateLibraryBookCategories also
                // select it, so returning here keeps those resets from issuing a request.
                if (position == 0) {
                    return;
                }
                // setText runs the filterLibrary watcher synchronously. With a category already
                // selected, it requests that category and moves the spinner to 0, which the next
                // line undoes.
                if (!mEditSearchBook.getText().toString().equals("")) {
                    mEditSearchBook.setText("");
                }
                spinnerLibraryBookNames.setSelection(position);
                String bookCategory = spinnerLibraryBookNames.getSelectedItem().toString();
                getCategoryWiseSearchedBooks(bookCategory);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Every text change issues a request. Empty text reloads the current category, if one is
     * chosen; otherwise the spinner is reset to its hint entry and the server is searched for the
     * typed text.
     */
    private void filterLibrary() {
        mEditSearchBook.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable searchText) {
                try {
                    // Reads the field rather than the searchText argument; both hold the same
                    // text.
                    if (mEditSearchBook.getText().toString().equals("")) {
                        if (spinnerLibraryBookNames.getSelectedItemPosition() > 0)
                            getCategoryWiseSearchedBooks(spinnerLibraryBookNames.getSelectedItem().toString());
                        // Back to the hint once the text is cleared, whether or not a category was
                        // reloaded.
                        spinnerLibraryBookNames.setSelection(0);
                    } else {
                        spinnerLibraryBookNames.setSelection(0);
                        if (modelCentralLibraryList == null) {
                            modelCentralLibraryList = new ArrayList();
                        }
                        // Shows an empty list while the search runs, so older results are not left
                        // on screen.
                        modelCentralLibraryList.clear();
                        setCentralLibraryAdapter(modelCentralLibraryList);
                        // One request per change. Typing "abc" sends "a", "ab" and "abc", and
                        // whichever reply arrives last is shown.
                        getSearchedLibraryBooks(mEditSearchBook.getText().toString());
                    }
                } catch (Exception e) {
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Loads every book. A non-empty reply fills the spinner and the list, and anything else shows
     * the no-books text. body() is null for an unsuccessful HTTP status, which lands in that
     * no-books branch.
     */
    private void getCentralLibraryList() {
        gadgetBaseAPIService.getCentralBookLibrary(access_token)
                .enqueue(new Callback<List<ModelCentralLibrary>>() {
                    @Override
                    public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            if (response != null) {
                                modelCentralLibraryList = response.body();
                                if (modelCentralLibraryList != null && !modelCentralLibraryList.isEmpty()) {
                                    populateLibraryBookCategories(modelCentralLibraryList);
                                    setCentralLibraryAdapter(modelCentralLibraryList);
                                } else {
                                    mNoCentralLibrary.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mNoCentralLibrary.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            new StringBuilder().append("--> ").append(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Categories are made distinct with a HashSet, so their order is unspecified. Books in A, B, A
     * give the hint, then A and B in set order.
     */
    private void populateLibraryBookCategories(List<ModelCentralLibrary> modelCentralLibraryList) {
        String categoryName;
        bookCategoriesList = new ArrayList();
        Set categoryNames = new HashSet();
        for (ModelCentralLibrary modelCentralLibrary : modelCentralLibraryList) {
            categoryName = modelCentralLibrary.getCategory();
            categoryNames.add(categoryName);
        }
        bookCategoriesList.add(0, getResources().getString(R.string.select_library_search));

        for (String categotyName : (Set<String>) categoryNames) {
            bookCategoriesList.add(categotyName);
        }
        ArrayAdapter<String> categoriesArrayAdapter = new ArrayAdapter<String>(this, R.layout.library_category_spinner_item, bookCategoriesList) {
            // The first entry is the hint and cannot be picked
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Grays the hint row in the drop-down to match isEnabled, and shows every other
                // row in black.
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        categoriesArrayAdapter.setDropDownViewResource(R.layout.library_category_spinner_item);
        spinnerLibraryBookNames.setAdapter(categoriesArrayAdapter);
        // Starts on the hint, which the spinner listener ignores.
        spinnerLibraryBookNames.setSelection(0);
    }


    /**
     * Categories are only checked for null. Any non-null body, even an empty one, goes on to load
     * the book list. A failure just hides the progress bar.
     */
    private void getCentralLibraryCategory() {
        gadgetBaseAPIService.getCentralLibraryCategory(access_token)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response != null) {
                                modelCentralLibraryCategories = (List) response.body();
                                if (modelCentralLibraryCategories != null) {
                                    getCentralLibraryList();
                                } else {
                                    Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * A non-empty reply is shown. An empty or null body, or a failure, hides the list and shows
     * the no-books text.
     */
    private void getSearchedLibraryBooks(String query) {
        gadgetBaseAPIService.getSearchedLibraryBook(access_token, query)
                .enqueue(new Callback<List<ModelCentralLibrary>>() {
                    @Override
                    public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            if (response != null) {
                                modelCentralLibraryList = response.body();
                                if (modelCentralLibraryList != null && modelCentralLibraryList.size() > 0) {
                                    setCentralLibraryAdapter(modelCentralLibraryList);
                                } else {
                                    mRecycleCentralLibrary.setVisibility(View.GONE);
                                    mNoCentralLibrary.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRecycleCentralLibrary.setVisibility(View.GONE);
                                mNoCentralLibrary.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            new StringBuilder().append("Err--> ").append(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * A non-empty reply replaces the list. An empty or null body leaves the current list on
     * screen, and a failure shows the no-books text.
     */
    private void getCategoryWiseSearchedBooks(String bookCategoryName) {
        gadgetBaseAPIService.getSearchedCategorisedLibraryBook(access_token, bookCategoryName)
                .enqueue(new Callback<List<ModelCentralLibrary>>() {
                    @Override
                    public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            if (response != null) {
                                modelCentralLibraryList = response.body();
                                if (modelCentralLibraryList != null && modelCentralLibraryList.size() > 0) {
                                    setCentralLibraryAdapter(modelCentralLibraryList);
                                }
                            } else {
                                mNoCentralLibrary.setVisibility(View.VISIBLE);
                                mRecycleCentralLibrary.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            new StringBuilder().append("Err--> ").append(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on each call, makes the list visible and hides the
     * no-books text, even for an empty list. Tapping an item opens its book.
     */
    private void setCentralLibraryAdapter(List<ModelCentralLibrary> modelCentralLibrary) {
        RecyclerView.LayoutManager recyceleViewLayoutManager;
        AdapterCentralLibrary adapterCentralLibrary;

        recyceleViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        adapterCentralLibrary = new AdapterCentralLibrary(modelCentralLibrary, this);
        mRecycleCentralLibrary.setLayoutManager(recyceleViewLayoutManager);
        mRecycleCentralLibrary.setItemAnimator(new DefaultItemAnimator());
        mRecycleCentralLibrary.setAdapter(adapterCentralLibrary);
        mRecycleCentralLibrary.setVisibility(View.VISIBLE);
        mNoCentralLibrary.setVisibility(View.GONE);

        adapterCentralLibrary.setClickListener(new AdapterCentralLibrary.OnItemClickListener() {
            @Override
            public void onItemClick(ModelCentralLibrary modelCentralLibrary, int position) {
                getCentralLibraryFile(modelCentralLibrary);
            }
        });
    }

    /**
     * Shows one OK button, and OK closes the dialog and finishes the activity. Back or an outside
     * touch only dismisses it, leaving the activity open with nothing loaded.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CentralLibraryActivity.this, alertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }
}
