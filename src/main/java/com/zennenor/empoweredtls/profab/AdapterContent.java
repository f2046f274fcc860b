/*
 * Backs a RecyclerView list of course items, each bound from a SparseArray entry, and manages a
 * local copy of each item's file in a Profab folder under the app's files directory. A row shows a
 * download icon, or play and delete icons, depending on whether that local copy exists. Download
 * and play both take the file name from the item URL and store it in fileToCheck. With a network,
 * a CheckFile task then sends a HEAD request and compares the remote Content-Length with the local
 * file length: it opens the file when they match and otherwise starts DownloadFileFromURL. Without
 * a network, the local copy is opened if present. OpenResourse picks a MIME type by extension and
 * hands the file to another app through a FileProvider URI, and deletion removes the file and a
 * same-named folder before refreshing the list.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.tatamotors.learningbud.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class AdapterContent extends RecyclerView.Adapter<AdapterContent.ViewHolder> {
    /**
     * Outcome flags of the latest DownloadFileFromURL run. doInBackground resets them to their
     * success values, its catch blocks change them, and onPostExecute reads them to pick a toast.
     * They live on the adapter, so every download task writes the same three values.
     */
    private boolean isFileFound = true, anotherError = false, isMemAvail = true;
    /**
     * Items keyed by adapter position; getItemCount returns its size. The constructor replaces
     * this initial empty array with the caller's array.
     */
    private SparseArray modelProductContentSparseArray = new SparseArray();
    /**
     * Progress dialog of the current download. Each DownloadFileFromURL.onPreExecute creates a new
     * one and stores it here, and onProgressUpdate and onPostExecute use whatever this field holds
     * at the time they run.
     */
    private ProgressDialog pDialog;
    /**
     * An Activity rather than a plain Context, because dialogs are shown on it and
     * DownloadFileFromURL.onPostExecute checks isDestroyed before touching the UI.
     */
    private Activity context;
    DatabaseHandler db;
    /**
     * Lower-cased extension of the most recently bound row. Every onBindViewHolder call overwrites
     * it, so it describes only the last row bound.
     */
    String ext;
    /**
     * Counter that each CheckFile constructor increments, and each CheckFile.onPostExecute
     * increments again.
     */
    private int i = 0;
    /**
     * launchCourse and downloadCourse assign this name. OpenResourse and CheckFile.onPostExecute build the
     * local path from it rather than from their own arguments, so it must be set before either of
     * them runs.
     */
    private String fileToCheck;
    /**
     * Keeps a reference to the caller's array as the data set, so later changes to that array
     * appear after a notify call.
     */
    public AdapterContent(Activity context, SparseArray modelProductContentSparseArray)
    {
        this.context=context;
        this.modelProductContentSparseArray=modelProductContentSparseArray;
        db = new DatabaseHandler(context);
    }



    /**
     * Opens fileToCheck from the Profab folder in an app the system picks. The extension is the
     * text after the last dot, lower-cased, so 'Intro.Part1.MP4' gives 'mp4'. A name without a dot
     * yields the whole name, which falls to the default warning. The pos and model arguments do
     * not change which file is opened.
     */
    private void OpenResourse(int pos, final ModelProductContent modelProfabContentResource) {
        ContextWrapper cw = new ContextWrapper(context);
        File file;
        File directory = new File(cw.getFilesDir(), "Profab");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        file = new File(directory + "/" + fileToCheck );
        String name = fileToCheck;
        // split takes a regular expression, so the dot is escaped; an unescaped '.' would match
        // every character and leave no tokens.
        String[] tokens = name .split("\\.");
        int lastToken = tokens.length - 1;
        String fileExtension = tokens[lastToken].toLowerCase();
        // Set before any viewer is started. It goes back to false on each path where no app can
        // take the file; the default branch for unknown extensions leaves it true.
        ProfabValues.isResource = true;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the receiving app read the content URI. Without this grant, the viewer could not
        // read a file in this app's private storage.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager packageManager;
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // Profab folder, or getUriForFile throws IllegalArgumentException. The URI is built before
        // the switch, so unknown extensions need a valid mapping as well.
        Uri uri = FileProvider.getUriForFile(context, "com.tatamotors.learningbud.fileprovider", file);
        AlertDialog.Builder builder;
        String ok;
        android.content.DialogInterface.OnClickListener okListener;
        AlertDialog alert;
        ResolveInfo resolveInfo;
        // Each known group follows the same steps: set the MIME type, ask the PackageManager for a
        // default handler, and start it. The no-app dialog is shown either when nothing resolves
        // or when startActivity still throws ActivityNotFoundException.
        switch(fileExtension){
            case "mp4" :
            case "avi" :
            case "wmv" :
            case "dat" :
                packageManager = context.getPackageManager();

                intent.setDataAndType(uri, "video/*");
                // MATCH_DEFAULT_ONLY limits the check to activities in the DEFAULT category, the
                // ones an implicit startActivity can reach, so a non-null result predicts that the
                // launch will find a handler.
                resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            case "mp3" :
            case "wma" :
                packageManager = context.getPackageManager();

                intent.setDataAndType(uri, "audio/*");
                resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            case "bmp" :
            case "png" :
            case "jpg" :
            case "jpeg" :
                packageManager = context.getPackageManager();

                intent.setDataAndType(uri, "image/*");
                resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            case "doc" :
            case "docx":
                packageManager = context.getPackageManager();
                // docx is sent with the older Word MIME type too, so a handler must accept
                // application/msword to be found for either extension.
                intent.setDataAndType(uri, "application/msword");

                resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            case "ppt" :
            case "pptx":
                packageManager = context.getPackageManager();
                // pptx likewise uses the older PowerPoint type, and xlsx below the older Excel
                // type; a viewer that registers only the newer types is not matched.
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            case "xls" :
            case "xlsx":
                packageManager = context.getPackageManager();

                intent.setDataAndType(uri, "application/vnd.ms-excel");
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);
                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            case "pdf" :
                packageManager = context.getPackageManager();
                intent.setDataAndType(uri, "application/pdf");
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ProfabValues.isResource = false;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                        ok = context.getResources().getString(R.string.ok);
                        okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        };
                        builder.setPositiveButton(ok, okListener);
                        alert = builder.create();
                        alert.show();
                    }
                } else {
                    ProfabValues.isResource = false;
                    builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.no_app_aval));
                    ok = context.getResources().getString(R.string.ok);

                    okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.setPositiveButton(ok, okListener);
                    alert = builder.create();
                    alert.show();
                }
                break;
            // Any other extension gets a titled warning, and no intent is sent.
            default :
                builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.warningTitle));
                builder.setMessage(context.getResources().getString(R.string.not_valid));
                ok = context.getResources().getString(R.string.ok);

                okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.setPositiveButton(ok, okListener);
                alert = builder.create();
                alert.show();
        }
    }

