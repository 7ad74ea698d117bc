/*
 * Shows one still frame of a video as a cover image with a tappable overlay, and reports that
 * frame's shape to React Native. setUrl decodes the frame at 0.1 s on an io thread with
 * FFmpegMediaMetadataRetriever and turns it by the stored rotation tag, or uses the app logo if
 * anything fails. On the main thread it shows the bitmap with Glide and sends width/height as
 * "onAspectRatioChange". A tap on the overlay either opens VideoBrowseActivity, handing over the
 * cover and loop flag through its static fields, or sends "onClick" to JavaScript. The shared
 * disposable ties loading to the window: a detach cancels a pending load and the next attach
 * restarts it.
 */
package com.app.react.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galvitec.hmly.R;
import com.galvitec.hmly.modules.video.VideoBrowseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class HLVideoCover extends FrameLayout {
    /**
     * The binding annotations are not needed for this class to work, because initView assigns both
     * fields itself with findViewById.
     */
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_pause)
    ImageView imgPause;

    /**
     * Kept so the tap handler and onAttachedToWindow can reuse the last url passed to setUrl.
     */
    String url;
    /**
     * Chooses the tap path: true opens the browse screen, false sends onClick to JavaScript.
     */
    private boolean isClickable;
     /**
      * Null until the first load finishes; it then holds the decoded frame or the logo bitmap, and
      * is passed to the browse screen on tap.
      */
     private Bitmap coverBitmap;
     /**
      * Only read on tap, when it is copied to VideoBrowseActivity.isLoop.
      */
     private boolean loop;
    private Activity activity;

    public HLVideoCover(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cover,this);
        imgCover = findViewById(R.id.img_cover);
        imgPause = findViewById(R.id.img_pause);
        imgPause.setOnClickListener(v -> {
            if(isClickable){
                //跳转视频播放页
                if(!TextUtils.isEmpty(url)) {
                    // The static fields are set before startActivity so that the new screen can
                    // read them once it starts.
                    VideoBrowseActivity.coverBitmap = coverBitmap;
                    VideoBrowseActivity.isLoop = loop;
                    VideoBrowseActivity.startActivity(activity, this, url, "");
                }
            }else{
                //非跳转方时点击事件
                ReactContext reactContext = (ReactContext) getContext();
                WritableMap event = Arguments.createMap();
                // The event is addressed by getId(), the React tag. Its name must match one
                // exported in RSVideoCoverManager.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onClick", event);
            }
        });
    }

    /**
     * Holds the subscription of the current load. setUrl replaces it, and detach disposes it.
     */
    Disposable disposable;

    public void setUrl(String url) {
        this.url = url;
        // Disposing the earlier load first stops a slower, older url from overwriting the cover of
        // a newer one.
        if (disposable != null) disposable.dispose();
        // The frame is fetched and decoded on an io thread; the result is applied on the main thread.
        disposable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
            try {
                //设置在线视频的播放地址
                retriever.setDataSource(url);
                // A missing rotation tag counts as 0; a non-numeric one throws here and is caught
                // below, falling back to the logo.
                String rotationTag = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                int rotation = rotationTag == null ? 0 : Integer.parseInt(rotationTag);
                // The time is in microseconds, so 100 * 1000 is 0.1 s. CLOSEST_SYNC takes the key
                // frame nearest to it.
                Bitmap temp = retriever.getFrameAtTime(100 * 1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (temp == null) throw new IllegalStateException("no frame at 0.1 s");
                if(rotation != 0){
                    Bitmap b = rotateBitmap(temp, rotation);
                    emitter.onNext(b);
                }else{
                    emitter.onNext(temp);
                }
            } catch (Exception e) {
                // On any failure the logo bitmap is sent instead, so the cover always receives a
                // bitmap.
                emitter.onNext(((BitmapDrawable)getResources().getDrawable(R.drawable.ic_logo)).getBitmap());
            } finally {
                // Runs on success and on failure, so the native retriever is always freed.
                retriever.release();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if(bitmap != null){
                        coverBitmap = bitmap;
                        Glide.with(this).load(coverBitmap).into(imgCover);
                        // Measured after rotation, so a portrait clip tagged 90 that decodes to
                        // 1920x1080 becomes 1080x1920 and reports 0.5625.
                        int width = coverBitmap.getWidth();
                        int height = coverBitmap.getHeight();
                        // The event is delayed by 50 ms and goes out even if the view has been
                        // detached in the meantime.
                        postDelayed(() -> {
                            sendAspectRatioChange((double) width / height);
                        },50);
                    }
                });

    }

    /**
     * Rotates clockwise by alpha degrees about the origin. createBitmap then shifts the result
     * back into a fresh bitmap with filtering, and the origin bitmap is left as it is.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public void setLoop(boolean loop){
        this.loop = loop;
    }

    /**
     * super is not called, so View's own clickable state stays unchanged. Only the tap path flag
     * is stored.
     */
    @Override
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void sendAspectRatioChange(double aspectRatio) {
        ReactContext reactContext = (ReactContext) getContext();
        WritableMap event = Arguments.createMap();
        event.putDouble("aspectRatio", aspectRatio);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAspectRatioChange", event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A load cut off by an earlier detach starts again.
        if (coverBitmap == null && !TextUtils.isEmpty(url) && disposable != null && disposable.isDisposed()) setUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending load so its subscriber does not touch this view after it leaves the
        // window.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
