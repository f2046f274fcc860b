/*
 * Downloads one course module's file from the API into filePath and, once the file is fully
 * written, records the course, section, module and user assignment in the local database.
 * downloadFile or downloadFileOnline sends the request, and a successful response body goes to the
 * matching AsyncTask. That task's doInBackground streams the bytes to disk through saveToDirectory
 * or saveToDirectoryOnline and reports progress back through doProgress. The save methods only set
 * the shared flags isFileFound, anotherError and isMemAvail, and onPostExecute reads them on the
 * main thread to choose between database writes and an error toast. StaticValues.downloadingFiles
 * marks the module as downloading from construction until a callback sets it back to false, and a
 * broadcast limited to the app's package tells listeners to refresh.
 */
package com.zennenor.empoweredtls.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseUserAssignment;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.offline.models.SectionInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFileFromApi {

    String TAG = "DOWNLOAD_FILE";

    Context mContext;
    /**
     * Destination the response bytes are written to, also stored as the module's local path;
     * deleteCourse does not read it and rebuilds the path from the course and module IDs instead.
     */
    String filePath;
    /**
     * May be null; then no section row is written and the module is stored with section ID 0.
     */
    private ModelSection modelSection;
    ModelCourseModules modelCourseModules;
    private ModelCourseDetails modelCourseDetails;
    private APIInterface downloadAPIService;
    /**
     * Holds whichever dialog is current: the request methods show a waiting dialog and dismiss it
     * when the response arrives, then the task's onPreExecute puts a new one in this same field,
     * which progress updates and onPostExecute use.
     */
    private ProgressDialog pDialog;
    private String access_token;

    /**
     * These defaults mean success; only the catch blocks of the save methods change them. For
     * example, a FileNotFoundException leaves isFileFound false, anotherError false and isMemAvail
     * true.
     */
    private boolean isFileFound = true;

    /**
     * Must be assigned before the task is executed, because the save methods report progress
     * through these references from the background thread.
     */
    DownloadZipFileTaskONline downloadZipFileTaskONline;
    DownloadZipFileTask downloadZipFileTask;

    private boolean anotherError = false;
    private boolean isMemAvail = true;
    private int contentSize = 0;
    /**
     * Last byte count reported by a progress update, or 100 after the final progress pair;
     * onPostExecute compares it with 100 to decide whether to delete what was written.
     */
    private int downloadFileSize = 0;
    int courseID;

    private int NOTIFICATION_ID;

    private String type ;

    /**
     * Registers the module as downloading in the shared map, creating the map if needed, so other
     * code can tell a download is in progress before any request is sent.
     */
    public DownloadFileFromApi(Context context, String filePath, ModelSection modelSection, ModelCourseModules modelCourseModules, ModelCourseDetails modelCourseDetails,int courseId, String type) {
        this.mContext = context;
        this.filePath = filePath;
        this.modelSection = modelSection;
        this.modelCourseModules=modelCourseModules;
        this.modelCourseDetails=modelCourseDetails;
        this.courseID=courseId;
        this.type=type;
        crudOperationsCourse = new CRUDOperationsCourse(context);
        NOTIFICATION_ID = new Random().nextInt() + 999;
        if (StaticValues.downloadingFiles == null) StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
        StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), true);
    }

    CRUDOperationsCourse crudOperationsCourse;


    /**
     * Task used by downloadFile: shows a determinate 0–100 dialog with a Cancel button while the
     * body is written to filePath.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        protected String doInBackground(ResponseBody... params) {
            // The result is always null; the outcome reaches onPostExecute only through the shared
            // flags.
            saveToDirectory(params[0]);
            return null;
        }

        /**
         * publishProgress is protected in AsyncTask, so the outer class's save method cannot call
         * it directly; this wrapper exposes it.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            // Converts bytes to a percentage, e.g. first 2048 and second 8192 give 2048 * 100 /
            // 8192 = 25. A total of zero or less, as with an unknown length or the (-1, -1) error
            // pair, is skipped, which also avoids dividing by zero.
            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first * 100 / (double) progress[0].second);
                pDialog.setProgress(currentProgress);
                downloadFileSize = progress[0].first;
            }
        }

        /**
         * Runs instead of onPostExecute after cancel(true) from the dialog's Cancel button.
         * Exceptions from deleteCourse are swallowed so the module is still marked as not
         * downloading and listeners still refresh.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                deleteCourse(modelCourseModules);
            }catch (Exception e){

            }

            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
            Intent intent = new Intent("download_file_refresh");
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);

            if (StaticValues.downloadingFiles == null) StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Any exception from dismissing is swallowed so the database writes and the state
                // reset below still run.
                pDialog.dismiss();
            } catch (Exception e) {
                e.getMessage();
            }

            // True only when none of the save method's catch blocks ran.
            if (isFileFound && (!anotherError) && isMemAvail) {

                CourseInfo courseInfo = new CourseInfo();
                courseInfo.setCourseID(modelCourseDetails.getCourseId());
                courseInfo.setCourseCode(modelCourseDetails.getCourseCode());
                courseInfo.setCourseTitle(modelCourseDetails.getCourseTitle());
                courseInfo.setLanguage(modelCourseDetails.getLanguage());
                courseInfo.setCourseType(modelCourseDetails.getCourseType());
                courseInfo.setCourseDescription(modelCourseDetails.getDescription());
                courseInfo.setCourseImage(modelCourseDetails.getThumbnailPath());

                // Insert-or-update keyed on the course ID, so downloading a second module of the
                // same course refreshes the course row instead of duplicating it.
                if (crudOperationsCourse.isCourseExist(courseInfo.getCourseID())) {
                    crudOperationsCourse.updateCourse(courseInfo);
                }else{
                    crudOperationsCourse.insertCourse(courseInfo);
                }


                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setModuleID(modelCourseModules.getModuleId());
                moduleInfo.setCourseID(modelCourseDetails.getCourseId());
                int sectionId = 0;
                if (modelSection != null) {
                    SectionInfo sectionInfo = new SectionInfo();
                    sectionInfo.setSectionID(modelSection.getSectionId());
                    sectionInfo.setCourseID(modelCourseDetails.getCourseId());
                    sectionInfo.setSectionName(modelSection.getSectionTitle());
                    sectionId = sectionInfo.getSectionID();
                    if (crudOperationsCourse.isSectionExist(sectionInfo.getSectionID())) {

                        crudOperationsCourse.updateSection(sectionInfo);
                    } else {
                        crudOperationsCourse.insertSection(sectionInfo);
                    }
                }

                moduleInfo.setSectionID(sectionId);

                moduleInfo.setModuleTitle(modelCourseModules.getModuleName());
                moduleInfo.setModuleDescription(modelCourseModules.getDescription());
                moduleInfo.setContentType(modelCourseModules.getModuleType());
                // Uses the zip path when it is non-empty and the plain path otherwise, the same
                // rule deleteCourse uses to choose its branch.
                moduleInfo.setContentPath(modelCourseModules.getZipPath().length() > 0 ? modelCourseModules.getZipPath() : modelCourseModules.getPath());
                moduleInfo.setContentSize(Integer.parseInt(String.valueOf(contentSize)));
                moduleInfo.setContentLocalPath(filePath);

                if (crudOperationsCourse.isModuleExist(moduleInfo.getModuleID())) {

                    crudOperationsCourse.updateModule(moduleInfo);
                } else {
                    crudOperationsCourse.insertModule(moduleInfo);
                }


                CourseUserAssignment courseUserAssignment = new CourseUserAssignment();
                courseUserAssignment.setCourseID(modelCourseDetails.getCourseId());
                courseUserAssignment.setUserID(SessionStore.USER_ID);
                courseUserAssignment.setOrgID(SessionStore.ORG_NAME);

                // The assignment is keyed on course, user and organization and is inserted only
                // when absent, so repeated module downloads do not duplicate it.
                if (!crudOperationsCourse.isCourseAssignmentExist(courseUserAssignment)) {
                    crudOperationsCourse.insertCourseAssignment(courseUserAssignment);
                }


            } else {
                String message = "";
                // Picks the message from the flags: an ENOSPC IOException leaves isFileFound true,
                // anotherError false and isMemAvail false, so it reaches the last branch and shows
                // no_storage.
                if (!isFileFound) {
                    message = mContext.getResources().getString(R.string.error404);
                } else if (anotherError || isMemAvail) {
                    message = mContext.getResources().getString(R.string.downloading_error);
                } else {
                    message = mContext.getResources().getString(R.string.no_storage);
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            // Runs whatever the outcome, so the module is always marked as no longer downloading
            // and listeners are told to refresh.
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
            Intent intent = new Intent("download_file_refresh");
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);

            try {

                // A full write ends with the (100, 100) progress pair, and AsyncTask delivers
                // progress posted before doInBackground returns ahead of onPostExecute, so
                // downloadFileSize is 100 and nothing is deleted. After an IOException it still
                // holds a byte count, so deleteCourse removes the partial file and module rows,
                // and its "deleted" result triggers the retry toast.
                String response = downloadFileSize == 100 ? "" : deleteCourse(modelCourseModules);
                if (response.equalsIgnoreCase("deleted")) {
                    Toast.makeText(mContext, "Downloading fail please try again", Toast.LENGTH_SHORT).show();
                }

            }catch(Exception e) {

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the waiting dialog with a horizontal progress dialog. It cannot be
            // dismissed by the user except through the Cancel button, which calls cancel(true) and
            // so leads to onCancelled.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.downloadMsg));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel(true);
                }
            });
            pDialog.show();
        }
    }

    /**
     * Task used by downloadFileOnline. It writes the file the same way but shows an indeterminate
     * dialog with no Cancel button, broadcasts a different action and shows a different retry
     * toast.
     */
    private class DownloadZipFileTaskONline extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        protected String doInBackground(ResponseBody... params) {
            saveToDirectoryOnline(params[0]);
            return null;
        }

        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first * 100 / (double) progress[0].second);
                pDialog.setProgress(currentProgress);
                downloadFileSize = progress[0].first;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                deleteCourse(modelCourseModules);
            }catch (Exception e){

            }

            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
            Intent intent = new Intent("download_file_refresh");
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);

            if (StaticValues.downloadingFiles == null)
                StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                pDialog.dismiss();
            } catch (Exception e) {
                e.getMessage();
            }

            if (isFileFound && (!anotherError) && isMemAvail) {

                CourseInfo courseInfo = new CourseInfo();
                courseInfo.setCourseID(modelCourseDetails.getCourseId());
                courseInfo.setCourseCode(modelCourseDetails.getCourseCode());
                courseInfo.setCourseTitle(modelCourseDetails.getCourseTitle());
                courseInfo.setLanguage(modelCourseDetails.getLanguage());
                courseInfo.setCourseType(modelCourseDetails.getCourseType());
                courseInfo.setCourseDescription(modelCourseDetails.getDescription());
                courseInfo.setCourseImage(modelCourseDetails.getThumbnailPath());

                if (crudOperationsCourse.isCourseExist(courseInfo.getCourseID())) {
                    crudOperationsCourse.updateCourse(courseInfo);
                }else{
                    crudOperationsCourse.insertCourse(courseInfo);
                }


                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setModuleID(modelCourseModules.getModuleId());
                moduleInfo.setCourseID(modelCourseDetails.getCourseId());
                int sectionId = 0;
                if (modelSection != null) {
                    SectionInfo sectionInfo = new SectionInfo();
                    sectionInfo.setSectionID(modelSection.getSectionId());
                    sectionInfo.setCourseID(modelCourseDetails.getCourseId());
                    sectionInfo.setSectionName(modelSection.getSectionTitle());
                    sectionId = sectionInfo.getSectionID();
                    if (crudOperationsCourse.isSectionExist(sectionInfo.getSectionID())) {

                        crudOperationsCourse.updateSection(sectionInfo);
                    } else {
                        crudOperationsCourse.insertSection(sectionInfo);
                    }
                }

                moduleInfo.setSectionID(sectionId);

                moduleInfo.setModuleTitle(modelCourseModules.getModuleName());
                moduleInfo.setModuleDescription(modelCourseModules.getDescription());
                moduleInfo.setContentType(modelCourseModules.getModuleType());
                moduleInfo.setContentPath(modelCourseModules.getZipPath().length() > 0 ? modelCourseModules.getZipPath() : modelCourseModules.getPath());
                moduleInfo.setContentSize(Integer.parseInt(String.valueOf(contentSize)));
                moduleInfo.setContentLocalPath(filePath);

                if (crudOperationsCourse.isModuleExist(moduleInfo.getModuleID())) {

                    crudOperationsCourse.updateModule(moduleInfo);
                } else {
                    crudOperationsCourse.insertModule(moduleInfo);
                }


                CourseUserAssignment courseUserAssignment = new CourseUserAssignment();
                courseUserAssignment.setCourseID(modelCourseDetails.getCourseId());
                courseUserAssignment.setUserID(SessionStore.USER_ID);
                courseUserAssignment.setOrgID(SessionStore.ORG_NAME);

                if (!crudOperationsCourse.isCourseAssignmentExist(courseUserAssignment)) {
                    crudOperationsCourse.insertCourseAssignment(courseUserAssignment);
                }
            } else {
                String message = "";
                if (!isFileFound) {
                    message = mContext.getResources().getString(R.string.error404);
                } else if (anotherError || isMemAvail) {
                    message = mContext.getResources().getString(R.string.downloading_error);
                } else {
                    message = mContext.getResources().getString(R.string.no_storage);
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
            // A separate action name, so receivers of the online flow can be told apart from those
            // listening for "download_file_refresh".
            Intent intent = new Intent("download_file_refresh_online");
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);

            try {

                // Same rule as the offline task: unless the final (100, 100) pair was delivered,
                // the partial download is deleted and the user is asked to retry.
                String response = downloadFileSize == 100 ? "" : deleteCourse(modelCourseModules);
                if (response.equalsIgnoreCase("deleted")) {
                    Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();
                }

            }catch(Exception e) {

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable and has no Cancel button, so the user cannot stop an
            // online download from it.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Removes a module's local file and its database rows, rebuilding the file name from the
     * course and module IDs plus the extension of the server path. Returns "deleted" on success
     * and "" when anything throws, in which case no later step of the branch has run.
     */
    private String deleteCourse(ModelCourseModules modelCourseModules) {

        try {

            // A non-empty zip path means the content was a zip, which also has an extracted folder
            // to remove.
            if( modelCourseModules.getZipPath().length() > 0 ){

                String downloadFileUrl = DataSecurity.DecryptServerResponce(modelCourseModules.getZipPath());
                int cut = downloadFileUrl.length();


                // Takes everything after the last slash, e.g. a path ending in "/media/intro.zip"
                // gives "intro.zip".
                String fileName = downloadFileUrl.substring(downloadFileUrl.lastIndexOf("/") + 1, cut);
                String withoutExtentionFileName = fileName.split("\\.")[0];


                ContextWrapper contextWrapper = new ContextWrapper(mContext);
                File filesDir = contextWrapper.getFilesDir();
                File documentDir = new File(filesDir, "Document");
                // Keeps the dot, e.g. ".zip". A name without a dot makes lastIndexOf return -1,
                // substring throws, and the method returns "" without deleting anything.
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // For course 12 and module 34 this is "12_34", so the file is Document/12_34.zip
                // and the extracted folder is Document/12_34.
                String localName = modelCourseDetails.getCourseId() + "_" + modelCourseModules.getModuleId();

                File localFile = new File(documentDir + "/" + localName + extension);
                localFile.delete();
                // Zip content is also extracted into a folder of the same name
                CommonFunctions.deleteDirectory(new File(documentDir + "/" + localName));

                // The database rows go only after the files, so a failure while building the path
                // leaves both in place.
                crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), 0);


                return "deleted";
            }else{

                // Same name derivation from the plain path, but only the single file is deleted
                // because no folder is extracted.
                String downloadFileUrl = DataSecurity.DecryptServerResponce(modelCourseModules.getPath());
                int cut = downloadFileUrl.length();


                String fileName = downloadFileUrl.substring(downloadFileUrl.lastIndexOf("/") + 1, cut);
                String withoutExtentionFileName = fileName.split("\\.")[0];


                ContextWrapper contextWrapper = new ContextWrapper(mContext);
                File filesDir = contextWrapper.getFilesDir();
                File documentDir = new File(filesDir, "Document");
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // Here the extension is part of localName, giving e.g. "12_34.pdf" directly.
                String localName = modelCourseDetails.getCourseId() + "_" + modelCourseModules.getModuleId() + extension;

                File localFile = new File(documentDir + "/" + localName );
                localFile.delete();

                crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), 0);


                return "deleted";
            }


        } catch (Exception e) {
        }


        return "";
    }

    /**
     * Runs on the task's background thread and copies the body to filePath in 4096-byte chunks,
     * reporting progress after each chunk.
     */
    private void saveToDirectory(ResponseBody body) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            // An IOException thrown in here, including FileNotFoundException from opening
            // filePath, is reported by the inner handler and then passed on to the outer
            // handlers, which set the three flags. They also see exceptions from the close()
            // calls in the finally block.
            try {
                byte[] fileByteArray = new byte[4096];

                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(filePath);

                int read = 0;
                // OkHttp returns -1 when the length is unknown, in which case onProgressUpdate
                // skips every per-chunk update.
                long fileLength = body.contentLength();


                while ((read = inputStream.read(fileByteArray)) != -1) {
                    outputStream.write(fileByteArray, 0, read);

                    fileSizeDownloaded += read;
                    // The running total is cast to int to fit the progress pair's first element.
                    Pair<Integer, Long> pairs = new Pair<>((int) fileSizeDownloaded, fileLength);

                    downloadZipFileTask.doProgress(pairs);

                }

                outputStream.flush();
                // The (100, 100) pair drives the dialog to 100% and sets downloadFileSize to 100,
                // which onPostExecute reads as proof of a complete write.
                Pair<Integer, Long> pairs = new Pair<>(100, 100L);

                downloadZipFileTask.doProgress(pairs);


            } catch (IOException e) {
                e.printStackTrace();
                // The (-1, -1) pair has a total of zero or less, so onProgressUpdate ignores it;
                // the exception is then rethrown to the outer handlers.
                Pair<Integer, Long> pairs = new Pair<>(-1, -1L);
                downloadZipFileTask.doProgress(pairs);
                throw e;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            isFileFound = false;
            anotherError = false;
            isMemAvail = true;
        } catch (IOException e) {
            isFileFound = true;
            anotherError = false;
            // Only an exception whose text contains ENOSPC, the out-of-space error code, marks
            // memory as unavailable; other I/O errors keep isMemAvail true.
            isMemAvail = e.toString().contains("ENOSPC") ? false : true;
        } catch (Exception e) {
            isFileFound = true;
            anotherError = true;
            isMemAvail = true;
        }
    }


    /**
     * Identical to saveToDirectory except that progress goes through downloadZipFileTaskONline.
     */
    private void saveToDirectoryOnline(ResponseBody body) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileByteArray = new byte[4096];

                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(filePath);

                int read = 0;
                long fileLength = body.contentLength();


                while ((read = inputStream.read(fileByteArray)) != -1) {
                    outputStream.write(fileByteArray, 0, read);

                    fileSizeDownloaded += read;
                    Pair<Integer, Long> pairs = new Pair<>((int) fileSizeDownloaded, fileLength);

                    downloadZipFileTaskONline.doProgress(pairs);

                }

                outputStream.flush();
                Pair<Integer, Long> pairs = new Pair<>(100, 100L);

                downloadZipFileTaskONline.doProgress(pairs);


            } catch (IOException e) {
                e.printStackTrace();
                Pair<Integer, Long> pairs = new Pair<>(-1, -1L);
                downloadZipFileTaskONline.doProgress(pairs);
                throw e;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            isFileFound = false;
            anotherError = false;
            isMemAvail = true;
        } catch (IOException e) {
            isFileFound = true;
            anotherError = false;
            isMemAvail = e.toString().contains("ENOSPC") ? false : true;
        } catch (Exception e) {
            isFileFound = true;
            anotherError = true;
            isMemAvail = true;
        }
    }

    /**
     * Starts a download for the offline flow: shows a waiting dialog, then requests the module's
     * file with the current session's authorization.
     */
    public void downloadFile() {

        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();


        downloadAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        // Joins token type and access token with a space; SessionStore.modelLoginResponse must
        // already be set or this line throws.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();


        Map<String, String> params = new HashMap<>();
        params.put("Authorization", access_token);


        Call<ResponseBody> call = downloadAPIService.downloadFileByUrl(params, courseID, modelCourseModules.getModuleId());


        // Retrofit on Android delivers these callbacks on the main thread, where dismissing the
        // dialog and calling AsyncTask.execute are allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call call, final Response response) {
                pDialog.dismiss();

                // A non-successful HTTP status only clears the downloading mark; no toast is shown
                // and no refresh is broadcast.
                if (response.isSuccessful()) {
                    // The task is stored in the field before execute so saveToDirectory can reach
                    // it for progress reports.
                    downloadZipFileTask = new DownloadZipFileTask();
                    downloadZipFileTask.execute((ResponseBody) response.body());
                } else {
                    if (StaticValues.downloadingFiles == null) StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
                    StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();

                pDialog.dismiss();
                if (StaticValues.downloadingFiles == null) StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
                StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
            }
        });
    }

    /**
     * Sends the same request as downloadFile but hands the body to the online task, which uses its
     * own dialog, broadcast action and messages.
     */
    public void downloadFileOnline() {

        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();



        downloadAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();


        Map<String, String> params = new HashMap<>();
        params.put("Authorization", access_token);


        Call<ResponseBody> call = downloadAPIService.downloadFileByUrl(params, courseID, modelCourseModules.getModuleId());


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call call, final Response response) {
                pDialog.dismiss();

                if (response.isSuccessful()) {
                    downloadZipFileTaskONline = new DownloadZipFileTaskONline();
                    downloadZipFileTaskONline.execute((ResponseBody) response.body());
                } else {
                    if (StaticValues.downloadingFiles == null) StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
                    StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();

                pDialog.dismiss();
                if (StaticValues.downloadingFiles == null) StaticValues.downloadingFiles = new HashMap<Integer, Boolean>();
                StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);
            }
        });
    }



}
