/*
 * Plays a product video full screen with the Tencent player SDK: on demand when the playType extra
 * is "0", and as a live stream for any other value. actionStart packs the extras, and doAction
 * reads them and calls initVodPlayer or initLivePlayer. Both paths fetch play data with
 * PayEngineData.getPalyerData and start the matching player only in that request's success
 * callback. Player events return through the two onPlayEvent methods, which update the seek bar
 * and time labels and, for on-demand play, report the watched position through savePlayVideo. A
 * TXPhoneStateListener pauses the VOD player during calls and counts resumed activities, and the
 * lifecycle methods pause, resume and release the players.
 */
package com.obbetro.college.play;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.base.BaseApplication;
import com.obbetro.college.statics.UmengStaticsUtils;
import com.obbetro.college.utils.NetUtils;
import com.obbetro.college.utils.PermissionUtil;
import com.obbetro.college.view.PermissionExplainDialog;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.socks.library.KLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the player listener for both the live player and the VOD player, so each SDK calls back
 * into this activity.
 */
public class VideoActivity extends BaseActivity implements ITXLivePlayListener, ITXVodPlayListener {

    /**
     * Live player config, created in doAction and given a Referer header in startPlay before it is
     * applied.
     */
    private TXLivePlayConfig mPlayConfig;

    private boolean mEnableCache;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;

    /**
     * Chooses how checkPlayUrl maps a live URL to a play type; it must be ACTIVITY_TYPE_LIVE_PLAY
     * or ACTIVITY_TYPE_REALTIME_PLAY, or every live URL is rejected.
     */
    private int mActivityType;

