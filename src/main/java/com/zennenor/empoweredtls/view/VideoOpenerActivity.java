/*
 * Plays one course module's video and reports viewing progress to the course API. The video comes
 * from an HTTP URL, from a file in app-private storage, or, for vimeo.com links, from an embed
 * shown in a WebView. onCreate reads the intent, picks the source and builds the ExoPlayer.
 * onPause, the exit dialog and the end-of-playback event each send a completion record whose
 * position is whole seconds, a dot, then the full millisecond count, written twice and joined by
 * "/". That same text lives in moduleVideoLocation: it is seeded from the intent, refreshed on
 * pause, kept across recreation through the saved-instance bundle, and parsed by
 * launchResumedVideo when the user accepts the resume dialog.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Video opener activity.
 */
public class VideoOpenerActivity extends AppCompatActivity {

    /**
     * The M play video button.
     */
    @BindView(R.id.btnPlay) ImageButton mPlayVideoButton;
    /**
     * The M video player progress bar.
     */
    @BindView(R.id.pb_videoplayer) ProgressBar mVideoPlayerProgressBar;
    /**
     * The M video view.
     */
    @BindView(R.id.video) VideoView mVideoView;
    /**
     * The Exo player view.
     */
    @BindView(R.id.exoplayer) SimpleExoPlayerView exoPlayerView;
    /**
     * The Txt title.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * The Webview.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * The Is permission granted.
     */
    boolean isPermissionGranted = false;

    /**
     * Course sent with every completion report; stays null when the intent has no "courseID"
     * extra.
     */
    private Integer courseId;

    /**
     * Module parceled in the "Module" extra. It supplies the module id for reports and the status
     * that decides whether onResume offers to resume.
     */
    private ModelCourseModules modelCourseModules;

    /**
     * Retrofit service for completion reports. It stays null if the session login response is
     * missing, and then the calls in sendCompletion throw into its catch.
     */
    APIInterface courseBaseAPIService;

    AlertDialog.Builder builder;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context context;

    /**
     * Local video file, set only by setSecureFilePath for offline playback and read by
     * setEXOVideoView.
     */
    private File secureFile;

    private String localFileName;

    /**
     * Makes setEXOVideoView use the HTTP source instead of the local file; false unless the intent
     * sets it.
     */
    private boolean isOnLine = false;

    /**
     * Remote URL from the "OnLinePath" extra, possibly rewritten in onCreate; a vimeo.com URL
     * switches playback to the WebView. Null when the extra is absent.
     */
    private String OnLineFilePath;

    DatabaseHandler dbHandler;
    EmployeeLogin employeeLogin;

    /**
     * Resume position as text, e.g. "65.65432/65.65432". Empty means no stored position, and
     * resuming then just plays.
     */
    private String moduleVideoLocation = "";

    /**
     * Resume position in milliseconds, derived from moduleVideoLocation by launchResumedVideo.
     */
    private int latestVideoLocation = 0;

    /**
     * Last player position in milliseconds, read on pause or when leaving through the exit dialog.
     */
    private long videoWatchedDuration;

    String type, access_token;
    public boolean available = true;
    /**
     * Joins the whole seconds and the full millisecond count with a dot. For 65432 ms, sec is 65
     * and millis stays 65432, giving "65.65432". launchResumedVideo reads this back as a float
     * number of seconds.
     */
    private String getFormedSeekVideoTime (Integer mVideoLocation) {
        long millis = TimeUnit.MILLISECONDS.toMillis(mVideoLocation);
        long sec = TimeUnit.MILLISECONDS.toSeconds(mVideoLocation);
        String formedTime = sec + "." + millis;
        return formedTime;
    }

