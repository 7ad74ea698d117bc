// Stand-in for TRTC TRTCCloud (device audio/video engine + vendor servers): one local user. It keeps the room
// state and posts the room callbacks to the listener on the main Looper. Other members'
// clients exist only as ids put in a room by remoteEnterRoom (a test extra, like reset());
// the local user hears of them by onRemoteUserEnterRoom, also on entering for those already there. Remote views
// have nothing to show.
// Preview, capture, mute, rendering, camera, screen-capture and audio options have no device to act on here and
// are accepted without effect.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    public static final int ERR_ENTER_ROOM_PARAM_INVALID = -3316;
    private static TRTCCloud instance;
    private static final Map<Integer, Set<String>> remote = new HashMap<>();
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener listener;
    private int session;
    private boolean entering, inRoom;
    private int roomId;
    private boolean recording;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final int mySession = ++session;
        if (params == null || params.roomId == 0 || TextUtils.isEmpty(params.userId) || TextUtils.isEmpty(params.userSig)) {
            post(() -> {
                if (listener == null) return;
                listener.onError(ERR_ENTER_ROOM_PARAM_INVALID, "invalid enter room params", new Bundle());
                listener.onEnterRoom(ERR_ENTER_ROOM_PARAM_INVALID);
            });
            return;
        }
        entering = true;
        roomId = params.roomId;
        final long start = SystemClock.elapsedRealtime();
        post(() -> {
            if (mySession != session) return;
            entering = false;
            inRoom = true;
            if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            for (String user : remoteUsers(roomId)) if (listener != null) listener.onRemoteUserEnterRoom(user);
        });
    }

    /** Leaves the room (also one still being entered), stops local capture and remote views, then onExitRoom(0). */
    public void exitRoom() {
        if (!inRoom && !entering) return;
        session++;
        inRoom = entering = false;
        recording = false;
        post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    private static synchronized List<String> remoteUsers(int roomId) {
        Set<String> users = remote.get(roomId);
        return users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    /** Another member's client enters room roomId (test extra). */
    public static void remoteEnterRoom(int roomId, String userId) {
        TRTCCloud local;
        synchronized (TRTCCloud.class) {
            if (!remote.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(userId)) return;
            local = instance;
        }
        if (local != null) local.post(() -> {
            if (local.inRoom && local.roomId == roomId && local.listener != null) local.listener.onRemoteUserEnterRoom(userId);
        });
    }

    /** Forgets the local engine and every other member's room (for tests). */
    public static synchronized void reset() {
        instance = null;
        remote.clear();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void stopAllRemoteView() {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteViewRotation(String userId, int rotation) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewRotation(String userId, int rotation) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setAudioQuality(int quality) {
    }

    public void setAudioRoute(int route) {
    }

    public void setAudioCaptureVolume(int volume) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void showDebugView(int showType) {
    }

    /** 0 when started, -1 when already recording, -2 without a file path (nothing is written: there is no audio). */
    public int startAudioRecording(TRTCCloudDef.TRTCAudioRecordingParams params) {
        if (recording) return -1;
        if (params == null || TextUtils.isEmpty(params.filePath)) return -2;
        recording = true;
        return 0;
    }

    public void stopAudioRecording() {
        recording = false;
    }

    public void startScreenCapture(TRTCCloudDef.TRTCVideoEncParam encParams, TRTCCloudDef.TRTCScreenShareParams shareParams) {
    }

    public void stopScreenCapture() {
    }

    public void pauseScreenCapture() {
    }

    public void resumeScreenCapture() {
    }

    /** null removes the mix; the result comes in onSetMixTranscodingConfig (an error outside a room). */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        final boolean ok = inRoom;
        post(() -> {
            if (listener != null) listener.onSetMixTranscodingConfig(ok ? 0 : -1, ok ? "" : "not in a room");
        });
    }
}
