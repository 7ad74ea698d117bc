// Stand-in for JShare WeChatHandleActivity: the WeChat callback screen; there is no WeChat reply
// to handle here, so it closes at once.
package cn.jiguang.share.wechat;

import android.app.Activity;
import android.os.Bundle;

public class WeChatHandleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
