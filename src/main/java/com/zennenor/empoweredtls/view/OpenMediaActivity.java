/*
 * Displays one learning item full-screen, deciding from the launching intent whether it is an
 * image, audio, video or office document, and whether it comes from a remote URL or from a file in
 * the app's private Document folder. onCreate reads the extras, rewrites the remote URL when blob
 * storage is on and resolves the local file only for offline items. It then dispatches on the
 * lowercased type to one of four setup methods, or to an alert that closes the screen. Audio plays
 * through a MediaPlayer, video through an ExoPlayer attached to the player view, images through
 * Glide or a decoded bitmap, and documents through a WebView loading a remote viewer page. The
 * lifecycle overrides pause, resume and release those players, sharing the type, player and
 * resume-flag fields with the setup code.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.ServiceClass;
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
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.ortiz.touchview.TouchImageView;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OpenMediaActivity extends AppCompatActivity {
    AlertDialog.Builder builder;
    /**
     * type comes straight from the Type extra and is compared case-insensitively, both in
     * onCreate's dispatch and in onPause; moduleName becomes the audio title.
     */
    String type, modulePath, moduleName;
    Uri videouri;
    /**
     * Created anew by each video setup; the lifecycle methods treat null as meaning no video is in
     * use.
     */
    SimpleExoPlayer exoPlayer;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.layoutParent)
    RelativeLayout layoutParent;
    @BindView(R.id.audioLayoutImg)
    LinearLayout audioLayoutImg;
    /**
     * White block that document mode adds over the top-right corner of the layout, sized and
     * placed like the close button that sits on top of it.
     */
    View overlayView;
    private MediaPlayer audioPlayer;
    @BindView(R.id.mImageType)
    TouchImageView mImageType;

    @BindView(R.id.mVideoView)
    VideoView mVideoView;
    @BindView(R.id.audioLayout)
    RelativeLayout mAudioLayout;
    @BindView(R.id.pdfViewer)
    WebView pdfViewer;
    @BindView(R.id.videoProgressBar)
    ProgressBar mVideoPlayerProgressBar;
    @BindView(R.id.exo_play_pause)
    AppCompatImageView mPlayPause;
    @BindView(R.id.exo_replay)
    AppCompatImageView mReplay;
    @BindView(R.id.audioName)
    AppCompatTextView mAudioName;
    @BindView(R.id.player_view)
    SimpleExoPlayerView exoPlayerView;
    /**
     * File under the app's private Document folder; it is set only for offline items, and the
     * online branches never read it.
     */
    private File secureFile;
    /**
     * Last player position in milliseconds recorded while the user drags the video time bar.
     */
    int currentPosition = 0;
    /**
     * Whether the video was set to play when the activity paused, so that onResume restarts it
     * only in that case.
     */
    private boolean resumeVideo = false;

    /**
     * Shows a failure dialog with only an OK button, for types that have no viewer here. OK
     * dismisses the dialog and finishes the activity. Cancelling by back or by an outside tap only
     * dismisses the dialog and leaves this screen open.
     */
    private void ShowAlert(Context context) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

        CustomAlertDialog customAlert = new CustomAlertDialog(context, modelAlertDialog);
        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customAlert.setCancelable(true);
        customAlert.setCanceledOnTouchOutside(true);

        customAlert.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlert.dismiss();
                finish();
            }
        });
        customAlert.show();
    }

    /**
     * Playback starts once the source has been prepared asynchronously, so a remote source does
     * not hold the UI thread while it loads. Setup errors are only logged.
     */
    private void setAudioView() {
        builder = new AlertDialog.Builder(this);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.VISIBLE);
        mAudioName.setText(moduleName);
        try {
            audioPlayer = new MediaPlayer();
            // The source is the possibly rewritten URL for online items and the private file's
            // absolute path otherwise. A failure here is only logged and leaves the player
            // unprepared.
            audioPlayer.setDataSource(isOnLine ? OnLineFilePath : secureFile.getAbsolutePath());
            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            audioPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Toggles on the player's own playing state. The icon is changed after the call, so if
        // pause or start throws, the icon stays as it was and the error is only logged.
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
                    } else {
                        audioPlayer.start();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Rebuilds playback from the beginning. stop and reset return the player to its idle
        // state, which needs the data source set again before it can be prepared. The pause icon
        // is shown before preparation completes.
        mReplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    audioPlayer.stop();
                    audioPlayer.reset();
                    audioPlayer.setDataSource(isOnLine ? OnLineFilePath : secureFile.getAbsolutePath());
                    // The prepared listener set above survives reset() and starts playback.
                    audioPlayer.prepareAsync();
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // At the end of the track only the icon changes. The player stays in its completed state,
        // from which the play button's start() plays the track again from the beginning.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
            }
        });
    }

    /**
     * Only audio mode releases its player here. The video player is only paused here, resumed in
     * onResume if it was playing, and released when playback ends, on back press or at destroy. A
     * null type or a null player throws inside a try, so super.onPause always
     * runs.
     */
    @Override
    protected void onPause() {
        try {
            if (exoPlayer != null) {
                // Saves the play-when-ready flag before clearing it, so a video the user had
                // already paused stays paused after onResume.
                resumeVideo = exoPlayer.getPlayWhenReady();
                exoPlayer.setPlayWhenReady(false);
            }
            if (type.equalsIgnoreCase("audio")) {
                try {
                    if (audioPlayer != null) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
        super.onPause();
    }

    /**
     * Example: a video that was playing when the user switched away leaves resumeVideo true, so it
     * plays again. If the user had tapped pause first, the saved flag is false and the video stays
     * paused. Audio is not handled here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null && resumeVideo) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Both branches build the same player with adaptive track selection and differ only in where
     * the media data comes from. Online items use an HTTP data source over the rewritten URL;
     * offline items use a default data source over the private file path. The player is prepared
     * and set to start as soon as it is ready, with the spinner shown until the state listener
     * hides it.
     */
    private void setEXOVideoView() {
        try {
            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
            mImageType.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.VISIBLE);
            mAudioLayout.setVisibility(View.GONE);
            if (isOnLine) {
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

                videouri = Uri.parse(OnLineFilePath);
                // Produces DataSource instances through which media data is loaded.
                DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");

                // Produces Extractor instances for parsing the media data.
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // This is the MediaSource representing the media to be played.
                MediaSource mediaSource = new ExtractorMediaSource(videouri, dataSourceFactory, extractorsFactory, null, null);

                TimeBar mProgress = exoPlayerView.findViewById(R.id.exo_progress);
                mProgress.setListener(new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar) {
                    }

                    @Override
                    public void onScrubMove(TimeBar timeBar, long l) {
                        // The cast to int keeps the millisecond value exact for any video shorter
                        // than about 24.8 days, the limit of Integer.MAX_VALUE.
                        currentPosition = (int) exoPlayer.getCurrentPosition();
                    }

                    @Override
                    public void onScrubStop(TimeBar timeBar, long l, boolean b) {

                    }
                });
                // Zero skip increments disable the fixed-step fast-forward and rewind buttons, so
                // only the time bar can move the position.
                exoPlayerView.setFastForwardIncrementMs(0);
                exoPlayerView.setRewindIncrementMs(0);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayerView.setKeepScreenOn(true);
                exoPlayer.setPlayWhenReady(true);

            } else {
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

                // The offline URI is the bare absolute path with no scheme, which the default data
                // source factory reads as a local file.
                videouri = Uri.parse(secureFile.getAbsolutePath());
                // Produces DataSource instances through which media data is loaded.
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer_video");

                // Produces Extractor instances for parsing the media data.
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // This is the MediaSource representing the media to be played.
                MediaSource mediaSource = new ExtractorMediaSource(videouri, dataSourceFactory, extractorsFactory, null, null);

                TimeBar mProgress = exoPlayerView.findViewById(R.id.exo_progress);
                mProgress.setListener(new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar) {
                    }

                    @Override
                    public void onScrubMove(TimeBar timeBar, long l) {
                        currentPosition = (int) exoPlayer.getCurrentPosition();
                    }

                    @Override
                    public void onScrubStop(TimeBar timeBar, long l, boolean b) {

                    }
                });
                exoPlayerView.setFastForwardIncrementMs(0);
                exoPlayerView.setRewindIncrementMs(0);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayer.prepare(mediaSource);
                exoPlayerView.setKeepScreenOn(true);
                exoPlayer.setPlayWhenReady(true);
            }
            // Registered after prepare, yet it still receives the first buffering and ready
            // changes, because the player delivers state events through the main thread's message
            // queue after this method returns.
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
                public void onPlayerStateChanged(boolean b, int playbackState) {
                    // Drives the spinner from the playback state: shown while buffering, hidden
                    // when idle or ready. When playback ends, the screen shows a toast, finishes
                    // the activity and releases the player.
                    switch (playbackState) {
                        case ExoPlayer.STATE_IDLE:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            break;
                        case ExoPlayer.STATE_ENDED:
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            finish();
                            exoPlayer.release();
                            break;
                        case ExoPlayer.STATE_BUFFERING:
                            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case ExoPlayer.STATE_READY:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            break;
                        // Unknown states return early, so the keep-screen-on update below runs
                        // only for the four handled states.
                        default:
                            return;
                    }
                    // The screen stays awake while buffering or ready, even when paused in the
                    // ready state, and may sleep once the player is idle or ended.
                    exoPlayerView.setKeepScreenOn(playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED);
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
        } catch (Exception e) {
            // Any failure during setup hides the spinner and shows a toast, but the activity stays
            // open with whatever views were already switched.
            e.printStackTrace();
            mVideoPlayerProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Online images load asynchronously through Glide, showing the category placeholder while
     * loading and on failure. Offline images are decoded at full size on the UI thread from the
     * private file. A missing file leaves the image view empty.
     */
    private void setImageView() {
        mImageType.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        if (isOnLine) {

            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.category_placeholder)
                    .placeholder(R.mipmap.category_placeholder);

            Glide.with(this)
                    .load(OnLineFilePath)
                    .apply(options)
                    .into(mImageType);

        } else {
            if (secureFile.exists()) {
                // decodeFile returns null for data it cannot decode, and setting that null clears
                // the image view.
                Bitmap myBitmap = BitmapFactory.decodeFile(secureFile.getAbsolutePath());
                mImageType.setImageBitmap(myBitmap);
            }
        }
    }

    /**
     * Shows office documents by loading a remote viewer page in the WebView, with the document
     * address passed as a query parameter. It always reads OnLineFilePath, whatever isOnLine is.
     * The audio panels are emptied, and a white block plus a close button are added on top of the
     * layout.
     */
    private void setPDFView() {
        mVideoPlayerProgressBar.setVisibility(View.GONE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        mAudioLayout.removeAllViews();
        audioLayoutImg.removeAllViews();
        pdfViewer.setVisibility(View.VISIBLE);
        try {
            pdfViewer.invalidate();
            // JavaScript is needed both by the viewer page and by the script injected after each
            // load.
            pdfViewer.getSettings().setJavaScriptEnabled(true);
            pdfViewer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            pdfViewer.getSettings().setPluginState(WebSettings.PluginState.ON);
            String url = OnLineFilePath;
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            overlayView = new View(OpenMediaActivity.this);
            overlayView.setBackgroundColor(Color.WHITE);

            ImageButton overlayBack = new ImageButton(OpenMediaActivity.this);
            overlayBack.setImageResource(R.drawable.ic_close_red);

            // One LayoutParams object is shared by both overlay views. It makes them 100 by 100
            // pixels, pinned to the top right with 24 pixels of top and right margin, so the close
            // button sits exactly over the white block.
            RelativeLayout.LayoutParams relativeParamsLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParamsLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParamsLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParamsLayout.width = 100;
            relativeParamsLayout.height = 100;
            relativeParamsLayout.setMargins(0, 24, 24, 0);
            overlayView.setLayoutParams(relativeParamsLayout);
            overlayBack.setLayoutParams(relativeParamsLayout);
            // They are added after the existing children, so they draw above the WebView and the
            // rest of layoutParent.
            layoutParent.addView(overlayView);
            layoutParent.addView(overlayBack);
            overlayBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            pdfViewer.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // A page that finishes with no content height is reloaded, and this repeats
                    // until the height is nonzero. The script below still runs after every
                    // finished load, including the empty ones.
                    if (view.getContentHeight() == 0) {
                        view.reload();
                    } else {
                        super.onPageFinished(view, url);
                    }

                    // Hide parts of the embedded viewer's own controls
                    pdfViewer.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].setAttribute('style','width:0px');})()");

                    // The block is set back to white after each load, so it keeps covering the
                    // corner under the close button.
                    overlayView.setBackgroundColor(Color.WHITE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                // Every navigation, including links inside the viewer, loads in this same WebView
                // instead of opening another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // The encoded address is appended as the url parameter of the embedded viewer page.
            pdfViewer.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);


        } catch (Exception e) {
            String msg = e + "";
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves the item's file name inside a Document folder under the app's private files
     * directory, creating the folder on first use; it does not check that the file itself exists.
     * Example: FileName a.mp4 gives the files directory, then Document/a.mp4. Errors are only
     * logged and leave secureFile unset.
     */
    private void setSecureFilePath() {
        try {
            ContextWrapper contextWrapper = new ContextWrapper(this);
            File root = contextWrapper.getFilesDir();
            String filename = localFileName;
            File directory = new File(root, "Document");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            modulePath.split("/");

            secureFile = new File(directory + "/" + filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * super finishes the activity first; releasing the video player right after stops playback
     * without waiting for onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(exoPlayer != null){
            exoPlayer.release();
        }
    }

    /**
     * Releases the video player before the activity is torn down; the audio player is released in
     * onPause instead.
     */
    @Override
    protected void onDestroy() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Remote address of the item, possibly rewritten in onCreate; it is also the only address the
     * document viewer uses.
     */
    private String OnLineFilePath;
    /**
     * Stays false when the IsOnline extra is absent, so the item is then treated as a local file.
     */
    private boolean isOnLine = false;
    /**
     * Name of the local file inside the Document folder, taken from the FileName extra.
     */
    private String localFileName;

    /**
     * Order matters here. Views must be bound before the title is set, and the URL must be
     * rewritten and the local file resolved before any viewer reads them, so the type dispatch
     * comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media);
        ButterKnife.bind(this);

        // When the static switch is on, FLAG_SECURE blocks screenshots and shows the window as
        // blank in the recent-apps list and on displays that are not secure.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        builder = new AlertDialog.Builder(this);
        modulePath = getIntent().getStringExtra("ModulePath");
        moduleName = getIntent().getStringExtra("ModuleName");
        type = getIntent().getStringExtra("Type");
        if (getIntent().hasExtra("IsOnline")) {
            isOnLine = getIntent().getBooleanExtra("IsOnline", false);
        }
        if (getIntent().hasExtra("OnLinePath")) {
            OnLineFilePath = getIntent().getStringExtra("OnLinePath");
            // Point the content URL at the trimmed base URL when blob storage is enabled
            if (SessionStore.blobStorageStatus) {
                // A URL that already holds the trimmed base is kept as it is. Otherwise the first
                // matching marker is replaced at every occurrence, and /org-content/ is tried only
                // when :10000/ is absent. Example: host:10000/a.mp4 becomes host, then
                // CONTENT_TRIM_BASE_URL, then a.mp4.
                if (OnLineFilePath.contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                    OnLineFilePath = getIntent().getStringExtra("OnLinePath");
                } else if (OnLineFilePath.contains(":10000")) {
                    OnLineFilePath = OnLineFilePath.replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                } else if (OnLineFilePath.contains("/org-content/")) {
                    OnLineFilePath = OnLineFilePath.replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                }
            }
          }
        if (getIntent().hasExtra("FileName")) {
            localFileName = getIntent().getStringExtra("FileName");
        }
        // The title and keyword are shown joined by a blank line; without a title extra the title
        // view is hidden.
        if (getIntent().hasExtra("title")){
            txtTitle.setText(getIntent().getStringExtra("title")+"\n\n"+getIntent().getStringExtra("keyword"));
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        if (!isOnLine) {
            setSecureFilePath();
        }
        try {
            // type is lowercased so that values such as Video or IMAGE still match. Each listed
            // office MIME type goes to the web document viewer, and anything else shows the no-app
            // alert. A null type throws here and ends in the toast.
            switch (type.toLowerCase()) {
                case "image":
                    setImageView();
                    break;
                case "audio":
                    setAudioView();
                    break;
                case "video":
                    setEXOVideoView();
                    break;
                case "application/pdf":
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                case "application/vnd.ms-powerpoint":
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                case "application/msword":
                case "application/vnd.ms-excel":
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    setPDFView();
                    break;
                default:
                    ShowAlert(this);
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong_text),Toast.LENGTH_SHORT).show();
        }

    }
}
