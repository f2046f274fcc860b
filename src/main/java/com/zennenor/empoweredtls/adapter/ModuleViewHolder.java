/*
 * Binds one course module's data to an already inflated row view and forwards the row's taps to an
 * item-click listener. setDataToHolder stores the module, the course and the position, clears the
 * cached local file, then finds the child views, attaches the click handlers and fills the row, in
 * that order. The fill step picks an icon by module type, shows or hides the pre-assessment,
 * post-assessment and feedback cards, and writes completion texts. It chooses launch, download or
 * delete from the shared StaticValues.downloadingFiles map and from whether a local copy exists,
 * then pulses the card for the next step. The file field links the button section to the pulse
 * checks that follow it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.net.URLConnection;

/**
 * A plain holder object, not a RecyclerView.ViewHolder, wrapping one row view. setDataToHolder
 * must run before the row is shown, because the constructor only stores references. Child views
 * are looked up and click handlers are attached only in that method.
 */
public class ModuleViewHolder {

    /**
     * Used for drawables, colours and, through a ContextWrapper, for the app's private files
     * directory where downloaded copies are looked for.
     */
    private Context mContext;
    private View view;
    private TextView description;
    /**
     * Row background that turns grey and becomes non-clickable when the course has expired. The
     * three layouts on the next line are treated the same way.
     */
    RelativeLayout layout_module;
    RelativeLayout layoutPreAss, layoutPostAss, layoutFeedback;
    private AppCompatTextView btnLaunch, btnDelete, btnOnlineLaunch, titleModule, scheduleCode, scheduleTime,scheduleDate, venueDetails;
    private AppCompatTextView statusPreAss, statusModule, statusPostAss, statusFeedback;
    /**
     * Status labels that show "Completed" or an empty string; they are always made visible when
     * the row is bound.
     */
    AppCompatTextView preassessment_status, assessment_status, feedbackstatus;
    private AppCompatTextView downloadProgressText;
    private AppCompatImageView btnDownload;
    private CardView cardCourseModule, cardPreAssessment, cardPostAssessment, cardFeedback;
    private ConstraintLayout cardModule;
    private LinearLayout progressLayut,buttonLayout, scheduleCodeLayout, scheduleDetailsLayout, venueLayout;
    private ProgressBar downloadProgress;
    private AppCompatTextView btnPreAssessment, btnAssessment, btnFeedback;
    private AppCompatImageView contentCompleted, preAssCompleted, postAssCompleted, moduleCompleted, feedbackCompleted, contentImage;
    /**
     * May be null; every click handler checks it before calling, so a holder built without a
     * listener ignores taps.
     */
    private OnItemClickListener mListener;
    /**
     * Adapter position handed back unchanged to every listener callback.
     */
    private int pos;
    /**
     * The click lambdas read this field and the module field when the tap happens, not when the
     * handler was attached, so they always act on the most recently bound data.
     */
    private ModelCourseDetails modelCourseDetails;
    private ModelCourseModules modelCourseModule;
    /**
     * Expected path of the module's downloaded copy. It is cleared on every bind and assigned only
     * for downloadable module types, so a non-null value means the path was computed for the
     * current module.
     */
    private File file;


    /**
     * Only stores its arguments; no view lookup happens here, so the fields for child views stay
     * null until setDataToHolder is called.
     */
    public ModuleViewHolder(Context mContext, View view, OnItemClickListener listener) {
        this.mContext = mContext;
        this.view = view;
        this.mListener = listener;
    }