    private Context context;
    private LinearLayout ll_back;
    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_play_spectator;
    /**
     * "0" selects on-demand play; any other value selects live play. doAction, the event handlers
     * and the back handlers all branch on it.
     */
    private String playType="0";
    private String productUuid ="";
    private  String uuid="";
    private String playName = "";
    /**
     * Start position read from the intent and passed unchanged to seek on the first prepare event.
     */
    private int currentTime; //视频进度
    /**
     * Makes sure the saved position is applied only once, on the first VOD prepare event after
     * launch.
     */
    private boolean isFirst = true;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity, such as the application.
     */
    public static void actionStart(Context context, String playType, String productUuid, String uuid,String playName ,int currentTime){
        Intent intent=new Intent(context,VideoActivity.class);
        intent.putExtra("playType",playType);
        intent.putExtra("productUuid",productUuid);
        intent.putExtra("uuid",uuid);
        intent.putExtra("playName",playName);
        intent.putExtra("currentTime",currentTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResID() {
        // requestWindowFeature must run before the content view is set, or Android throws, so the
        // flags are applied here before the layout ID is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Translucent status and navigation bars let the video draw underneath the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 虚拟按键的透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        return R.layout.activity_video;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context=this;
        ll_root=$(R.id.ll_root);
        mPlayerView = $(R.id.video_view);
        // 设置LOG边距，关闭LOG
        mPlayerView.setLogMargin(12, 12, 110, 60);
        mPlayerView.showLog(false);

        play_progress=$(R.id.play_progress);

        mPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击画面切换控制栏的显示与隐藏
                KLog.e("打印"+isControlsShown);
                // isControlsShown starts true, so the controls are visible at launch. Each tap on the
                // video flips their visibility.
                if(isControlsShown){
                    play_progress.setVisibility(View.GONE);
                    ll_back.setVisibility(View.GONE);
                    isControlsShown=false;

                }else{
                    play_progress.setVisibility(View.VISIBLE);
                    ll_back.setVisibility(View.VISIBLE);
                    isControlsShown=true;
                }
            }
        });
        // The back row uses the shared onClickListener field, which stops the player that matches
        // playType and finishes.
        ll_back=$(R.id.ll_back,onClickListener);
        mTextStart=$(R.id.play_start);
        mTextDuration=$(R.id.duration);
        mSeekBar=$(R.id.seekbar);
        mBtnPlay=$(R.id.btnPlay);
        mTextDuration.setTextColor(Color.rgb(255, 255, 255));
        iv_back = $(R.id.iv_back);
        tv_title = $(R.id.tv_title);
        // Applies the starting visible state, so the first tap on the video hides the controls.
        if(isControlsShown){
            play_progress.setVisibility(View.VISIBLE);
            ll_back.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Expects the extras written by actionStart; playType is compared with equals, so it must not
     * be null.
     */
    @Override
    protected void doAction() {
        playType=getIntent().getStringExtra("playType");
        uuid=getIntent().getStringExtra("uuid");
        productUuid=getIntent().getStringExtra("productUuid");
        playName=getIntent().getStringExtra("playName");
        // With no extra, currentTime is 0 and the first prepare event seeks to the start.
        currentTime=getIntent().getIntExtra("currentTime",0);
        // The live player and the VOD player both use these render settings when they start.
        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
        // actionStart does not write "PLAY_TYPE", so launches through it get
        // ACTIVITY_TYPE_LIVE_PLAY (2), and checkPlayUrl then accepts only rtmp or http(s) .flv
        // live URLs.
        mActivityType=getIntent().getIntExtra("PLAY_TYPE",ACTIVITY_TYPE_LIVE_PLAY);
        mPlayConfig = new TXLivePlayConfig();
        mVodPlayConfig=new TXVodPlayConfig();
        // The result is ignored, so play setup continues while the permission dialog may still be
        // showing.
        checkPublishPermission();
        if(playType.equals("0")){
            tv_title.setText(playName);
            initVodPlayer();
        }else{
            tv_title.setText(playName);
            initLivePlayer();
        }
        // Sends an analytics event named play_product_video, with the video title as its value.
        UmengStaticsUtils.event(BaseApplication.getInstance(),"play_product_video",playName);
    }

    /**
     * 点播
     */
    private void initVodPlayer(){
        // Reuses an existing VOD player, so calling this again does not create a second one.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        // The listener holds the player only weakly and must be stopped with stopListen, which
        // onDestroy does.
        mPhoneListener = new TXPhoneStateListener(this,mVodPlayer);
        mPhoneListener.startListen();

        mVideoPlay = false;
        // On Wi-Fi, or once the user has accepted mobile data, play starts at once; otherwise the
        // confirmation dialog decides.
        if(NetUtils.isWIFIConnectivity(getBaseContext())||isMobileDataAllowed){
            startPlayFun();
        }else{
            dialog();
        }

        // The play button follows the same network rule as the first start, so on mobile data a
        // tap before accepting shows the dialog again.
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(NetUtils.isWIFIConnectivity(getBaseContext())||isMobileDataAllowed){
                    startPlayFun();
                }else{
                    dialog();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, because the bar's max is set to the duration in ms;
                // for example 95000 gives 95 s and shows "01:35". This also fires for setProgress
                // calls made by the progress events.
                mTextStart.setText(String.format("%02d:%02d", progress / 1000 / 60,
                        progress / 1000 % 60));
            }

            // mStartSeek makes the progress events skip the bar and label updates while the thumb
            // is being dragged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null) {
                    // Converts the bar's milliseconds to whole seconds for seek; a release at
                    // 95400 gives 95.4f, which is cast to 95.
                    mVodPlayer.seek((int) (seekBar.getProgress() / 1000f));
                }
                // mStartSeek stays true for 500 ms after release, so progress events that arrive
                // before the seek takes effect do not move the bar back to the old position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });

    }

    /**
     * The first call starts on-demand play; later calls toggle pause and resume.
     */
    private void startPlayFun(){
        if (mVideoPlay) {
            // The toggle follows the player's actual isPlaying state, while mVideoPause records
            // the user's choice so that onResume knows whether to resume.
            if (!mVodPlayer.isPlaying() ) {
                mVodPlayer.resume();
                mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
            } else {
                mVodPlayer.pause();
                mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_start));
            }

