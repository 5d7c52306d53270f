// Stand-in for the NiceVideoPlayer library (over android.media.MediaPlayer): only the members
// this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The controls drawn over the video: title, state text, play/pause, position, seek bar and the
 * full-screen switch. A tap on the video shows or hides the bars.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final TextView titleView;
    private final TextView stateView;
    private final ImageView playButton;
    private final TextView positionView;
    private final TextView durationView;
    private final SeekBar seekBar;
    private final TextView fullScreenButton;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = dp(8);

        topBar = new LinearLayout(context);
        topBar.setBackgroundColor(0x66000000);
        topBar.setPadding(pad, pad, pad, pad);
        titleView = text(context, 16);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        stateView = text(context, 14);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, 0, pad, 0);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        positionView = text(context, 12);
        bottomBar.addView(positionView);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    positionView.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player != null) {
                    player.seekTo(bar.getProgress());
                }
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        durationView = text(context, 12);
        bottomBar.addView(durationView);
        fullScreenButton = text(context, 14);
        fullScreenButton.setPadding(pad, pad, 0, pad);
        fullScreenButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.e()) {
                player.a();
            } else {
                player.enterFullScreen();
            }
        });
        bottomBar.addView(fullScreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnClickListener(v -> {
            int shown = topBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
            topBar.setVisibility(shown);
            bottomBar.setVisibility(shown);
        });
        reset();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    // ---- told by the player ----

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void reset() {
        handler.removeCallbacks(progressTick);
        stateView.setText("");
        playButton.setImageResource(android.R.drawable.ic_media_play);
        seekBar.setMax(0);
        seekBar.setProgress(0);
        positionView.setText(time(0));
        durationView.setText(time(0));
        fullScreenButton.setText("全屏");
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
    }

    void onStateChanged(int state) {
        handler.removeCallbacks(progressTick);
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                stateView.setText("正在加载…");
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                stateView.setText("");
                handler.post(progressTick);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                stateView.setText("已暂停");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                stateView.setText("播放结束");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                stateView.setText("播放出错");
                break;
            default:
                stateView.setText("");
        }
        playButton.setImageResource(state == NiceVideoPlayer.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        updateProgress();
    }

    void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null && player.isPlaying()) {
            handler.post(progressTick);
        }
    }

    // ---- helpers ----

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        seekBar.setMax(Math.max(0, duration));
        seekBar.setProgress(Math.max(0, position));
        positionView.setText(time(position));
        durationView.setText(time(duration));
    }

    private static String time(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setSingleLine(true);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
