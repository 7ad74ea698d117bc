// Stand-in for TUIKit AudioPlayer: voice messages are not offered by the stand-in chat (text only),
// so there is never a recording playing and stopPlay only resets the state.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
