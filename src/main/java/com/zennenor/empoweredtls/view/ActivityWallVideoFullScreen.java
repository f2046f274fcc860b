/*
 * Plays one video full screen with ExoPlayer, starting at a position handed over by the caller.
 * onCreate reads videoUri and currentPosition from the intent, closes at once when the URI is
 * empty, and otherwise builds the player in setEXOVideoView. Lifecycle callbacks pause on onStop,
 * resume on onStart and release in onDestroy; the exit icon, back press and end of playback also
 * release the player. A player listener drives the progress bar and whether the screen may turn
 * off.
 */
package com.zennenor.empoweredtls.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennenor.empoweredtls.databinding.ActivityVideoFullScreenBinding;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.tatamotors.learningbud.R;

public class ActivityWallVideoFullScreen extends AppCompatActivity {
    private ActivityVideoFullScreenBinding activityVideoFullScreenBinding;
    SimpleExoPlayer exoPlayer;
    private String videoUri;
    /**
     * Start offset in milliseconds passed to seekTo; it defaults to 0 and is overwritten while the
     * user scrubs.
     */
    private int currentPosition = 0;

    /**
     * With no extras the exception is printed and videoUri stays null, which makes onCreate finish
     * the screen.
     */
    private void checkIntent() {
        try {
            Bundle bd = getIntent().getExtras();
            videoUri = bd.getString("videoUri");
            currentPosition = bd.getInt("currentPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initClick() {

        // Releasing before finish stops playback at once rather than waiting for onDestroy.
        activityVideoFullScreenBinding.fullScreenExitIcon.setOnClickListener(view -> {
            exoPlayer.release();
            finish();
        });
    }

    private void setEXOVideoView() {
        try {
            activityVideoFullScreenBinding.progressBar.setVisibility(View.VISIBLE);
            activityVideoFullScreenBinding.idExoPlayerVIew.setVisibility(View.VISIBLE);
            // The bandwidth meter feeds adaptive track selection, which chooses among tracks by
            // measured throughput.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
            Uri videoURI = Uri.parse(videoUri);
            // Streams over HTTP with the given string as user agent; the extractor factory detects
            // the container format.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoURI, dataSourceFactory, extractorsFactory, null, null);
            TimeBar mDefaultTimeBar = activityVideoFullScreenBinding.idExoPlayerVIew.findViewById(R.id.exo_progress);
            mDefaultTimeBar.setListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar) {

                }

                @Override
                public void onScrubMove(TimeBar timeBar, long l) {
                    // Records the player's current position rather than the scrub target l, so the
                    // value lags the thumb while dragging.
                    currentPosition = (int) exoPlayer.getCurrentPosition();
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long l, boolean b) {

                }
            });

            // Zero increments turn off the fast-forward and rewind buttons, so moving through the
            // video is done only with the time bar.
            activityVideoFullScreenBinding.idExoPlayerVIew.setFastForwardIncrementMs(0);
            activityVideoFullScreenBinding.idExoPlayerVIew.setRewindIncrementMs(0);

            // The player is attached to the view and prepared before seekTo, so playback begins at
            // currentPosition instead of the start.
            activityVideoFullScreenBinding.idExoPlayerVIew.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer.seekTo(currentPosition);

            activityVideoFullScreenBinding.idExoPlayerVIew.setKeepScreenOn(true);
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
                    // Buffering shows the progress bar and ready hides it; both keep the screen on
                    // and return early, while ended and idle fall through to the last statement.
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            activityVideoFullScreenBinding.progressBar.setVisibility(View.VISIBLE);
                            activityVideoFullScreenBinding.idExoPlayerVIew.setKeepScreenOn(true);
                            return;
                        case ExoPlayer.STATE_READY:
                            activityVideoFullScreenBinding.progressBar.setVisibility(View.GONE);
                            activityVideoFullScreenBinding.idExoPlayerVIew.setKeepScreenOn(true);
                            return;
                        case ExoPlayer.STATE_ENDED:
                            // On end the screen closes, and the player is released after finish
                            // has been requested.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            finish();
                            exoPlayer.release();
                            break;
                        case ExoPlayer.STATE_IDLE:
                            activityVideoFullScreenBinding.progressBar.setVisibility(View.GONE);
                            break;
                        default:
                            return;
                    }
                    // Only idle and ended playback let the screen turn off
                    activityVideoFullScreenBinding.idExoPlayerVIew.setKeepScreenOn(false);
                }

                @Override
                public void onPlayerError(ExoPlaybackException e) {

                }

                @Override
                public void onPositionDiscontinuity() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * super closes the screen first; the player is then released so playback stops even before
     * onDestroy runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    /**
     * The player is built in onCreate, so it exists on the first onStart; this also resumes
     * playback after onStop paused it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Nulling the field keeps later null checks from touching a released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityVideoFullScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_full_screen);

        checkIntent();
        initClick();

        // An empty or missing URI closes the screen without creating a player.
        if (!TextUtils.isEmpty(videoUri)) {
            try {
                setEXOVideoView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }
}