/**
 * Removes the item's downloaded file and a folder named after the file name up to its first dot,
 * then redraws the rows so the play and delete icons turn back into download. For
 * 'x/Safety.Intro.pdf' that is Profab/Safety.Intro.pdf and the folder Profab/Safety. Neither
 * delete result is checked, so a missing file or folder is simply skipped; the level argument
 * changes nothing.
 */
private void deleteCourseData(final ModelProductContent productContent, int level) {
    String url = productContent.getFilePath();
    String folderName, fileName;
    int index;
    index = url.length();
    // Takes everything after the last slash. For a URL with no slash, lastIndexOf returns -1, so
    // the whole string is used.
    fileName = url.substring(url.lastIndexOf("/") + 1, index);

    String[] tokens = fileName.split("\\.");
    // The folder name is the text before the first dot, unlike OpenResourse, which uses the text
    // after the last dot.
    folderName = tokens[0];
    ContextWrapper cw = new ContextWrapper(context);
    File directory = new File(cw.getFilesDir(), "Profab");
    if (!directory.exists()) {
        directory.mkdirs();
    }
    File fileReal = new File(directory + "/" + fileName );
    boolean fileDeleted = fileReal.delete();
    File dirReal = new File(directory + "/" + folderName );
    boolean deleted = deleteDirectory(dirReal);
    // Refreshes every row because the item's adapter position is not known here.
    notifyDataSetChanged();
}

    /**
     * Deletes a folder's contents depth-first and then the folder itself, since File.delete
     * removes only empty folders. Returns the result of the final delete, so true means the top
     * path is gone. For a path that does not exist, that delete returns false. When listFiles
     * returns null, as for a plain file or on an I/O error, it returns true without deleting
     * anything.
     */
    public static boolean deleteDirectory(File path) {
        if( path.exists() ) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    // Results of nested deletes are ignored. A child that cannot be removed leaves
                    // its parent non-empty, and the final delete of that parent then returns
                    // false.
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        return( path.delete() );
    }

    /**
     * Closes a stream and swallows the IOException, so the finally block can close both streams
     * even when one was already closed in the try. Null means the stream was never opened, and
     * nothing is done.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the list_content layout. attachToRoot is false because RecyclerView adds
        // the view itself; the ViewHolder looks up its child views once.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_content, parent, false);
        return new ViewHolder(itemView);
    }

/**
 * Records the item's file name in fileToCheck and ProfabValues.ContentName, and derives the local
 * target Profab/<name>. With a network, only the name part is URL-encoded, and CheckFile decides
 * between opening and downloading. Offline, an existing local copy is opened, and otherwise a
 * no-internet dialog is shown.
 */
