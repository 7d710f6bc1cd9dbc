/*
 * Shows the offer wall page in a WebView and routes navigation out of it. onCreate reads the offer
 * URL and credentials from the launching intent and builds the base track URL through the shared
 * ApiClient. It then loads the page and installs the back-key, navigation and file-chooser
 * handlers. The navigation handlers pass links with non-web schemes to other apps, fire a
 * background click track for click-track links, and open Play Store details links outside the
 * WebView. The file chooser keeps its callback and a camera photo path in fields that
 * onActivityResult later reads and clears, so the two methods pair up through request code 1.
 */
package com.valvira.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnodex.giftcodefree.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The MainActivity of the OfferWall SDK, it shows
 * the offer wall url in a WebView.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Pending WebView upload callback; onShowFileChooser sets it, and it is answered and cleared
     * either when a newer chooser replaces it or in onActivityResult.
     */
    private ValueCallback filePathCallback;
    /**
     * A "file:" URI string for the latest capture file, returned when the camera gives back no
     * data intent.
     */
    private String photoUri;

    /**
     *
     * Creates an image file used to store
     * the Chrome capture.
     *
     * @return  File
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // The timestamp has second resolution, and createTempFile adds a random part, so names
        // take the form img_yyyyMMdd_HHmmss_ followed by that part and .jpg.
        String timeStamp =
            new SimpleDateFormat("yyyyMMdd_HHmmss").format( new Date() );

        String imageFileName = "img_" + timeStamp + "_";

        // Public Pictures directory on shared storage; if the file cannot be created there,
        // createTempFile throws IOException, which onShowFileChooser reports.
        File storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        );

        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
    }

    /**
     *
     * Parses a tracking url
     * and returns the value of offer_id param
     *
     * @param uri
     * @return string
     */
    private String getOfferId(String uri) {

        // Returns "" when offer_id is missing or holds any non-digit, so the track URL then ends
        // with an empty offer_id; for example offer_id=42 gives "42" and offer_id=4a gives "".
        Uri parsed = Uri.parse( uri );
        String offerId = parsed.getQueryParameter( "offer_id" );

        if( offerId != null && TextUtils.isDigitsOnly( offerId ) ) {

            return offerId;
        }

        return "";
    }

    /**
     *
     * Receives an event; no listener is notified.
     *
     * @param status
     * @param ct
     * @param rv
     * @param oid
     */
    private void trackEvent(String status, double ct, double rv, String oid) {
    }

    /**
     * Sends out click tracks via ApiClient.
     *
     * @param client
     * @param url
     */
    private void sendClickTrack(ApiClient client, final String url) {

        // The request runs on a new thread because network calls are not allowed on the main
        // thread; exceptions from starting or running it are dropped, so the page goes on even
        // when tracking fails.
        try {

            Thread clickTrackThread = new Thread( new Runnable() {

                @Override
                public void run() {

                    try {

                        ApiClient.sendTrackRequest( url );

                    } catch(Exception e) {}
                }
            });

            clickTrackThread.start();

        } catch( Exception e ) {}
    }

    /**
     *
     * Passes an event status
     * to trackEvent.
     *
     * @param status
     */
    protected void reportStatus(String status) {
        trackEvent(status, 0.0, 0.0, null);
    }

    /**
     *
     * Passes an event status
     * along with a given message
     * to trackEvent.
     *
     * @param status
     * @param message
     */
    protected void reportStatusMessage(String status, String message) {
        trackEvent(status, 0.0, 0.0, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Turns the chooser result into the Uri array the WebView expects: the data string of a
        // picked file, else the saved photo path when the camera returned no intent, else null for
        // a cancel or another request code.
        super.onActivityResult(requestCode, resultCode, data);

        Uri[] results = null;

        if( resultCode == RESULT_OK ) {

            if( requestCode == 1 ) {

                // With no pending callback there is nothing to answer, so the method returns
                // early.
                if( filePathCallback == null ) {

                    return;
                }

                if( data == null ) {

                    // A null data intent is the camera case, where the picture went to the
                    // EXTRA_OUTPUT file whose path photoUri holds.
                    if( photoUri != null ) {

                        results = new Uri[]{
                            Uri.parse( photoUri )
                        };
                    }

                } else {

                    String uriString = data.getDataString();

                    if( uriString != null ) {

                        results = new Uri[]{
                            Uri.parse(uriString)
                        };
                    }
                }
            }
        }

        // Any pending callback is answered and then cleared, so the WebView can open another
        // chooser.
        if( filePathCallback != null ) {

            filePathCallback.onReceiveValue( results );
            filePathCallback = null;
        }

        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.valvira_activity_main );

        OfferWall2 wall = OfferWall2.getInstance();
        wall.getListener();

        reportStatus( "INIT_SUCCESS" );

        WebView myWebView = findViewById( R.id.webview );
        // This plain client is replaced by the custom one installed further down in this method.
        myWebView.setWebViewClient( new android.webkit.WebViewClient() );

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled( true );
        webSettings.setAllowFileAccess( true );

        String loadUrl;

        Intent inIntent = getIntent();
        // With is_http set, a missing ot_url extra would make the replace call below throw a
        // NullPointerException.
        loadUrl = inIntent.getStringExtra( "ot_url" );

        final ApiClient apiClient = ApiClient.getInstance();

        /**
         * Prepares the base tracking url
         */
        final String trackUrl = apiClient.buildTrackUrl(
            inIntent.getStringExtra( "app_id" ),
            inIntent.getStringExtra( "secret_key" ),
            inIntent.getStringExtra( "user_id" )
        );

        /**
         * Switches the scheme of the offer url to http
         * in case the user opted for it earlier on.
         */
        Boolean useHttp = inIntent.getBooleanExtra("is_http", false);

        if( useHttp ) {
            loadUrl = loadUrl.replace( "https://", "http://" );
        }

        // loadUrl returns before the page loads, so this catch only covers errors thrown at once;
        // failures during loading never reach the browser fallback.
        try {

            /**
             * Load the Offer URL in a Webview.
             */
            myWebView.loadUrl( loadUrl );
            reportStatus("OPENED");

        } catch(Exception webEx) {

            try {

                /**
                 * In the event the WebView opening of offer url fails,
                 * a new Intent is fired off to open the url in a
                 * default browser.
                 */
                Intent urlIntent = new Intent(Intent.ACTION_VIEW);

                urlIntent.setData( Uri.parse(loadUrl) );
                startActivity(urlIntent);

            } catch (Exception e) {

                reportStatusMessage("LOAD_FAIL", "Something went wrong. There was an issue with the connection, please try again later.");
            }
        }

        myWebView.setOnKeyListener( new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back presses walk the WebView history first; returning false when there is no
                // history lets the activity handle back as usual.
                if( event.getAction() == KeyEvent.ACTION_DOWN ) {

                    WebView webView = (WebView) v;

                    switch( keyCode ) {
                        case KeyEvent.KEYCODE_BACK:

                            if( webView.canGoBack() ) {
                                webView.goBack();
                                return true;
                            }

                            break;
                    }
                }

                return false;
            }

        });

        myWebView.setWebViewClient( new WebViewClient() {

            /**
             * Handles a Webview shouldOverrideUrlLoading event triggered
             * upon clicking a link within the loaded Offer Wall.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {

                // Newer WebViews call this request form and older ones the String form below; both
                // apply the same rules in the same order, so a change must be made in both, and
                // returning true cancels the load inside the WebView.
                String urlString = url.getUrl().toString();

                if( urlString!=null && (!urlString.startsWith("http://") && !urlString.startsWith("https://")) ) {

                    if( urlString.startsWith("intent://") ) {

                        try {

                            Intent intent = Intent.parseUri( urlString, Intent.URI_INTENT_SCHEME );

                            // Only let web content reach browsable activities
                            intent.addCategory( Intent.CATEGORY_BROWSABLE );
                            // Clearing component and selector leaves resolution to the action,
                            // data and browsable category alone.
                            intent.setComponent( null );
                            intent.setSelector( null );

                            // When the target package has a launch intent, the parsed intent is
                            // started; otherwise that package's store page opens, and a failure in
                            // either step is reported and then falls through to the generic
                            // ACTION_VIEW attempt.
                            if( getPackageManager().getLaunchIntentForPackage( intent.getPackage() ) != null ) {

                                startActivity( intent );

                            } else {

                                Intent deepIntent = new Intent( Intent.ACTION_VIEW );

                                deepIntent.setData( Uri.parse("market://details?id=" + intent.getPackage()) );
                                startActivity( deepIntent );
                            }

                            return true;

                        } catch (Exception e) {

                            reportStatusMessage("LOAD_FAIL", "There was a problem with the Offer URL. Please reach out to the support team to let us know of the issue.");
                        }
                    }

                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                        view.getContext().startActivity( intent );

                        return true;

                    } catch (Exception e) {

                        reportStatusMessage("LOAD_FAIL", "There was a problem with the Offer URL. Please reach out to the support team to let us know of the issue.");
                    }

                    return true;
                }

                // Click-track links are not intercepted: the track fires in the background and,
                // unless the link is also a Play Store details link, false lets the WebView load
                // it; a link with offer_id=42 sends trackUrl plus "42".
                if( urlString.contains("/click_track/api") ) {

                    String getUrl = trackUrl;
                    String offerId = getOfferId( urlString );

                    getUrl += offerId;

                    try {

                        sendClickTrack( apiClient, getUrl );
                        reportStatusMessage( "OFFER_CLICKED", offerId);

                    } catch (Exception e) {}
                }

                // Checked after the click-track branch, so a link that matches both is tracked and
                // then opened outside the WebView.
                if (urlString.contains("play.google.com/store/apps/details")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    view.getContext().startActivity(intent);

                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Same rules as the request overload above, for WebViews that call the String
                // form.
                if( url!=null && (!url.startsWith("http://") && !url.startsWith("https://")) ) {

                    if( url.startsWith("intent://") ) {

                        try {

                            Intent intent = Intent.parseUri( url, Intent.URI_INTENT_SCHEME );

                            // Only let web content reach browsable activities
                            intent.addCategory( Intent.CATEGORY_BROWSABLE );
                            intent.setComponent( null );
                            intent.setSelector( null );

                            if( getPackageManager().getLaunchIntentForPackage( intent.getPackage()) != null ) {

                                startActivity( intent );

                            } else {

                                Intent deepIntent = new Intent( Intent.ACTION_VIEW );

                                deepIntent.setData( Uri.parse("market://details?id=" + intent.getPackage()) );
                                startActivity( deepIntent );
                            }

                            return true;

                        } catch (Exception e) {

                            reportStatusMessage("LOAD_FAIL", "There was a problem with the Offer URL. Please reach out to the support team to let us know of the issue.");
                        }
                    }

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity( intent );

                        return true;

                    } catch (Exception e) {

                        reportStatusMessage("LOAD_FAIL", "There was a problem with the Offer URL. Please reach out to the support team to let us know of the issue.");
                    }

                    return true;
                }

                if( url.contains("/click_track/api") ) {

                    String getUrl = trackUrl;
                    String offerId = getOfferId( url );

                    getUrl += offerId;

                    try {

                        sendClickTrack( apiClient, getUrl );
                        reportStatusMessage( "OFFER_CLICKED", offerId);

                    } catch(Exception e) {}
                }

                if( url.contains("play.google.com/store/apps/details") ) {

                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
                    view.getContext().startActivity( intent );

                    return true;
                }

                return false;
            }
        });

        myWebView.setWebChromeClient( new WebChromeClient() {

            /**
             * Overrides the showFileChooser event
             * fired for the file chooser upon uploading
             * from the Webview.
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {

                // Only one chooser may be pending: an older callback is answered with null before
                // this one is stored, or the WebView would keep waiting on it.
                if( MainActivity.this.filePathCallback != null ) {

                    MainActivity.this.filePathCallback.onReceiveValue( null );
                }

                MainActivity.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

                // The camera option is offered only when some app handles image capture and a
                // target file could be created; otherwise the chooser offers only the file picker.
                if( takePictureIntent.resolveActivity( getPackageManager() ) != null ) {

                    File photoFile = null;

                    try {

                        photoFile = createImageFile();
                        // This passes the photoUri held before this call, the previous capture's
                        // path or null, since photoUri is updated only after the new file exists.
                        takePictureIntent.putExtra( "PhotoPath", MainActivity.this.photoUri );

                    } catch (IOException ex) {

                        reportStatus( "MCR_FILE_UPLOAD_ERROR"  );
                        photoFile = null;
                    }

                    if( photoFile != null ) {

                        // Saved before the chooser starts, so onActivityResult can return it when
                        // the camera gives back no data.
                        MainActivity.this.photoUri = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( photoFile ) );

                    } else {

                        takePictureIntent = null;
                    }

                }

                Intent contentIntent = new Intent( Intent.ACTION_GET_CONTENT );

                contentIntent.addCategory( Intent.CATEGORY_OPENABLE );
                contentIntent.setType( "*/*" );

                Intent[] intentArray;

                if( takePictureIntent != null ) {

                    intentArray = new Intent[]{ takePictureIntent };

                } else {

                    // An empty array keeps EXTRA_INITIAL_INTENTS valid with no camera entry.
                    intentArray = new Intent[0];
                }

                Intent choiceIntent = new Intent( Intent.ACTION_CHOOSER );

                choiceIntent.putExtra( Intent.EXTRA_INTENT, contentIntent );
                choiceIntent.putExtra( Intent.EXTRA_TITLE, "Image Chooser" );
                choiceIntent.putExtra( Intent.EXTRA_INITIAL_INTENTS, intentArray );

                // Request code 1 is the one onActivityResult checks; returning true tells the
                // WebView this handler owns the callback.
                MainActivity.this.startActivityForResult( choiceIntent, 1 );

                return true;
            }
        });
    }
}
