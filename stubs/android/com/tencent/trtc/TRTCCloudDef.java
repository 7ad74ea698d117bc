// Stand-in for TRTC TRTCCloudDef: the constants and parameter classes the app fills in.
package com.tencent.trtc;

import java.util.ArrayList;

/**
 * Holds constants and field-only parameter classes with no logic; among the fields only
 * TRTCParams.role has a default, the anchor role.
 */
public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
    public static final int TRTC_VIDEO_ROTATION_90 = 1;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
        public String streamId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }

    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int x, y, width, height, zOrder;
        public int streamType;
    }

    public static class TRTCTranscodingConfig {
        public int videoWidth, videoHeight, videoBitrate, videoFramerate, videoGOP;
        public int audioSampleRate, audioBitrate, audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    public static class TRTCScreenShareParams {
    }

    public static class TRTCAudioRecordingParams {
        public String filePath;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
