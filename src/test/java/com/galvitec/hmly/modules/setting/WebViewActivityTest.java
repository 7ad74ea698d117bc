/*
 * Opens WebViewActivity with a "url" extra and checks both the URL its WebView loaded and how it
 * answers calls through the JavaScript bridge. A fresh user is logged in before each test so an
 * access token exists, and is logged out after. open builds the activity from an intent, loaded
 * reads the shadow WebView's last loaded URL, and js calls the registered bridge object directly,
 * as a page script would, then idles the main looper so the posted UI work has run before the
 * assertions.
 */
package com.galvitec.hmly.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.user.UserLogin;
import com.galvitec.hmly.view.webview.JSBridge;
import com.tencent.imsdk.ImService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 25: web pages with the access token and the JS bridge (view.goto, view.close, status bar). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        ImService.get().reset();
        // Registers and logs in a new user so that LoginHelper holds an access token for the URL
        // checks.
        UserLogin.fresh();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    private static WebViewActivity open(String url) {
        // The "url" extra is the only input the activity is given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(WebViewActivity page) {
        // getLastLoadedUrl is the URL passed to the WebView's most recent loadUrl, so it shows any
        // token the activity appended.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A call from the page's script through the bridge the web view registers as "JSBridge". */
    private static void js(WebViewActivity page, String action, String data) {
        ((JSBridge) shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getJavascriptInterface("JSBridge"))
                .invoke(action, data, "1");
        // Bridge actions post their UI work; idling runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsWithTheAccessTokenAddedOnlyOnTheAppsServer() {
        String token = LoginHelper.Companion.getAccessToken();
        // start returns the stub server's base address, so this URL is on the app's own server.
        String url = StubServer.start() + "app/marriage/userAgreement/";
        // Worked case with token T: a URL with no query becomes url?token=T, and one that already
        // has ?a=1 gets the token joined with "&", as url?a=1&token=T.
        assertEquals(url + "?token=" + token, loaded(open(url)));
        assertEquals(url + "?a=1&token=" + token, loaded(open(url + "?a=1")));
        // A page on another host gets no token.
        assertEquals("https://other.example/page?a=1", loaded(open("https://other.example/page?a=1")));
    }

    @Test
    public void gotoOpensWebUrlsInANewPageWithoutTitleBarAndNativeBackCloses() {
        WebViewActivity page = open(StubServer.start() + "app/marriage/userAgreement/");
        String next = StubServer.start() + "app/marriage/privacyPolicy/";

        js(page, "view.goto", "{\"url\":\"" + next + "\"}");
        // A web URL passed to view.goto starts a new WebViewActivity carrying it in the "url"
        // extra, rather than loading it in the current page.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(next, opened.getStringExtra("url"));
        WebViewActivity second = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        // The page opened by goto hides its title bar, and the original page stays open.
        assertEquals(View.GONE, second.findViewById(R.id.titleBar).getVisibility());
        assertFalse(page.isFinishing());

        js(page, "view.goto", "{\"url\":\"native://back\"}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        js(second, "view.close", "{}");
        assertTrue(second.isFinishing());
    }

    @Test
    public void statusBarActionsSwitchTheIconColour() {
        WebViewActivity page = open(StubServer.start() + "app/marriage/userAgreement/");
        // The decor view carries the window's system UI flags.
        View decor = page.getWindow().getDecorView();
        // The "dark" action sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status bar
        // icons; the "light" action clears it again.
        js(page, "app.setDarkStatusBar", "{}");
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        js(page, "app.setLightStatusBar", "{}");
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