private void downloadCourse(final ModelProductContent modelProfabContentResource, int pos) {
    String url = modelProfabContentResource.getFilePath();
    String folderName, fileName, folderLocation;
    int index;
    index = url.length();
    int indexOfSlash = url.lastIndexOf("/") + 1;
    fileName = url.substring(indexOfSlash, index);
    fileToCheck = fileName;

    // Keeps the trailing slash, so appending the encoded name rebuilds the full address: for
    // 'a/b/My File.pdf' the folder part is 'a/b/' and the name is 'My File.pdf'.
    folderLocation = url.substring(0, indexOfSlash);

    String[] tokens = fileName.split("\\.");
    folderName = tokens[0];
    ProfabValues.ContentName = fileName;
    ContextWrapper cw = new ContextWrapper(context);
    File directory = new File(cw.getFilesDir(), "Profab");
    if (!directory.exists()) {
        directory.mkdirs();
    }
    File file = new File(directory, ProfabValues.ContentName );
    String localFilePath = file.toString();  // for activity

    if (isNetworkAvailable()) {
        try {
            // URLEncoder produces form encoding, which turns spaces into '+'. The next line swaps
            // those for %20 so the name is valid in a URL path: 'My File.pdf' becomes
            // 'My+File.pdf' and then 'My%20File.pdf'. A literal '+' in a name is encoded as %2B,
            // so the swap leaves it alone.
            fileName = URLEncoder.encode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encodedFileName = fileName.replaceAll("\\+", "%20");
        String encodedUrl = folderLocation + encodedFileName;

        // Arguments are positional. The local path goes to filePath, which becomes the download
        // target, and encodedUrl goes to CourseContentPath.
        new CheckFile( ProfabValues.empcode, encodedFileName, folderName, localFilePath, encodedUrl, pos, modelProfabContentResource).execute();
    } else {
        // Offline, the local copy is opened as it is, without any size comparison.
        if(new File(localFilePath).exists()) {
            OpenResourse(pos, modelProfabContentResource);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.noInternet));
            String ok = context.getResources().getString(R.string.ok);

            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            };
            builder.setPositiveButton(ok, okListener);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}

/**
 * Returns true only when there is an active network and it reports connected. It runs before
 * CheckFile starts, again in CheckFile.onPostExecute, and on every chunk of a download.
 * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
 */