    /**
     * Each handler checks for a listener first, then checks that the course is not expired, so
     * expired courses swallow every tap. modelCourseDetails must be non-null by click time,
     * because isCourseExpired is called on it directly. Calling this again on a rebind replaces
     * the earlier handlers, since setOnClickListener keeps only one listener per view.
     */
    private void initClickListener() {
        btnLaunch.setOnClickListener(view -> {
            if (mListener != null) {
            if(!modelCourseDetails.isCourseExpired()) {
                mListener.onLaunchItemClick(modelCourseModule, pos);
            }
            }
        });

        // Same guard as the offline launch. setViewForModule hides this button on every bind, so
        // it only receives taps if something else makes it visible.
        btnOnlineLaunch.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onLineLaunchItemClick(modelCourseModule, pos);
                }
            }
        });

        btnDownload.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onDownloadItemClick(modelCourseModule, pos);
                }
            }
        });

        btnDelete.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onDeleteItemClick(modelCourseModule, pos);
                }
            }
        });

        // The whole pre-assessment card is the tap target here. The btnPreAssessment view inside
        // it gets no handler in this class, so its enabled state does not control this callback.
        cardPreAssessment.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onPreAssessmentClick(modelCourseModule, pos);
                }
            }
        });

        cardPostAssessment.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onAssessmentClick(modelCourseModule, pos);
                }
            }
        });

        cardFeedback.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onFeedbackClick(modelCourseModule, pos);
                }
            }
        });

        // A tap on the module card itself reports onCardClick. The launch button inside it has its
        // own handler and reports onLaunchItemClick instead.
        cardCourseModule.setOnClickListener(view -> {
            if (mListener != null) {
                if(!modelCourseDetails.isCourseExpired()) {
                    mListener.onCardClick(modelCourseModule, pos);
                }
            }
        });
    }


    /**
     * Resolves every child view by id on each bind and overwrites the fields. Any id missing from
     * the inflated layout leaves its field null. initClickListener would then throw when attaching
     * a handler, because that method has no try block.
     */
    private void initView() {
        description = view.findViewById(R.id.textDescription);

        btnLaunch = view.findViewById(R.id.btnLaunch);
        btnOnlineLaunch = view.findViewById(R.id.btnOnlineLaunch);
        btnDownload = view.findViewById(R.id.btnDownload);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnPreAssessment = view.findViewById(R.id.btnPreAssessment);
        btnAssessment = view.findViewById(R.id.btnAssessment);
        btnFeedback = view.findViewById(R.id.btnFeedback);
        downloadProgressText = view.findViewById(R.id.downloadProgressText);

        contentCompleted = view.findViewById(R.id.contentCompleted);
        preAssCompleted = view.findViewById(R.id.preAssCompleted);
        postAssCompleted = view.findViewById(R.id.postAssCompleted);
        moduleCompleted = view.findViewById(R.id.moduleCompleted);
        feedbackCompleted = view.findViewById(R.id.feedbackCompleted);

        downloadProgress = view.findViewById(R.id.downloadProgress);
        progressLayut = view.findViewById(R.id.progressLayut);
        buttonLayout = view.findViewById(R.id.buttonLayout);

        scheduleCodeLayout = view.findViewById(R.id.scheduleCodeLayout);
        scheduleDetailsLayout = view.findViewById(R.id.scheduleDetailsLayout);
        venueLayout = view.findViewById(R.id.venueLayout);
        scheduleCode = view.findViewById(R.id.scheduleCode);
        scheduleTime = view.findViewById(R.id.scheduleTime);
        venueDetails = view.findViewById(R.id.venueDetails);
        scheduleDate = view.findViewById(R.id.scheduleDate);

        contentImage = view.findViewById(R.id.contentImage);
        cardCourseModule = view.findViewById(R.id.cardCourseModule);
        cardModule = view.findViewById(R.id.layoutModule);

        // The three cards are the click targets and the pulse targets, while the layout_pre_ass,
        // layout_post_ass and layout_feedback layouts inside them are the ones recoloured for
        // expired courses.
        cardPreAssessment = view.findViewById(R.id.card_pre_ass);
        cardPostAssessment = view.findViewById(R.id.card_post_ass);
        cardFeedback = view.findViewById(R.id.card_feedback);
        layoutPreAss = view.findViewById(R.id.layout_pre_ass);
        layoutPostAss = view.findViewById(R.id.layout_post_ass);
        layoutFeedback = view.findViewById(R.id.layout_feedback);
        layout_module = view.findViewById(R.id.layout_module);

        titleModule = view.findViewById(R.id.title_module);
        statusPreAss = view.findViewById(R.id.pre_ass_status);
        statusModule = view.findViewById(R.id.module_status);
        statusPostAss = view.findViewById(R.id.post_ass_status);
        statusFeedback = view.findViewById(R.id.feedback_status);
        preassessment_status = view.findViewById(R.id.preassessment_status);
        assessment_status = view.findViewById(R.id.assessment_status);
        feedbackstatus = view.findViewById(R.id.feedbackstatus);

    }


    /**
     * The whole body runs inside one try block whose catch does nothing. An exception at any step
     * stops the method there, and the views not yet reached keep whatever state the previous bind
     * left. The sections run in this order: icon, card visibility, status texts, action buttons,
     * card pulses, classroom schedule, expired styling.
     */
    private void setViewForModule() {
        try {
            titleModule.setText(modelCourseModule.getModuleName());
            // Type matching ignores case. Each known type maps to its own icon, and every other
            // type falls to the e-learning icon. For example "SCORM" matches none of the branches,
            // so it gets content_ic_elearning, the same icon as "Microlearning". getModuleType
            // must not return null, or the outer catch ends the bind here.
            if (modelCourseModule.getModuleType().equalsIgnoreCase("assessment")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_assessment));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("classroom")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_classroom));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("youtube")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_youtube));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("externallink")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_external_link));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("document")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_doc));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("webinar")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_video_icon));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("video")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_video));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("audio")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_audio));

            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("Microlearning")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_ic_elearning));

            } else {
                contentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.content_ic_elearning));
            }

            if (modelCourseModule.getModuleType().equalsIgnoreCase("SCORM") || modelCourseModule.getModuleType().equalsIgnoreCase("AUDIO") || modelCourseModule.getModuleType().equalsIgnoreCase("VIDEO")) {
            } else if (modelCourseModule.getModuleType().equalsIgnoreCase("Document")) {
                String mimeType = URLConnection.guessContentTypeFromName(modelCourseModule.getPath());

                if (MediaFile.isImageFileType(MediaFile.getFileTypeForMimeType(mimeType))) {
                } else if (MediaFile.isVideoFileType(MediaFile.getFileTypeForMimeType(mimeType))) {
                } else if (MediaFile.isAudioFileType(MediaFile.getFileTypeForMimeType(mimeType))) {
                }
            }

            // The online launch button is hidden unconditionally on every bind; nothing later in
            // this method shows it again.
            btnOnlineLaunch.setVisibility(View.GONE);

            // When the module has no post-assessment, the card is removed from layout with GONE
            // and the inner button is also disabled, given its disabled image and hidden. When it
            // has one, only the card is made visible; the inner button's state is left as the
            // layout or a previous bind set it.
            if (!modelCourseModule.isAssessment()) {
                cardPostAssessment.setVisibility(View.GONE);
                btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                btnAssessment.setEnabled(false);
                btnAssessment.setVisibility(View.GONE);
            } else {
                cardPostAssessment.setVisibility(View.VISIBLE);
            }

            // Same rule as the post-assessment block, applied to the pre-assessment card and its
            // inner button.
            if (!modelCourseModule.isPreAssessment()) {
                cardPreAssessment.setVisibility(View.GONE);
                btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_disabled));
                btnPreAssessment.setEnabled(false);
                btnPreAssessment.setVisibility(View.GONE);
            } else {
                cardPreAssessment.setVisibility(View.VISIBLE);
            }

            // Same rule again, applied to the feedback card and its inner button.
            if (!modelCourseModule.isFeedback()) {
                cardFeedback.setVisibility(View.GONE);
                btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                btnFeedback.setEnabled(false);
                btnFeedback.setVisibility(View.GONE);
            } else {
                cardFeedback.setVisibility(View.VISIBLE);
            }

            if(modelCourseModule.getStatus()!=null) {
                if (modelCourseModule.getStatus().equalsIgnoreCase("completed")) {
                }
            }
            // The content tick is hidden for every module type and every status; no later step in
            // this method shows it.
            contentCompleted.setVisibility(View.GONE);


            // On the not-completed path the status text goes back to its empty layout value, so no
            // earlier bind's text stays. The same holds for the module, post-assessment and
            // feedback statuses below.
            if (modelCourseModule.isPreAssessment() && CommonFunctions.isModulePreAssessmentCompleted(modelCourseModule)) {
                statusPreAss.setVisibility(View.GONE);
                preAssCompleted.setVisibility(View.VISIBLE);
                preassessment_status.setVisibility(View.VISIBLE);
                preassessment_status.setText("Completed");
            } else {
                preAssCompleted.setVisibility(View.GONE);
                preassessment_status.setVisibility(View.VISIBLE);
                preassessment_status.setText("");
            }
            // INVISIBLE rather than GONE keeps the tick's space, so the status text does not shift
            // between states. When the module is neither completed nor in progress, the text is
            // empty.
            if (CommonFunctions.isModuleCompleted(modelCourseModule)) {
                moduleCompleted.setVisibility(View.VISIBLE);
                statusModule.setVisibility(View.VISIBLE);
                statusModule.setText("Completed");
            } else {
                if(CommonFunctions.isModuleInprogress(modelCourseModule)) {
                    moduleCompleted.setVisibility(View.INVISIBLE);
                    statusModule.setVisibility(View.VISIBLE);
                    statusModule.setText("InProgress");
                }else {
                    moduleCompleted.setVisibility(View.INVISIBLE);
                    statusModule.setVisibility(View.VISIBLE);
                    statusModule.setText("");
                }
            }
            if (modelCourseModule.isAssessment() && CommonFunctions.isModulePostAssessmentCompleted(modelCourseModule)) {
                postAssCompleted.setVisibility(View.VISIBLE);
                assessment_status.setVisibility(View.VISIBLE);
                assessment_status.setText("Completed");
            } else {
                postAssCompleted.setVisibility(View.GONE);
                assessment_status.setVisibility(View.VISIBLE);
                assessment_status.setText("");
            }
            if (modelCourseModule.isFeedback() && CommonFunctions.isModuleFeedbackCompleted(modelCourseModule)) {
                feedbackCompleted.setVisibility(View.VISIBLE);
                feedbackstatus.setVisibility(View.VISIBLE);
                feedbackstatus.setText("Completed");
            } else {
                feedbackCompleted.setVisibility(View.GONE);
                feedbackstatus.setVisibility(View.VISIBLE);
                feedbackstatus.setText("");
            }

            // Downloadable content: show launch/download/delete depending on the local copy
            if ((modelCourseModule.getModuleType().equalsIgnoreCase("SCORM") && modelCourseModule.getZipPath().length() > 0)
                    || (modelCourseModule.getModuleType().equalsIgnoreCase("Document") && modelCourseModule.getPath().length() > 0)
                    || (modelCourseModule.getModuleType().equalsIgnoreCase("Video") && modelCourseModule.getPath().length() > 0)
                    || (modelCourseModule.getModuleType().equalsIgnoreCase("Audio") && modelCourseModule.getPath().length() > 0)) {

                // The map is keyed by module id. A true value means a download of this module is
                // running. All three action buttons are then disabled and hidden, the button row
                // is removed and the progress layout is shown. No local-file check is made, so
                // file stays null for this bind.
                if (StaticValues.downloadingFiles != null && StaticValues.downloadingFiles.containsKey(modelCourseModule.getModuleId()) && StaticValues.downloadingFiles.get(modelCourseModule.getModuleId()) == true) {
                    btnLaunch.setEnabled(false);
                    btnLaunch.setVisibility(View.GONE);
                    btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                    btnDownload.setEnabled(false);
                    btnDownload.setVisibility(View.GONE);
                    btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                    btnDelete.setEnabled(false);
                    btnDelete.setVisibility(View.GONE);
                    btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                    progressLayut.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                } else {
                    // Starts as "NA" and is replaced by the last path segment of the decrypted
                    // URL: the zip path for SCORM, the content path for every other downloadable
                    // type. For example, a decrypted ".../media/intro.pdf" gives "intro.pdf". A
                    // URL with no slash gives lastIndexOf -1, so the start index is 0 and the
                    // whole string is used.
                    String fileName = "NA";
                    if (modelCourseModule.getModuleType().equalsIgnoreCase("SCORM")) {
                        try {
                            String ModuleFileUrlStr = DataSecurity.DecryptServerResponce(modelCourseModule.getZipPath());
                            int fileNameStartIndex = ModuleFileUrlStr.lastIndexOf("/") + 1;
                            int fileNameEndIndex = ModuleFileUrlStr.length();
                            fileName = ModuleFileUrlStr.substring(fileNameStartIndex, fileNameEndIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            String ModuleFileUrlStr = DataSecurity.DecryptServerResponce(modelCourseModule.getPath());
                            int fileNameStartIndex = ModuleFileUrlStr.lastIndexOf("/") + 1;
                            int fileNameEndIndex = ModuleFileUrlStr.length();
                            fileName = ModuleFileUrlStr.substring(fileNameStartIndex, fileNameEndIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The extension keeps its dot, so "intro.pdf" gives ".pdf". If the name has no
                    // dot, lastIndexOf returns -1 and substring throws, which the outer catch
                    // absorbs. The bind then stops before the buttons are set.
                    String ext = fileName.substring(fileName.lastIndexOf("."));

                    // Downloaded copies live in the "Document" subfolder of the app's private
                    // files directory. This step only builds the path; it does not create the
                    // folder.
                    ContextWrapper cw = new ContextWrapper(mContext);
                    File dir = cw.getFilesDir();
                    File path = null;
                    path = new File(dir, "Document");
                    // Local copies are stored as <courseId>_<moduleId><ext>
                    String filename = modelCourseDetails.getCourseId() + "_" + modelCourseModule.getModuleId() + ext;

                    // Stored in the field so the pulse checks further down can tell whether a
                    // local copy exists. For example, course id 12, module id 7 and extension
                    // ".pdf" give Document/12_7.pdf.
                    file = new File(path, filename);
                    // A local copy exists: launch and delete are enabled with their active images,
                    // download is hidden and the progress layout is removed.
                    if (file.exists()) {
                        btnLaunch.setEnabled(true);
                        btnLaunch.setVisibility(View.VISIBLE);
                        btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_play_course));
                        btnDownload.setEnabled(false);
                        btnDownload.setVisibility(View.GONE);
                        btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                        btnDelete.setEnabled(true);
                        btnDelete.setVisibility(View.VISIBLE);
                        btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_delete_course));
                        progressLayut.setVisibility(View.GONE);
                    } else {
                        // The MIME type is guessed only from the file name's extension.
                        // Multilingual modules use getMultiLangContentPath as it is; others use
                        // the decrypted content path. For example, a name ending in ".pdf" gives
                        // "application/pdf". If decryption throws, mimeType stays null.
                        String mimeType = null;
                        try {
                            mimeType = URLConnection.guessContentTypeFromName(modelCourseModule.isMultilingual() ? modelCourseModule.getMultiLangContentPath() : DataSecurity.DecryptServerResponce(modelCourseModule.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Download is offered only for image, video, audio or PDF content, or for
                        // any SCORM module whatever its MIME type. Other downloadable types
                        // without a local copy end up with all three buttons hidden.
                        if (MediaFile.isImageFileType(MediaFile.getFileTypeForMimeType(mimeType)) || MediaFile.isVideoFileType(MediaFile.getFileTypeForMimeType(mimeType)) || MediaFile.isAudioFileType(MediaFile.getFileTypeForMimeType(mimeType)) || "application/pdf".equalsIgnoreCase(mimeType) || modelCourseModule.getModuleType().equalsIgnoreCase("SCORM")) {
                            btnLaunch.setEnabled(false);
                            btnLaunch.setVisibility(View.GONE);
                            btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                            btnDownload.setEnabled(true);
                            btnDownload.setVisibility(View.VISIBLE);
                            // btnDownload is an image view, so its active icon is set as the image
                            // rather than the background, unlike the launch and delete buttons.
                            btnDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_ionic_download));
                            btnDelete.setEnabled(false);
                            btnDelete.setVisibility(View.GONE);
                            btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                            progressLayut.setVisibility(View.GONE);
                        } else {
                            btnLaunch.setEnabled(false);
                            btnLaunch.setVisibility(View.GONE);
                            btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                            btnDownload.setEnabled(false);
                            btnDownload.setVisibility(View.GONE);
                            btnDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_ionic_download));
                            btnDelete.setEnabled(false);
                            btnDelete.setVisibility(View.GONE);
                            btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                            progressLayut.setVisibility(View.GONE);
                        }
                    }
                    // The button row is restored in both the local-copy and no-local-copy cases,
                    // undoing the GONE that the downloading branch may have left from an earlier
                    // bind.
                    buttonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Online content can be launched directly, other types cannot
                if (!modelCourseModule.getModuleType().equalsIgnoreCase("YouTube") && !modelCourseModule.getModuleType().equalsIgnoreCase("ExternalLink") && !modelCourseModule.getModuleType().equalsIgnoreCase("Assessment") && !modelCourseModule.getModuleType().equalsIgnoreCase("Classroom") && !modelCourseModule.getModuleType().equalsIgnoreCase("Microlearning")) {
                    // Reached for any type outside the five listed ones that is not a downloadable
                    // type with a path. For example, "Webinar" is not in the list, so its launch
                    // button is hidden. A SCORM module with an empty zip path also lands here and
                    // is hidden.
                    btnLaunch.setEnabled(false);
                    btnLaunch.setVisibility(View.GONE);
                    btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                } else {
                    btnLaunch.setEnabled(true);
                    btnLaunch.setVisibility(View.VISIBLE);
                    btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_play_course));
                }
                // Download and delete are always disabled and hidden for content that is not
                // downloadable, and the progress layout is removed.
                btnDownload.setEnabled(false);
                btnDownload.setVisibility(View.GONE);
                btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                btnDelete.setEnabled(false);
                btnDelete.setVisibility(View.GONE);
                btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                progressLayut.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }

            // The checks below read file, which only the downloadable-content branch above
            // assigns; while it is null the module has no local copy. Each branch
            // starts one card and stops the other three, so one step is highlighted at a time in
            // the order pre-assessment, content, post-assessment, feedback.
            try {

                // Pre-assessment comes first. It pulses when the module has a pre-assessment that
                // is not done yet and the course-level pre-assessment is already completed.
                if(modelCourseModule.isPreAssessment()&&!CommonFunctions.isModulePreAssessmentCompleted(modelCourseModule)&&CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    CommonFunctions.startAnimation(cardPreAssessment);
                    CommonFunctions.stopAnimation(cardCourseModule);
                    CommonFunctions.stopAnimation(cardPostAssessment);
                    CommonFunctions.stopAnimation(cardFeedback);
                }else if(((file==null||!file.exists())&&modelCourseModule.isPreAssessment()&&CommonFunctions.isModulePreAssessmentCompleted(modelCourseModule)&&!CommonFunctions.isContentCompleted(modelCourseModule)&&modelCourseDetails.isPreAssessment()&&CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)&&CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modelCourseModule))||((file==null||!file.exists())&&!modelCourseModule.isPreAssessment()&&!CommonFunctions.isContentCompleted(modelCourseModule)&&modelCourseDetails.isPreAssessment()&&CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)&&CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modelCourseModule))||((file==null||!file.exists())&&modelCourseDetails.isPreAssessment()&&CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)&&!CommonFunctions.isContentCompleted(modelCourseModule))||((file==null||!file.exists())&&!CommonFunctions.isContentCompleted(modelCourseModule)&&!modelCourseDetails.isPreAssessment()&&CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modelCourseModule))) {
                    // The content card pulses when there is no local copy and the content is not
                    // completed, under any of four OR'd conditions. The third condition needs only
                    // a completed course pre-assessment, with no prerequisite check. For example,
                    // a course with a finished pre-assessment and an unfinished module pulses here
                    // even if isPreRequisiteCompleted is false.
                    CommonFunctions.startAnimation(cardCourseModule);
                    CommonFunctions.stopAnimation(cardPreAssessment);
                    CommonFunctions.stopAnimation(cardPostAssessment);
                    CommonFunctions.stopAnimation(cardFeedback);
                }else if(file!=null&&file.exists()&&modelCourseModule.isPreAssessment()&&CommonFunctions.isModulePreAssessmentCompleted(modelCourseModule)&&!CommonFunctions.isContentCompleted(modelCourseModule)&&CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modelCourseModule)) {
                    // A local copy exists, the module pre-assessment is done, the content is
                    // unfinished and the prerequisites are met. Launch and delete are forced
                    // visible and enabled again, overriding the button section above, and the
                    // content card pulses.
                    btnLaunch.setVisibility(View.VISIBLE);
                    btnDelete.setEnabled(true);
                    btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_delete_course));
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDownload.setVisibility(View.GONE);
                    btnLaunch.setEnabled(true);
                    btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_play_course));
                    CommonFunctions.stopAnimation(cardPreAssessment);
                    CommonFunctions.startAnimation(cardCourseModule);
                    CommonFunctions.stopAnimation(cardPostAssessment);
                    CommonFunctions.stopAnimation(cardFeedback);
                }else if(file!=null&&file.exists()&&!modelCourseModule.isPreAssessment()&&modelCourseDetails.isPreAssessment()&&CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)&&!CommonFunctions.isContentCompleted(modelCourseModule)&&CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modelCourseModule)) {
                    // Same button and pulse result, for a module without its own pre-assessment
                    // inside a course that has one and has completed it.
                    btnLaunch.setVisibility(View.VISIBLE);
                    btnDelete.setEnabled(true);
                    btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_delete_course));
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDownload.setVisibility(View.GONE);
                    btnLaunch.setEnabled(true);
                    btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_play_course));
                    CommonFunctions.stopAnimation(cardPreAssessment);
                    CommonFunctions.startAnimation(cardCourseModule);
                    CommonFunctions.stopAnimation(cardPostAssessment);
                    CommonFunctions.stopAnimation(cardFeedback);
                }else if(file!=null&&file.exists()&&!modelCourseModule.isPreAssessment()&&!modelCourseDetails.isPreAssessment()&&!CommonFunctions.isContentCompleted(modelCourseModule)&&CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modelCourseModule)) {
                    // Same again, for a module and a course that both have no pre-assessment; only
                    // the content and prerequisite state decide it.
                    btnLaunch.setVisibility(View.VISIBLE);
                    btnDelete.setEnabled(true);
                    btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_delete_course));
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDownload.setVisibility(View.GONE);
                    btnLaunch.setEnabled(true);
                    btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_play_course));
                    CommonFunctions.stopAnimation(cardPreAssessment);
                    CommonFunctions.startAnimation(cardCourseModule);
                    CommonFunctions.stopAnimation(cardPostAssessment);
                    CommonFunctions.stopAnimation(cardFeedback);
                }else if((modelCourseModule.isAssessment()&&!CommonFunctions.isModulePostAssessmentCompleted(modelCourseModule)&&CommonFunctions.isContentCompleted(modelCourseModule)&&modelCourseModule.isPreAssessment()&&CommonFunctions.isModulePreAssessmentCompleted(modelCourseModule))||(modelCourseModule.isAssessment()&&!CommonFunctions.isModulePostAssessmentCompleted(modelCourseModule)&&!modelCourseModule.isPreAssessment()&&CommonFunctions.isContentCompleted(modelCourseModule))) {
                    // The post-assessment pulses once the content is completed and the module's
                    // own pre-assessment, if it has one, is done.
                    CommonFunctions.stopAnimation(cardPreAssessment);
                    CommonFunctions.stopAnimation(cardCourseModule);
                    CommonFunctions.startAnimation(cardPostAssessment);
                    CommonFunctions.stopAnimation(cardFeedback);
                }else {
                    // The six feedback checks all end in the same pulse. Each needs an unfinished
                    // feedback and completed content, and they differ only in which assessments
                    // must exist or be done. If none of them matches, and no earlier branch did,
                    // no card is started or stopped in this bind. The pulses left by the previous
                    // bind stay as they were.
                    if(modelCourseModule.isFeedback() && !CommonFunctions.isModuleFeedbackCompleted(modelCourseModule) && modelCourseModule.isAssessment() && CommonFunctions.isModulePostAssessmentCompleted(modelCourseModule) && CommonFunctions.isContentCompleted(modelCourseModule)) {
                        CommonFunctions.stopAnimation(cardPreAssessment);
                        CommonFunctions.stopAnimation(cardCourseModule);
                        CommonFunctions.stopAnimation(cardPostAssessment);
                        CommonFunctions.startAnimation(cardFeedback);
                    } else if(modelCourseModule.isFeedback() && !CommonFunctions.isModuleFeedbackCompleted(modelCourseModule) && !modelCourseModule.isPreAssessment() && !modelCourseModule.isAssessment() && CommonFunctions.isContentCompleted(modelCourseModule)) {
                        CommonFunctions.stopAnimation(cardPreAssessment);
                        CommonFunctions.stopAnimation(cardCourseModule);
                        CommonFunctions.stopAnimation(cardPostAssessment);
                        CommonFunctions.startAnimation(cardFeedback);
                    } else if (modelCourseModule.isFeedback() && !CommonFunctions.isModuleFeedbackCompleted(modelCourseModule) && modelCourseModule.isPreAssessment() && CommonFunctions.isModulePreAssessmentCompleted(modelCourseModule) && CommonFunctions.isContentCompleted(modelCourseModule)) {
                        CommonFunctions.stopAnimation(cardPreAssessment);
                        CommonFunctions.stopAnimation(cardCourseModule);
                        CommonFunctions.stopAnimation(cardPostAssessment);
                        CommonFunctions.startAnimation(cardFeedback);
                    } else if (modelCourseModule.isFeedback() && !CommonFunctions.isModuleFeedbackCompleted(modelCourseModule) && !modelCourseModule.isPreAssessment() && CommonFunctions.isContentCompleted(modelCourseModule) && modelCourseModule.isAssessment() && CommonFunctions.isModulePostAssessmentCompleted(modelCourseModule)) {
                        CommonFunctions.stopAnimation(cardPreAssessment);
                        CommonFunctions.stopAnimation(cardCourseModule);
                        CommonFunctions.stopAnimation(cardPostAssessment);
                        CommonFunctions.startAnimation(cardFeedback);
                    } else if (modelCourseModule.isFeedback() && !CommonFunctions.isModuleFeedbackCompleted(modelCourseModule) && !modelCourseModule.isPreAssessment() && CommonFunctions.isContentCompleted(modelCourseModule)) {
                        CommonFunctions.stopAnimation(cardPreAssessment);
                        CommonFunctions.stopAnimation(cardCourseModule);
                        CommonFunctions.stopAnimation(cardPostAssessment);
                        CommonFunctions.startAnimation(cardFeedback);
                    } else if (modelCourseModule.isFeedback() && !CommonFunctions.isModuleFeedbackCompleted(modelCourseModule) && !modelCourseModule.isPreAssessment() && !modelCourseModule.isAssessment() && CommonFunctions.isContentCompleted(modelCourseModule)) {
                        CommonFunctions.stopAnimation(cardPreAssessment);
                        CommonFunctions.stopAnimation(cardCourseModule);
                        CommonFunctions.stopAnimation(cardPostAssessment);
                        CommonFunctions.startAnimation(cardFeedback);
                    }
                }
            } catch (Exception e) {
            }

            // Schedule code, date range, time range and venue text are written only for classroom
            // modules whose training request status is "Registered" or "Approved", compared
            // without regard to case. getTrainingRequestStatus must not be null for a classroom
            // module, or the outer catch ends the bind here. Both schedule layouts are set to GONE
            // in every branch.
            if (modelCourseModule.getModuleType().equalsIgnoreCase("Classroom")) {
                if (modelCourseModule.getTrainingRequestStatus().equalsIgnoreCase("Registered") || modelCourseModule.getTrainingRequestStatus().equalsIgnoreCase("Approved")) {
                    scheduleCode.setText(modelCourseModule.getScheduleCode());
                    // Each end of the range goes through CommonFunctions.getScheduleDate
                    // separately, and the two results are joined with " - ". The time range on the
                    // next line joins the raw start and end times the same way.
                    scheduleDate.setText(CommonFunctions.getScheduleDate(modelCourseModule.getStartDate()) + " - " + CommonFunctions.getScheduleDate(modelCourseModule.getEndDate()));
                    scheduleTime.setText(modelCourseModule.getStartTime() + " - " + modelCourseModule.getEndTime());
                    // The venue is built in place as the address, a space, the place name, a comma
                    // and space, then the city; setText first replaces any venue text from a
                    // previous bind.
                    venueDetails.setText(modelCourseModule.getAddress());
                    venueDetails.append(" ");
                    venueDetails.append(modelCourseModule.getPlaceName());
                    venueDetails.append(", ");
                    venueDetails.append(modelCourseModule.getCity());
                    scheduleCodeLayout.setVisibility(View.GONE);
                    scheduleDetailsLayout.setVisibility(View.GONE);
                } else {
                    scheduleCodeLayout.setVisibility(View.GONE);
                    scheduleDetailsLayout.setVisibility(View.GONE);
                }
            } else {
                scheduleCodeLayout.setVisibility(View.GONE);
                scheduleDetailsLayout.setVisibility(View.GONE);
            }

            // The venue layout is hidden for every module type on every bind.
            venueLayout.setVisibility(View.GONE);

            // For an expired course, the four inner layouts turn colorAssessmentResult and are
            // disabled and made non-clickable. The click handlers also check expiry, so taps on
            // the outer cards are ignored as well.
            if (modelCourseDetails.isCourseExpired()) {
                layout_module.setBackgroundColor(mContext.getResources().getColor(R.color.colorAssessmentResult));
                layout_module.setEnabled(false);
                layout_module.setClickable(false);
                layoutPreAss.setBackgroundColor(mContext.getResources().getColor(R.color.colorAssessmentResult));
                layoutPreAss.setEnabled(false);
                layoutPreAss.setClickable(false);
                layoutPostAss.setBackgroundColor(mContext.getResources().getColor(R.color.colorAssessmentResult));
                layoutPostAss.setEnabled(false);
                layoutPostAss.setClickable(false);
                layoutFeedback.setBackgroundColor(mContext.getResources().getColor(R.color.colorAssessmentResult));
                layoutFeedback.setEnabled(false);
                layoutFeedback.setClickable(false);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Entry point for each bind; the order of the steps matters. The fields must be set before
     * setViewForModule reads them, and initView must run before initClickListener attaches
     * handlers to the looked-up views.
     */
    public void setDataToHolder(ModelCourseModules modelCourseModule, ModelCourseDetails modelCourseDetails, int pos) {
        this.modelCourseModule = modelCourseModule;
        this.modelCourseDetails = modelCourseDetails;
        this.pos = pos;
        // Cleared so the pulse checks cannot see a local file computed for a module bound earlier;
        // only the downloadable branch of setViewForModule assigns it again.
        this.file = null;
        initView();
        initClickListener();
        setViewForModule();
    }

}