    /**
     * Seeks to the stored text position and then plays. An empty position just starts playback
     * from where the player is.
     */
    private void launchResumedVideo() {
        new StringBuilder().append("moduleVideoLocation at resume").append(moduleVideoLocation);

        if (!moduleVideoLocation.equalsIgnoreCase("")) {
            float videoPosition;

            if (moduleVideoLocation.contains("/")) {
                int index = moduleVideoLocation.indexOf("/");
                String _moduleVideoLocation = "";
                if (index != -1) {
                    _moduleVideoLocation = moduleVideoLocation.substring(0, index);
                }
                // Only the text before the first "/" is parsed; every writer in this class puts
                // the same value on both sides. A non-numeric value throws NumberFormatException,
                // which is not caught in this method.
                videoPosition = Float.parseFloat(_moduleVideoLocation);
            } else {
                videoPosition = Float.parseFloat(moduleVideoLocation);
            }

            // The cast to long drops the fraction: "65.65432/65.65432" gives 65.65432, then 65 s,
            // then 65000 ms.
            latestVideoLocation = (int) TimeUnit.SECONDS.toMillis((long) videoPosition);
            // The player is null if setEXOVideoView failed, playback has ended, or the vimeo path
            // was taken; the position is then computed but not applied.
            if (exoPlayer == null) {
                return;
            }

            exoPlayer.seekTo(latestVideoLocation);
            exoPlayer.setPlayWhenReady(true);
        } else {
            if (exoPlayer == null) {
                return;
            }
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Posts a completion record asynchronously with the course id, the module id, the encrypted
     * concatenation of course id and status (12 and "completed" give "12completed"), and the
     * position text. The response goes to CommonFunctions.checkStatusCode. Network failures and
     * any exception there are dropped, so callers never learn whether the record was stored.
     */
    private void sendCompletion(ModelCourseModules modelModules, String status, String position) {
        try {
            ModelContentCompletion modelContentCompletion = new ModelContentCompletion( courseId, modelModules.getModuleId(),  DataSecurity.EncryptServerBody(courseId + status), position);
            Call modelResponseContentCompletionCall = courseBaseAPIService.postContentCompletion(access_token, modelContentCompletion);
            modelResponseContentCompletionCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try
                    {
                        CommonFunctions commonFunctions = new CommonFunctions();
                        commonFunctions.checkStatusCode(response, VideoOpenerActivity.this);
                    }
                    catch (Exception e)
                    {
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new SimpleExoPlayer with adaptive track selection, prepares it with either the HTTP
     * URL or the local file, and starts it. The offline branch needs secureFile from
     * setSecureFilePath, which onCreate calls first. Any exception here is swallowed, which can
     * leave exoPlayer created but not prepared.
     */
    private void setEXOVideoView() {
        try {
            // The spinner is hidden again only when the player reports READY or IDLE.
            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            MediaSource mediaSource;
            if (isOnLine) {
                videouri = Uri.parse(OnLineFilePath);
                // Streams over HTTP, sending "exoplayer_video" as the user-agent string.
                DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                mediaSource = new ExtractorMediaSource(videouri, dataSourceFactory, extractorsFactory, null, null);
            } else {
                videouri = Uri.parse(secureFile.getAbsolutePath());
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer_video");
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                mediaSource = new ExtractorMediaSource(videouri, dataSourceFactory, extractorsFactory, null, null);
            }
            TimeBar defaultTimeBar = exoPlayerView.findViewById(R.id.exo_progress);
            defaultTimeBar.setListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar, long position) {

                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                    // Dragging the time bar only records the player's current position in
                    // currentPosition.
                    currentPosition = (int) exoPlayer.getCurrentPosition();
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

                }
            });
            // A zero fast-forward increment turns off forward jumps, so the controls can only step
            // back, 5 s at a time.
            exoPlayerView.setFastForwardIncrementMs(0);
            exoPlayerView.setRewindIncrementMs(5000);
            exoPlayerView.setPlayer(exoPlayer);

            exoPlayer.prepare(mediaSource);
            exoPlayerView.setKeepScreenOn(true);
            exoPlayer.setPlayWhenReady(true);

            exoPlayer.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object o) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

                }

                @Override
                public void onLoadingChanged(boolean b) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            exoPlayerView.setKeepScreenOn(true);
                            break;
                        // At the end, the final position is reported as completed; a 120000 ms
                        // video sends "120.120000/120.120000". The player is then released and
                        // nulled before finish, so onPause and onDestroy skip it.
                        case ExoPlayer.STATE_ENDED:

                            String videoSeekedTime = getFormedSeekVideoTime((int) exoPlayer.getCurrentPosition());
                            sendCompletion(modelCourseModules, "completed", videoSeekedTime + "/" + videoSeekedTime);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            exoPlayer.release();
                            exoPlayer = null;
                            finish();
                            break;
                        // After an error or a stop the player is IDLE, so the spinner and
                        // keep-screen-on are turned off.
                        case ExoPlayer.STATE_IDLE:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            exoPlayerView.setKeepScreenOn(false);
                            break;
                        case ExoPlayer.STATE_READY:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            exoPlayerView.setKeepScreenOn(true);
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity() {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
        }catch(Exception ex)
        {
        }
    }

    /**
     * Points secureFile at localFileName inside a "Document" folder in the app's private files
     * directory, creating the folder if needed. With no "FileName" extra, localFileName is null
     * and the file name becomes "null".
     */
    private void setSecureFilePath() {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getFilesDir();
            directory = new File(directory, "Document");
            if (!directory.exists()) {
                directory.mkdirs();
            }

            secureFile = new File(directory + "/" + localFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks whether to leave the module. onBackPressed shows this dialog instead of closing the
     * screen.
     */
    private void showExitAlertDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.exitModule));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {

                // Without a connection, the dialog closes the screen and sends no report.
                if (Connectivity.isConnected(VideoOpenerActivity.this)) {
                    try {


                        customAlertDialog.dismiss();
                        if (exoPlayer != null) {
                            // The player is released before its position is read and before it is
                            // paused. The inprogress report then carries that position twice,
                            // joined by "/".
                            exoPlayer.release();
                            videoWatchedDuration = exoPlayer.getCurrentPosition();

                            exoPlayer.setPlayWhenReady(false);
                            String videoPosition = getFormedSeekVideoTime((int) videoWatchedDuration) + "/" + getFormedSeekVideoTime((int) videoWatchedDuration);
                            sendCompletion(modelCourseModules, "inprogress", videoPosition);
                            finish();
                        }
                        // Vimeo playback has no player, so "completed" is sent with an empty
                        // position. When OnLineFilePath is null, this line throws into the empty
                        // catch after the player branch has run.
                        if(OnLineFilePath.contains("https://vimeo.com"))
                        {
                            sendCompletion(modelCourseModules, "completed", "");
                            finish();
                        }
                    }catch(Exception ex)
                    {
                    }
                } else {
                    customAlertDialog.dismiss();
                    finish();
                }
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {

                customAlertDialog.dismiss();
                // "No" keeps watching from the current position.
                if (exoPlayer != null) {
                    videoWatchedDuration = exoPlayer.getCurrentPosition();
                    exoPlayer.seekTo(videoWatchedDuration);
                    exoPlayer.setPlayWhenReady(true);
                }
            }
        });
        customAlertDialog.show();
    }

    /**
     * Offers to continue from the stored position. When connected, "Yes" seeks there through
     * launchResumedVideo; offline, "Yes" plays from wherever the player is. "No" restarts from
     * zero.
     */
    private void showVideoResumeAlertDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {

                if (Connectivity.isConnected(VideoOpenerActivity.this)) {
                    // The position parsed here may come from the intent, from the saved bundle, or
                    // from the last onPause.
                    launchResumedVideo();
                    customAlertDialog.dismiss();
                } else {
                    customAlertDialog.dismiss();
                    if (exoPlayer != null) {
                        exoPlayer.setPlayWhenReady(true);
                    }                }

            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {

                customAlertDialog.dismiss();
                if (exoPlayer != null) {
                    exoPlayer.seekTo(0);
                    exoPlayer.setPlayWhenReady(true);
                }
            }
        });
        customAlertDialog.show();
    }

    /**
     * Back never closes the screen directly; leaving always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitAlertDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the launch intent, sets up the window and views, then picks the vimeo WebView or the
     * ExoPlayer. The order matters: window features before setContentView, ButterKnife.bind before
     * any bound view is touched, and setSecureFilePath before setEXOVideoView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_opener);
        ButterKnife.bind(this);
        context = VideoOpenerActivity.this;

        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        builder = new AlertDialog.Builder(this);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();

       dbHandler = new DatabaseHandler(this);
        employeeLogin = dbHandler.getEmployeeData();
        try{
            // The auth header is the token type, a space, then the access token. If the session is
            // missing, both this header and the API service stay null, with no error shown.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        }catch (Exception ex){}


        modelCourseModules=getIntent().getParcelableExtra("Module");
        type = getIntent().getStringExtra("Type");

        if (getIntent().hasExtra("IsOnline")) {
            isOnLine = getIntent().getBooleanExtra("IsOnline", false);
        }
        if (getIntent().hasExtra("OnLinePath")) {
            OnLineFilePath = getIntent().getStringExtra("OnLinePath");
            // With blob storage on, a URL that lacks CONTENT_TRIM_BASE_URL has ":10000/", or
            // failing that "/org-content/", replaced with it everywhere it occurs. replaceAll
            // treats that text as a regular expression.
            if (SessionStore.blobStorageStatus) {
                if (OnLineFilePath.contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                    OnLineFilePath = getIntent().getStringExtra("OnLinePath");
                } else if (OnLineFilePath.contains(":10000")) {
                    OnLineFilePath = OnLineFilePath.replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                } else if (OnLineFilePath.contains("/org-content/"))
                    OnLineFilePath = OnLineFilePath.replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
            }
        }
        if (getIntent().hasExtra("FileName")) {
            localFileName = getIntent().getStringExtra("FileName");
        }
        // Starting position, in the text format of moduleVideoLocation. A saved bundle overrides
        // it at the end of this method.
        if (getIntent().hasExtra("videoSeekedLocation")) {
            moduleVideoLocation = getIntent().getStringExtra("videoSeekedLocation");
        }
        if (getIntent().hasExtra("courseID")) {
            courseId = getIntent().getIntExtra("courseID", 0);
        }

        if(getIntent().hasExtra("title")){
            // Title and keyword are separated by a blank line; a missing keyword prints as "null".
            txtTitle.setText(getIntent().getStringExtra("title")+"\n"+"\n"+getIntent().getStringExtra("keyword"));
        }else {
            txtTitle.setVisibility(View.GONE);
        }

        // Offline playback needs the file path before the player is built below. The play button
        // shown here is hidden again when the ExoPlayer branch runs.
        if (!isOnLine) {
            mPlayVideoButton.setVisibility(View.VISIBLE);
            setSecureFilePath();
        }

        try {
            if (getIntent().hasExtra("OnLinePath") && OnLineFilePath.contains("https://vimeo.com")) {
                exoPlayerView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                WebSettings webSettings = webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                String urlParts[] = OnLineFilePath.split("/");
                int videoId = Integer.parseInt(urlParts[urlParts.length - 1]);
                webview.setWebViewClient(new WebViewClient());
                webview.loadUrl("https://player.vimeo.com/video/" + videoId);

            } else {
                mPlayVideoButton.setVisibility(View.GONE);
                exoPlayerView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                setEXOVideoView();
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // The button starts the separate VideoView, not the ExoPlayer.
        mPlayVideoButton.setOnClickListener(v -> {
            try {
                mVideoView.start();
                mPlayVideoButton.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //set state back to what is saved
        if (savedInstanceState != null) {
            // After recreation, the position saved by onSaveInstanceState replaces the value from
            // the intent.
            moduleVideoLocation = savedInstanceState.getString("videolocation");
            new StringBuilder().append("saved").append(moduleVideoLocation);
        }
    }

    /**
     * Each pause stops the player and reports "inprogress" with the current position. The same
     * text is kept in moduleVideoLocation for the resume dialog and the saved state; 30500 ms
     * gives "30.30500/30.30500".
     */
    @Override
    protected void onPause() {
        new StringBuilder().append("OnPause").append(moduleVideoLocation);
        try {
            if (exoPlayer != null) {
                videoWatchedDuration = exoPlayer.getCurrentPosition();

                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                }

                String videoPosition = getFormedSeekVideoTime((int) videoWatchedDuration) + "/" + getFormedSeekVideoTime((int) videoWatchedDuration);
                sendCompletion(modelCourseModules, "inprogress", videoPosition);
                moduleVideoLocation = videoPosition;
            }

            // Vimeo playback is reported as "completed" on every pause. A null OnLineFilePath
            // throws here into the catch, after the player report has been sent.
            if(OnLineFilePath.contains("https://vimeo.com"))
            {
                sendCompletion(modelCourseModules, "completed", "");
            }
        } catch (Exception e) {
            new StringBuilder().append("err--> ").append(e.toString());
        }
        super.onPause();
    }

    /**
     * Runs after onCreate and after every return to the screen. The resume dialog can therefore
     * appear each time while the module's status is "inprogress". A null module throws into the
     * catch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (modelCourseModules.getStatus().equalsIgnoreCase("inprogress")) {
                showVideoResumeAlertDialog();
            }
        } catch (Exception err) {
            new StringBuilder().append("Exception").append(err.toString());
        }
    }

    /**
     * Releases the player unless the end-of-playback path already did.
     */
    @Override
    protected void onDestroy() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Written only by the time bar's scrub listener.
     */
    int currentPosition = 0;
    /**
     * Set by setEXOVideoView to the URL or file path being played.
     */
    Uri videouri;
    /**
     * The Exo player.
     */
    SimpleExoPlayer exoPlayer;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        new StringBuilder().append("savedinstancestate").append(moduleVideoLocation);
        // The key must match the one read in onCreate. The value is the position from the intent,
        // or the last position taken in onPause.
        outState.putString("videolocation", moduleVideoLocation);
    }
}
