/*
 * Exercises the Valvira offer wall under Robolectric with the local StubServer. Initializing
 * OfferWall2 with credentials must start MainActivity on the wall URL. The WebView client then
 * decides per link whether to report a click and stay in the page, or to hand the link to the
 * store. The first test follows the whole path from credentials to the back key. The second builds
 * the wall intent by hand to check a click-track link that has no offer_id.
 */
package com.valvira.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnodex.giftcodefree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stub.StubServer;
import stub.ValviraApi;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    @Test
    public void initOpensTheWallWhoseLinksTrackOpenTheStoreAndGoBack() throws Exception {
        StubServer server = StubServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfferWall2.getInstance().setCredentials("demo-app", "demo-secret", "user-1").initialize(host);
        // The wall is started asynchronously, so the host's started intents are polled for up to
        // 100 rounds of 50 ms before giving up.
        Intent wall = null;
        for (int i = 0; i < 100 && (wall = shadowOf(host).getNextStartedActivity()) == null; i++)
            Thread.sleep(50);
        assertNotNull("sdk/init opened no wall", wall);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, wall).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        ShadowWebView shadowWeb = shadowOf(web);
        // The loaded URL points at the local server on its port, with the wall's host as the first
        // path segment, and carries appid and user_id from the credentials.
        assertEquals("http://127.0.0.1:" + server.port + "/offerwall.example/wall/?appid=demo-app&user_id=user-1",
                shadowWeb.getLastLoadedUrl());

        WebViewClient client = shadowWeb.getWebViewClient();
        // A click-track link stays in the WebView (false) and makes the SDK report the click. The
        // server sees it with offer_id 7 and the user id, and the click list is polled because the
        // report is sent off the test thread.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://offerwall.example/click_track/api?offer_id=7"));
        ValviraApi api = server.area(ValviraApi.class);
        for (int i = 0; i < 100 && api.clicks.isEmpty(); i++)
            Thread.sleep(50);
        assertEquals("7", api.clicks.get(0).get("offer_id"));
        assertEquals("user-1", api.clicks.get(0).get("user_id"));

        // Both market: links and store web links are taken over (true) and started as view intents
        // carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example.racer"));
        assertEquals("market://details?id=com.example.racer", shadowOf(screen).getNextStartedActivity().getDataString());
        String store = "https://play.google.com/store/apps/details?id=com.example.puzzle";
        assertTrue(client.shouldOverrideUrlLoading(web, store));
        assertEquals(store, shadowOf(screen).getNextStartedActivity().getDataString());

        // With history to go back to, the back key must be consumed by the WebView's key listener
        // and must call goBack exactly once.
        shadowWeb.setCanGoBack(true);
        // Robolectric's WebView provider hands no key to the view's listener: call it as View.dispatchKeyEvent does
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowWeb.getGoBackInvocations());
    }

    @Test
    public void clickTrackLinkWithoutOfferIdKeepsTheWallOpen() {
        StubServer.start();
        // MainActivity is built directly from a hand-made intent with the wall URL and credentials
        // as extras, without calling initialize.
        Intent wall = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ot_url", "https://offerwall.example/wall/?appid=demo-app&user_id=user-1")
                .putExtra("app_id", "demo-app").putExtra("secret_key", "demo-secret").putExtra("user_id", "user-1");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, wall).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        // Without offer_id, the link still stays in the page (false), so the wall remains open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://offerwall.example/click_track/api"));
    }
}