private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager
            = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}


    /**
     * Compares the server's file size with the local copy's length before anything is opened.
     * onPreExecute shows a loading dialog that outside touches do not dismiss. doInBackground
     * sends a HEAD request and returns Content-Length. onPostExecute then runs on the main thread:
     * it opens the local file when the sizes agree, starts DownloadFileFromURL when they differ
     * and there is space, and otherwise reports why not.
     */
    private class CheckFile extends AsyncTask<String, String, Integer> {

        String EmpCode;
        String contentName;
        /**
         * Receives folderName from both callers, the file name up to its first dot.
         */
        String fileName;
        /**
         * Local target path; it is passed on to DownloadFileFromURL as the file to write.
         */
        String filePath;
        int position;
        /**
         * Encoded remote URL, used both for the HEAD request and as the download source.
         */
        String CourseContentPath;
        ProgressDialog loadingDialog;
        ModelProductContent modelChoiceResource;

        public CheckFile(String EmpCode, String contentName, String fileName, String filePath, String CourseContentPath, int position, ModelProductContent modelChoiceResource ) {
            this.EmpCode=EmpCode;
            this.contentName=contentName;
            this.fileName = fileName;
            this.filePath = filePath;
            this.CourseContentPath = CourseContentPath;
            this.position = position;
            this.modelChoiceResource = modelChoiceResource;
            // Created in the constructor on the caller's thread, which is the main thread because
            // both callers run from click handlers.
            loadingDialog = new ProgressDialog(context);
            i++;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.setMessage(context.getResources().getString(R.string.loading));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

        }

        @Override
        protected Integer doInBackground(String... params) {

            // -1 stands for an unknown size. It is what getContentLength returns when the header
            // is absent, and it stays -1 when the request fails.
            int size = -1;
            try {
                URL url = new URL(CourseContentPath);
                HttpURLConnection conection = null;

                try {
                    conection = (HttpURLConnection) url.openConnection();

                    // HEAD asks only for headers, so the length is learned without transferring
                    // the file body.
                    conection.setRequestMethod("HEAD");
                    // getInputStream sends the request, and for an error response such as 404 it
                    // throws FileNotFoundException, which leaves size at -1.
                    InputStream in = conection.getInputStream();
                    // The int form returns -1 when the length is missing or larger than
                    // Integer.MAX_VALUE, so files over about 2 GB always take the unknown-size
                    // path.
                    size = conection.getContentLength();

                } catch (FileNotFoundException ignored) {

                } catch (Exception e) {

                } finally {
                    conection.disconnect();
                }

                return size;
            } catch (Exception e) {
                e.printStackTrace();
            }



            // Reached only when the outer try throws, for example on a malformed URL;
            // onPostExecute maps null to -1.
            return null;
        }
        @Override
        protected void onPostExecute(Integer size) {
            // Folds the null result into -1 so the rest of the method handles both failure signals
            // the same way.
            if (size == null) {
                size = -1;
            }
            try {

                    // The loading dialog closes before any branch, so it never overlaps the
                    // viewer, the download dialog or a toast.
                    loadingDialog.dismiss();

                    i++;

                    // The sizes are compared as decimal strings, which match exactly when the
                    // numbers are equal: a remote 1048576 and a local file of 1048576 bytes open
                    // directly without a new download.
                    String remoteSize = String.valueOf(size);//get this from file size
                    ContextWrapper cw = new ContextWrapper(context);
                    File directory = new File(cw.getFilesDir(), "Profab");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    String remoteFileName;
                    int index;

                    index = CourseContentPath.length();
                    int indexOfSlash = CourseContentPath.lastIndexOf("/") + 1;
                    remoteFileName = CourseContentPath.substring(indexOfSlash, index);
                    String localFilePath = directory + "/" + fileToCheck ;
                    java.io.File boundFile  = new java.io.File(localFilePath);
                    // File.length returns 0 for a missing file, so a remote file with a positive
                    // size never matches an absent local copy and leads to a download.
                    long localLength = new File(localFilePath). length();
                    String localSize = String.valueOf(localLength);
                    if (remoteSize.equals(localSize)) {

                        OpenResourse(position, modelChoiceResource);
                    } else {
                        Toast toast;
                        // A file length is never -1. So an unreachable server, or one that sends
                        // no Content-Length, always ends here. A local copy is opened if one
                        // exists; otherwise the not-found toast is shown.
                        if (size == -1) {
                            if (boundFile.exists()) {
                                OpenResourse(position, modelChoiceResource);
                                return;
                            }
                            toast = Toast.makeText(context, context.getResources().getString(R.string.error404), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        // The network is checked again because it can drop while the HEAD request
                        // runs.
                        if (!isNetworkAvailable()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(context.getResources().getString(R.string.noInternet));
                            String ok = context.getResources().getString(R.string.ok);

                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            };
                            builder.setPositiveButton(ok, okListener);

                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // Free space is the external storage volume's available block count
                            // times its block size. Both values are cast to long before the
                            // multiply, so the product cannot overflow int.
                            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                            long bytesAvailable = (long) stat.getBlockSize() *
                                    (long) stat.getAvailableBlocks();
                            long megAvailable = bytesAvailable / (1024 * 1024);


                            // size is widened to long for the comparison, and the space must be
                            // strictly larger: a 50 MB file of 52428800 bytes needs at least
                            // 52428801 bytes free.
                            if (size < bytesAvailable) {
                                // filePath is the local target. CourseContentPath goes in as the
                                // execute argument and reaches doInBackground as f_url[0].
                                new DownloadFileFromURL(filePath, position, modelChoiceResource ).execute(CourseContentPath);
                            } else {
                                toast = Toast.makeText(context, context.getResources().getString(R.string.no_space), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Streams a URL into the local file while a horizontal dialog shows the percentage. The task
     * holds pDialog for its run and records its outcome in the adapter's three flags.
     * onPostExecute then either refreshes the list or shows one toast chosen from those flags. A
     * new instance is created for each download, since an AsyncTask can execute only once.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String filePath;
        int position;
        ModelProductContent modelHdfcResource;
        public DownloadFileFromURL( String filePath, int position, ModelProductContent modelHdfcResource) {
            this.filePath = filePath;
            this.position = position;
            this.modelHdfcResource =  modelHdfcResource;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each download and stored in the shared field, where
            // onProgressUpdate and onPostExecute find it.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getResources().getString(R.string.downloading));
            pDialog.setIndeterminate(false);
            // Max 100 matches the whole-number percentage published from doInBackground.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // With setCancelable(false), the back key does not close the dialog. The neutral
            // button stops the download and deletes the local file and its same-named folder.
            pDialog.setCancelable(false);
            pDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    // cancel(true) also requests an interrupt of the worker thread; the copy loop
                    // stops at its next isCancelled check.
                    DownloadFileFromURL.this.cancel(true);
                    // The file and folder names are derived from the item URL in the same way as
                    // in deleteCourseData, and the same deletions follow, except that the folder
                    // is removed only if it exists.
                    String url = modelHdfcResource.getFilePath();
                    String folderName, fileName;
                    int index;
                    index = url.length();
                    int indexOfSlash = url.lastIndexOf("/") + 1;
                    fileName = url.substring(indexOfSlash, index);
                    String[] tokens = fileName.split("\\.");
                    folderName = tokens[0];
                    ContextWrapper cw = new ContextWrapper(context);
                    File directory = new File(cw.getFilesDir(), "Profab");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File fileReal = new File(directory + "/" + fileName );
                    boolean fileDeleted = fileReal.delete();

                    File dirReal = new File(directory + "/" + folderName );
                    if (dirReal.exists()) {
                        boolean deleted = deleteDirectory(dirReal);
                    }
                    // Rows return to the download icon because the local file no longer exists.
                    notifyDataSetChanged();

                    }

            });
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // clear the outcome of an earlier download
            isFileFound = true;
            anotherError = false;
            isMemAvail = true;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                // connect and openStream each open a connection to the same URL: the first
                // supplies the length, the second the body.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream to write file
                output = new FileOutputStream(filePath);
                // Copies chunks of up to 1024 bytes; read returns -1 at the end of the stream,
                // which ends the loop.
                byte data[] = new byte[1024];
                long total = 0;


                while ((count = input.read(data)) != -1) {
                    // Cancellation and the network are checked once per chunk. If either one stops
                    // the download, the local file and the folder named after the text before the
                    // first dot are removed. The three outcome flags stay at their success values,
                    // so onPostExecute still refreshes the list; a cancelled task gets no
                    // onPostExecute, and the cancel button refreshes it instead.
                    if (!isCancelled()&& isNetworkAvailable()) {
                        total += count;

                    // The percentage is total*100/length, computed in long before the int cast so
                    // large files do not overflow: 5000 of 20000 bytes gives "25".
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                } else {
                        String resourceUrl = modelHdfcResource.getFilePath();
                        String folderName, fileName;
                        int index;
                        index = resourceUrl.length();
                        int indexOfSlash = resourceUrl.lastIndexOf("/") + 1;
                        fileName = resourceUrl.substring(indexOfSlash, index);
                        String[] tokens = fileName.split("\\.");
                        folderName = tokens[0];
                        ContextWrapper cw = new ContextWrapper(context);
                        File directory = new File(cw.getFilesDir(), "Profab");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        File file = new File(directory + "/" + fileName );
                        boolean fileDeleted = file.delete();

                        File dir = new File(directory + "/" + folderName );
                        if (dir.exists()) {
                            boolean deleted = deleteDirectory(dir);
                        }

                        // break skips the remaining reads; the flush and close after the loop
                        // still run on the stream.
                        break;

                    }
                }

                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (FileNotFoundException fno) {
                isFileFound = false;
                anotherError = false;
                isMemAvail = true;
                fno.toString();
            } catch (IOException ie) {
                isFileFound = true;
                anotherError = false;
                isMemAvail = true;
                ie.toString();
                // A full disk shows up as an IOException whose text contains ENOSPC, the POSIX
                // error name; only then is the space flag set to false.
                if(ie.toString().contains("ENOSPC")) {
                    isMemAvail = false;
                    ie.toString();
                }
            } catch (Exception e) {
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
                e.toString();
            } finally {
                // Runs on every path and closes the streams when an exception skipped the closes
                // in the try.
                closeQuietly(output);
                closeQuietly(input);
            }
            return null;
        }

        /**
         * Runs on the main thread with the string passed to publishProgress; parseInt turns it
         * back into the bar position.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            if(context.isDestroyed()){
                // A destroyed activity can no longer host the dialog or toasts, so the task
                // returns without reporting, and ProfabValues.ContentName is not cleared on this
                // path.
                return;
            }
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. That and any other failure here are ignored, so the outcome is still
            // reported below.
            try{
            if(pDialog.isShowing()){
                pDialog.dismiss();
                pDialog.cancel();
            }}
            catch (IllegalArgumentException e){
            }
            catch (Exception ex)
            {
                ex.getMessage();
            }
            // Success means all three flags kept their reset values, and the list is redrawn so
            // the row shows play and delete. On failure, one toast is chosen in a fixed order: not
            // found first, then the generic error, then no space.
            if (isFileFound && !anotherError && isMemAvail) {
                notifyDataSetChanged();
            } else {
                Toast toast;
                if (!isFileFound) {
                    toast = Toast.makeText(context, context.getResources().getString(R.string.error404), Toast.LENGTH_SHORT);
                } else if (anotherError) {
                    toast = Toast.makeText(context, context.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT);
                } else if (!isMemAvail) {
                    toast = Toast.makeText(context, context.getResources().getString(R.string.no_space), Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(context, context.getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT);
                }

                toast.show();
            }
            // Cleared after both success and failure, provided the activity is still alive.
            ProfabValues.ContentName = "";
        }
    }
    @Override
    public int getItemCount() {
        return modelProductContentSparseArray.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // get(position) looks up by key, so the array must hold the keys 0 to size()-1. A missing
        // key returns null, and the getFilePath call below then throws NullPointerException.
        final ModelProductContent modelProfabContentResource = (ModelProductContent) modelProductContentSparseArray.get(position);
        String url, fileName;
        int index;
        url = modelProfabContentResource.getFilePath();
        holder.courseTitle.setText(modelProfabContentResource.getContents());
        index = url.length();
        // fileName and s hold the same substring: fileName names the local file to look for, and s
        // is split for the extension.
        fileName = url.substring(url.lastIndexOf("/") + 1, index);

        String s;
        index = url.length();
        s = url.substring(url.lastIndexOf("/") + 1, index);
        String[] tokens = s.split("\\.");
        int lastToken = tokens.length - 1;

        ext = tokens[lastToken].toLowerCase();
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(cw.getFilesDir(), "Profab");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The row's state depends only on whether this file exists, not on its size, so a local
        // copy of any length shows play and delete.
        java.io.File boundFile = new java.io.File(directory, fileName );
        if (boundFile.exists()) {

            holder.downloadImage.setVisibility(View.GONE);
            holder.playImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setEnabled(true);
            holder.deleteImage.setVisibility(View.VISIBLE);
            // A disabled ImageView stays visible with its own drawable but does not perform
            // clicks, so the delete confirmation cannot open when there is no file.
            holder.deleteImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_enabled_profab));
        } else {
            holder.playImage.setVisibility(View.GONE);
            holder.deleteImage.setEnabled(false);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disable_profab));
            holder.downloadImage.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind and replace those of the previously bound item, so a
        // recycled row always acts on its current item.
        holder.downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // 0 is passed for every row; which file is used comes from the item's URL, not
                // from this position.
                downloadCourse(modelProfabContentResource, 0);
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only the positive button leads to deleteCourseData; the negative button, the
                // back key or an outside touch just close the dialog.
                ModelAlertDialog deleteAlertModel = new ModelAlertDialog();
                deleteAlertModel.setSuccess(true);
                deleteAlertModel.setInfo(true);
                deleteAlertModel.setAlertMsg(context.getResources().getString(R.string.delete_content));
                deleteAlertModel.setPositiveEnabled(true);
                deleteAlertModel.setNegativeEnabled(true);
                deleteAlertModel.setNeutralEnabled(false);
                deleteAlertModel.setTextPositiveBtn(context.getResources().getString(R.string.ok));
                deleteAlertModel.setTextNegativeBtn(context.getResources().getString(R.string.no));

                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, deleteAlertModel);
                // Layout and a transparent window background are set before show, so only the
                // dialog's own layout is drawn, at its natural size.
                customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlertDialog.setCancelable(true);
                customAlertDialog.setCanceledOnTouchOutside(true);
                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        customAlertDialog.dismiss();
                        deleteCourseData(modelProfabContentResource, 0);
                    }
                });
                customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                    @Override
                    public void onClick() {
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
            }
        });
        holder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                launchCourse(modelProfabContentResource, 0);
                }
        });
        holder.courseTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog;
                alertDialog = new AlertDialog.Builder(context);
                // Shows the item's contents text in a plain dialog with no buttons; it closes with
                // the back key or an outside touch.
                alertDialog.setMessage(modelProfabContentResource.getContents().toString());
                alertDialog.show();
              }
        });



    }




    /**
     * Same flow as downloadCourse; both set fileToCheck. This is what lets OpenResourse
     * and CheckFile.onPostExecute find the file.
     */
    private void launchCourse(final ModelProductContent modelProfabContentResource, int pos) {
        String url = modelProfabContentResource.getFilePath();
        String folderName, fileName, folderLocation;
        int index;
        index = url.length();
        int indexOfSlash = url.lastIndexOf("/") + 1;
        fileName = url.substring(indexOfSlash, index);
        fileToCheck = fileName;
        String[] tokens = fileName.split("\\.");
        folderName = tokens[0];

        folderLocation = url.substring(0, indexOfSlash);

        ProfabValues.ContentName = fileName;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(cw.getFilesDir(), "Profab");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, ProfabValues.ContentName);
        String localFilePath = file.toString();  // for activity

        if (isNetworkAvailable()) {
            try {
                fileName = URLEncoder.encode(fileName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String encodedFileName = fileName.replaceAll("\\+", "%20");
            String encodedUrl = folderLocation + encodedFileName;
            new CheckFile(ProfabValues.empcode, encodedFileName, folderName, localFilePath, encodedUrl, pos, modelProfabContentResource).execute();
        } else {
            // Offline, this behaves like downloadCourse: an existing local copy opens, and
            // otherwise a dialog explains that a connection is needed.
            if(new java.io.File(localFilePath).exists()) {
                OpenResourse(pos, modelProfabContentResource);
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.noInternet));
                String ok = context.getResources().getString(R.string.ok);

                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.setPositiveButton(ok, okListener);
               AlertDialog alert = builder.create();
                alert.show();
            }
         }
    }



    /**
     * Holds the four views of one list_content row, found once when the row is created and reused
     * on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView courseTitle;
        ImageView downloadImage, playImage, deleteImage;
        public ViewHolder(View itemView) {
            super(itemView);
            courseTitle = itemView.findViewById(R.id.courseTitle);
            downloadImage = itemView.findViewById(R.id.downloadImage);
            playImage = itemView.findViewById(R.id.playImage);
            deleteImage= itemView.findViewById(R.id.deleteImage);


        }
    }
}