            mVideoPause = !mVideoPause;
        } else {
            // startPlayVod always returns true as soon as the data request has been issued.
            // Actual playback starts in getPlayVodData's success callback.
            mVideoPlay = startPlayVod();
        }
    }

    /**
     * Asks whether to play over mobile data; Cancel closes the dialog and leaves play stopped.
     */
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog;
        builder.setTitle("提示").setIcon(R.mipmap.ic_logo).setMessage("当前使用的是手机流量,是否继续播放?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Once the user accepts mobile data, isMobileDataAllowed stays true for this
                        // activity, and later taps skip the prompt.
                        isMobileDataAllowed=true;
                        startPlayFun();
                    }
                }).setNegativeButton("取消", null);
        dialog=builder.create();
        dialog.show();
        // getButton returns the buttons only after show has built the dialog, so the colors are
        // set after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Both values are sent as strings of whole seconds; the request is made only when a non-empty
     * token is stored, and both callbacks ignore the result.
     */
    private void savePlayVideo(String totalTime,String currentPlay){
        if( QWStorage.getStringValue("token","").length()>0){
            HomeEngineData.savePlayVideo(productUuid, uuid, totalTime, currentPlay, new QWBusinessObjectListener() {
                @Override
                public void onSuccessListener(QWBaseObject baseObject) {
                }

                @Override
                public void onErrorListener(QWBaseObject baseObject) {

                }
            });
        }

    }
    /**
     * 启动点播
     */
    private boolean startPlayVod() {
        // The view and the VOD listener are attached here, whenever the data request answers, so
        // they are in place before startVodPlay runs in the callback.
        getPlayVodData();

        mVodPlayer.setPlayerView(mPlayerView);
        mVodPlayer.setVodListener(this);
        mStartPlayTS = System.currentTimeMillis();

        return true;
    }

    private void getPlayVodData(){
        PayEngineData.getPalyerData(productUuid, uuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                // Builds signed play parameters from the response: the file and app IDs, plus
                // sign, exper, t and us from its play map. The SDK app ID is set globally only
                // when it is positive.
                PayResponse payResponse=(PayResponse)baseObject;
                if(payResponse!=null){
                    authBuilder=new TXPlayerAuthBuilder();
                    authBuilder.setAppId(payResponse.getAppId());
                    authBuilder.setFileId(payResponse.getFileId());
                    authBuilder.setSign(payResponse.getPlayMap().getSign());
                    authBuilder.setExper(payResponse.getPlayMap().getExper());
                    authBuilder.setTimeout(payResponse.getPlayMap().getT());
                    authBuilder.setUs(payResponse.getPlayMap().getUs());
                    if(payResponse.getAppId()>0){
                        TXLiveBase.setAppID(payResponse.getAppId()+"");
                    }
                    mBtnPlay.setImageResource(R.mipmap.play_pause);

                    // Hardware decoding, rotation and render mode must be set before startVodPlay
                    // for this play.
                    mVodPlayer.enableHardwareDecode(mHWDecode);
                    mVodPlayer.setRenderRotation(mCurrentRenderRotation);
                    mVodPlayer.setRenderMode(mCurrentRenderMode);
                    // With autoplay on, play begins once the file loads, which matches the pause
                    // icon set just above.
                    mVodPlayer.setAutoPlay(true);
                    mVodPlayer.startVodPlay(authBuilder);
                }
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                // After a failed request the button's listener is replaced, so every later tap
                // only shows a failure toast and no new request is made.
                mBtnPlay.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        UIUtil.toast(VideoActivity.this,"节目播放失败");
                    }
                });
            }
        });
    }
    /**
     * 直播
     */
    private void initLivePlayer(){
        // Live play hides the progress row, because there is no position to seek.
        play_progress.setVisibility(View.GONE);
        if (mLivePlayer == null){
            mLivePlayer = new TXLivePlayer(this);
        }

        // Resets the live playing flag; stopPlay clears it the same way.
        mIsPlaying = false;

        startPlay();

    }

    /**
     * Requests the same play data as the VOD path but uses the FLV URL from the play map, and the
     * play type that checkPlayUrl picks for it.
     */
    private void startPlay() {
        PayEngineData.getPalyerData(productUuid, uuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                PayResponse payResponse=(PayResponse)baseObject;
                if(payResponse!=null){
                    playUrl=payResponse.getPlayMap().getFLV();
                    mPhoneListener = new TXPhoneStateListener(VideoActivity.this,mVodPlayer);
                    mPhoneListener.startListen();
                    KLog.e("打印直播地址"+playUrl);
                    // An invalid URL shows a toast inside checkPlayUrl and stops here; the button
                    // keeps its previous listener.
                    if(!checkPlayUrl(playUrl))return;

                    mLivePlayer.setPlayerView(mPlayerView);

                    mLivePlayer.setPlayListener(VideoActivity.this);

                    mLivePlayer.enableHardwareDecode(mHWDecode);

                    // 绘制角度、绘制模式
                    mLivePlayer.setRenderRotation(mCurrentRenderRotation);
                    mLivePlayer.setRenderMode(mCurrentRenderMode);
                    // The Referer header goes into mPlayConfig and reaches the player through
                    // setConfig, which must come before startLivePlay.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Referer", "qcloud.com");
                    mPlayConfig.setHeaders(headers);
                    mLivePlayer.setConfig(mPlayConfig);
                    mPlayUrl = playUrl;
                    // mPlayType was set by checkPlayUrl just above, so it matches this URL's
                    // scheme.
                    mLivePlayer.startLivePlay(playUrl, mPlayType);
                    mStartPlayTS = System.currentTimeMillis();
                    mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
                    // Unlike the VOD button, this toggle keeps no pause flag and reads only the
                    // player's isPlaying state.
                    mBtnPlay.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (!mLivePlayer.isPlaying() ) {
                                mLivePlayer.resume();
                                mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
                            } else {
                                mLivePlayer.pause();
                                mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_start));
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                mBtnPlay.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        UIUtil.toast(VideoActivity.this,"节目播放失败");
                    }
                });
            }
        });

    }
    /**
     * Live player callback. The stop, error and progress branches act on the VOD player only when
     * playType is "0"; in live mode a disconnect, end or missing file calls stopPlay.
     * PLAY_PROGRESS and PLAY_EVT_CHANGE_ROTATION return before the error toast.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // Pauses a play that begins while the counter in mPhoneListener shows no resumed
            // activity.
            if(playType.equals("0")&&mPhoneListener.isInBackground()){
                mVodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            if(playType.equals("0")){
                stopPlayVod();
                mVideoPlay = false;
                mVideoPause = false;
                if(mTextStart!=null){
                    mTextStart.setText("00:00");
                }
                if(mSeekBar!=null){
                    mSeekBar.setProgress(0);
                }
            }else{
               stopPlay();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if(playType.equals("0")&&mPhoneListener.isInBackground()){
                mVodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if(playType.equals("0")){
                // While the user is dragging, the bar is left to the user and the labels are not
                // updated.
                if (mStartSeek) {
                    return;
                }
                int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                int duration = param.getInt("EVT_PLAY_DURATION_MS");
                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");//缓冲时间
                if (mSeekBar != null) {
                    mSeekBar.setProgress(progress);
                    mSeekBar.setSecondaryProgress(playable);
                }
                if (mTextStart != null) {
                    mTextStart.setText(String.format("%02d:%02d", progress / 1000 / 60,
                            progress / 1000 % 60));
                }
                if (mTextDuration != null) {
                    mTextDuration.setText(String.format("%02d:%02d", duration / 1000 / 60,
                            duration / 1000 % 60));
                }
                if (mSeekBar != null) {
                    mSeekBar.setMax(duration);
                }
                Log.e("dayin", String.format("%02d:%02d", progress / 1000 / 60,
                        progress / 1000 % 60));
            }
            // Progress events always return here, so they never reach the error toast below.
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
            if(playType.equals("0")){
                stopPlayVod();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_ROTATION) {
            return;
        }
        // A negative event code that falls through the chain shows the SDK's EVT_MSG text,
        // including codes whose branch above already stopped play.
        if (event < 0) {
            UIUtil.toast(getApplicationContext(), param.getString("EVT_MSG"));
        }

    }


    /**
     * VOD player callback. It saves the watched position, drives the seek bar and time labels,
     * pauses play that starts while the app is in the background, and stops on a network drop, the
     * end of the file, a missing file or an HLS key error.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player,int event, Bundle param) {
        // PLAY_BEGIN and the first I-frame both pause play when no counted activity is resumed, so
        // a start that finishes in the background does not keep playing.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if(mPhoneListener.isInBackground()){
                mVodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
            if(event == TXLiveConstants.PLAY_EVT_PLAY_END){
                // At the end of play both values are the full duration in seconds, so the record
                // shows the video watched to the end; a 600000 ms video sends "600" and "600".
                // videoDuration comes from the last progress event.
                savePlayVideo(String.valueOf(videoDuration/1000),String.valueOf(videoDuration/1000));
            }
            // Clearing mVideoPlay and mVideoPause means the next button tap goes back through
            // startPlayVod and makes a new data request.
            stopPlayVod();
            mVideoPlay = false;
            mVideoPause = false;
            if(mTextStart!=null){
                mTextStart.setText("00:00");
            }
            if(mSeekBar!=null){
                mSeekBar.setProgress(0);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if(mPhoneListener.isInBackground()){
                mVodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            // These fields are updated before the mStartSeek check, so they stay current while the
            // user drags.
            videoCurrentTime=progress;
            videoDuration=duration;
            // Whole seconds and the seconds within the minute; 90500 ms gives 90 and 30, so a save
            // is sent, and 119000 ms gives 119 and 59, which also saves.
            int playCurrentTime=progress/1000;
            int second =playCurrentTime%60;
            // 每分钟的第30秒和第59秒上报一次播放进度
            if( second==30 ||   second==59){
                savePlayVideo(String.valueOf(duration/1000),String.valueOf(playCurrentTime));
            }
            // Reports above still run during a drag; only the UI updates below are skipped.
            if (mStartSeek) {
                return;
            }
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");//缓冲时间
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (mTextStart != null) {
                // Reuses the values computed above; 95000 ms shows "01:35".
                mTextStart.setText(String.format("%02d:%02d",playCurrentTime/60,
                        second));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", duration / 1000 / 60,
                        duration / 1000 % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
            stopPlayVod();
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_ROTATION) {
            return;
        }
        // 首次就绪时跳转到上次的播放进度
        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // PLAY_EVT_VOD_PLAY_PREPARED is in none of the branches above, so it reaches this
            // point. The seek passes currentTime in the same whole-second unit that the seek bar
            // handler uses.
            videoCurrentTime=currentTime;

            // isFirst is cleared on every prepare, so plays started again later in this activity
            // begin at the start instead of the saved position.
            if(isFirst){
                mVodPlayer.seek(currentTime);
            }
            isFirst=false;
        }

        // The same error toast as the live callback, for any negative event code that reaches this
        // point.
        if (event < 0) {
            UIUtil.toast(getApplicationContext(), param.getString("EVT_MSG"));
        }
    }

    /**
     * Network status callbacks are required by both listener interfaces and are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * 关闭点播
     */
    private void stopPlayVod() {
        // The listener is removed before stopping so no further events arrive for the stopped
        // play. startPlayVod attaches it again on the next start.
        mBtnPlay.setImageResource(R.mipmap.play_start);
        // Even with no player, the icon and both flags are reset, so the screen shows the stopped
        // state.
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * 关闭直播
     */
    private void stopPlay() {
        // Stops any recording and detaches the listener before stopping; when no live player
        // exists, only the flag is cleared.
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    /**
     * Calls stopPlay whatever the play mode is; it only acts when a live player exists.
     */
    @Override
    public void onBackPressed() {
        stopPlay();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a play that was started and not paused with the button; onPause and onStop
        // pause it.
        if(mVideoPlay&&(!mVideoPause)&&mVodPlayer!=null) {
            mVodPlayer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVodPlayer != null) {
            // Pauses again on stop, which has no effect on a player that onPause already paused.
            mVodPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the live player and the video view; the phone listener is then unregistered
        // from telephony and from the application.
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        // The phone listener is unregistered for VOD (initVodPlayer) and for live (startPlay).
        if(mPhoneListener!=null){
            mPhoneListener.stopListen();
        }
    }

    /**
     * From Android M on, collects storage and camera permissions that are not granted and asks for
     * the ones PermissionUtil still reports as denied, through a dialog that cannot be cancelled.
     * Returns true when nothing is missing or the device is older than M, and false otherwise,
     * even while the request is pending.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if(permissions.size() == 0){
                return true;
            }else{
                List<String> deniedPermissions =PermissionUtil.getDeniedPermissions(permissions.toArray(new String[permissions.size()]));
                // If getDeniedPermissions returns null, no dialog is shown, and the method still
                // returns false.
                if (deniedPermissions != null) {
                    final PermissionExplainDialog explainDialog = new PermissionExplainDialog(this);
                    explainDialog.setCancelable(false);
                    explainDialog.setPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]));
                    // Confirming requests the denied permissions with request code 100.
                    explainDialog.setOnConfirmListener(() -> {
                        PermissionUtil.requestPermissions(this, 100, deniedPermissions.toArray(new String[deniedPermissions.size()]));
                    });
                    explainDialog.show();
                }
                return false;
            }

        } else {
            return true;
        }
    }



    /**
     * Returns false after showing a toast for an unusable URL; on success it sets mPlayType as a
     * side effect.
     */
    private boolean checkPlayUrl(final String playUrl) {
        // The first check accepts http, https or rtmp URLs and local paths starting with "/";
        // anything else, or an empty value, is rejected.
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://") && !playUrl.startsWith("/"))) {
            UIUtil.toast(getApplicationContext(), "当前播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
            return false;
        }
        // With type 2, an rtmp URL becomes RTMP and an http(s) URL containing ".flv" becomes FLV,
        // while a "/" path is rejected. With type 5, any URL that passed the first check uses
        // accelerated RTMP.
        switch (mActivityType) {
            case ACTIVITY_TYPE_LIVE_PLAY://支持rtmp、flv直播
                if (playUrl.startsWith("rtmp://")) {
                    mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
                } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && (playUrl.contains(".flv"))) {
                    mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                } else {
                    UIUtil.toast(getApplicationContext(), "当前播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                    return false;
                }
                break;
            case ACTIVITY_TYPE_REALTIME_PLAY:
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC;
                break;
            default:
                UIUtil.toast(getApplicationContext(), "当前播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                return false;
        }
        return true;
    }
    /**
     * Values for mActivityType, read from the "PLAY_TYPE" extra.
     */
    public static final int ACTIVITY_TYPE_LIVE_PLAY = 2;
    public static final int ACTIVITY_TYPE_REALTIME_PLAY = 5;

    private ImageView btnPlay;
    private TextView duration;
    private LinearLayout ll_root,play_progress;
    private SeekBar seekbar;
    private TextView play_start;

    private TXLivePlayer mLivePlayer = null;
    private TXCloudVideoView mPlayerView = null;
    private boolean mIsPlaying;
    private String playUrl;
    private ImageView mBtnPlay;
    /**
     * FLV until checkPlayUrl picks a type for the actual URL.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    private String mPlayUrl = "";
    private long mStartPlayTS = 0;

    //vod
    private TXVodPlayer mVodPlayer;
    private TextView mTextStart;
    private TextView mTextDuration;
    private SeekBar mSeekBar;
    private TXPlayerAuthBuilder authBuilder;
    private TXVodPlayConfig mVodPlayConfig;
    /**
     * True once a VOD start has been requested; stopPlayVod and the stop events clear it.
     */
    private boolean mVideoPlay;
    /**
     * Set while the seek bar is being dragged and for 500 ms after release.
     */
    private boolean mStartSeek;
    private boolean mHWDecode;
    /**
     * Flipped by each button toggle after play has started, and cleared whenever play stops.
     */
    private boolean mVideoPause;
    /**
     * Last progress in milliseconds, or the start position when prepare arrives.
     */
    private int videoCurrentTime=0;
    private int videoDuration=0;
    private boolean isControlsShown=true;
    private boolean isMobileDataAllowed=false;


    /**
     * Watches call state to pause and resume the VOD player, and counts resumed activities across
     * the whole application to tell whether the app is in the foreground.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks{
        /**
         * Held weakly, so get may return null once the player is gone; every use checks for null.
         */
        WeakReference<TXVodPlayer> mPlayer;
        /**
         * Keeps the application context, not the activity, so the listener holds no reference to
         * this screen.
         */
        Context mContext;
        /**
         * Starts at 0 when the listener is registered; onActivityResumed adds one and
         * onActivityPaused subtracts one.
         */
        int activityCount;

        public TXPhoneStateListener(Context context,TXVodPlayer player) {
            this.mPlayer = new WeakReference<TXVodPlayer>(player);
            this.mContext = context.getApplicationContext();
        }
        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Service.TELEPHONY_SERVICE);
            // startListen and stopListen must be called as a pair, because the listener is
            // registered both with telephony and with the application.
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Resumes add one and pauses subtract one, counted across every activity in the app since
         * startListen. The value is zero or less when no activity counted since then is resumed.
         */
        boolean isInBackground(){
            return activityCount<=0;
        }

        /**
         * Resumes after a call only while some counted activity is resumed, and pauses when a call
         * rings or is answered.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // May be null if the player is gone, in which case each case does nothing.
            TXVodPlayer player = mPlayer.get();
            switch (state)
            {
                case TelephonyManager.CALL_STATE_IDLE://空闲状态
                    if (player != null && activityCount>0) {
                        player.resume();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电响铃
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机状态
                    if (player != null) {
                        player.pause();
                    }
                    break;
            }
        }
    }


    private TXPhoneStateListener mPhoneListener = null;
    /**
     * Back arrow handler: stops the player that matches playType, then closes the screen.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.ll_back){
                if(playType.equals("0")){
                    stopPlayVod();
                }else{
                    stopPlay();
                }
                finish();
            }
        }
    };

    /**
     * The hardware back key stops the matching player and finishes before the key is passed on to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(playType.equals("0")){
                stopPlayVod();
            }else{
                stopPlay();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Network change events are ignored on this screen.
     */
    @Override
    public void onNetChange(int eventCode) {
    }
}
