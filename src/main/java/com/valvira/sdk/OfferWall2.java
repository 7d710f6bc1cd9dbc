/*
 * Starts the offer wall. One shared instance holds the credentials and environment flags.
 * initialize copies these into ApiClient and fetches the init URL on a background thread. When the
 * reply's response field is a valid URL, it opens MainActivity with that URL and the credentials
 * as extras. setCredentials must be called first, since initialize stops with INIT_FAIL while any
 * credential is null. Failures go through reportError to trackEvent, whose body is empty, so they
 * never reach the caller.
 */
package com.valvira.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;

import org.json.JSONObject;

import listener.OfferWallListener;

public class OfferWall2 {

    /**
     * Copied into ApiClient on each initialize call, where they choose the scheme and host of the
     * init and track URLs.
     */
    private Boolean useDevHost = false;
    private boolean useHttp = false;

    private static OfferWall2 instance;

    private String appId;
    private String secretKey;
    private String userId;

    /**
     * setCredentials resets these to null, which buildInitUrl treats as absent.
     */
    private String subId1;
    private String subId2;
    private String subId3;

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized OfferWall2 getInstance() {

        if( instance == null ) {

            instance = new OfferWall2();
        }

        return instance;
    }

    /**
     * No listener is kept; always returns null.
     */
    public OfferWallListener getListener() {

        return null;
    }

    /**
     * Receives an event; no listener is notified.
     */
    private void trackEvent(String event, double val1, double val2, String message) {
    }

    protected void reportError(String event, String message) {

        trackEvent(event, 0.0, 0.0, message);
    }

    /**
     * True once setCredentials has stored three non-null values; empty strings count as set.
     */
    public boolean isInitialized() {
        return this.appId != null &&
            this.secretKey != null &&
            this.userId != null;
    }

    /**
     * Returns this, so the call can be chained straight into initialize.
     */
    public OfferWall2 setCredentials(String appId, String secretKey, String userId) {

        this.appId = appId;
        this.secretKey = secretKey;
        this.userId = userId;

        this.subId1 = null;
        this.subId2 = null;
        this.subId3 = null;

        return this;
    }

    public void initialize(final Activity activity) {

        // A null activity stops here with INIT_FAIL, since the intent for MainActivity needs it as
        // its context.
        if( activity==null ) {

            this.trackEvent(
                "INIT_FAIL",
                0.0,
                0.0,
                "Error: NULL Activity or Context"
            );

            return;
        }

        if( !this.isInitialized() ) {

            this.reportError("INIT_FAIL", "OfferWall SDK not initialized");

            return;
        }

        ApiClient pClient = ApiClient.getInstance();
        pClient.setEnvironment( this.useHttp, this.useDevHost );
        pClient.setSubIds( this.subId1, this.subId2, this.subId3 );
        // Built on the calling thread before the background thread starts, so it reflects the
        // environment and sub ids just set.
        final String requestUrlInit = pClient.buildInitUrl(
            this.appId,
            this.secretKey,
            this.userId
        );

        final Boolean isHttp = this.useHttp;

        try {

            // The network call runs on a new thread, and MainActivity is started from that thread
            // using the captured activity.
            Thread initThread = new Thread( new Runnable() {

                @Override
                public void run() {

                    try {

                        String reply = ApiClient.fetchUrl( requestUrlInit );

                        // An empty body reports INIT_FAIL, and a body that is not JSON throws and
                        // is reported by the catch below.
                        if( !TextUtils.isEmpty(reply) ) {

                            JSONObject response = new JSONObject( reply );
                            String errorMessage;

                            if( !response.toString().isEmpty() ) {

                                // getString throws when the key is missing, which reaches the
                                // catch; an empty value reports INIT_FAIL and then also fails
                                // isValidUrl, so INIT_FAIL is reported twice.
                                String offerTowall = response.getString("response");

                                if( offerTowall.isEmpty() ) {

                                    errorMessage = "The request did not succeed, unable to parse the response";
                                    reportError("INIT_FAIL", errorMessage);
                                }

                                if( URLUtil.isValidUrl( offerTowall ) ) {

                                    Intent activityIntent = new Intent( activity, MainActivity.class );

                                    activityIntent.putExtra( "ot_url", offerTowall );
                                    // is_http lets MainActivity switch the loaded URL to http, and
                                    // the credentials let it rebuild the track URL.
                                    activityIntent.putExtra( "is_http", isHttp );
                                    activityIntent.putExtra( "app_id", OfferWall2.this.appId );
                                    activityIntent.putExtra( "secret_key", OfferWall2.this.secretKey );
                                    activityIntent.putExtra( "user_id", OfferWall2.this.userId );

                                    activity.startActivity( activityIntent );

                                } else {

                                    errorMessage = "The request did not succeed, unable to parse the response";
                                    reportError("INIT_FAIL", errorMessage);
                                }

                            } else {

                                reportError("INIT_FAIL", "Invalid JSON response");
                            }

                        } else {

                            reportError("INIT_FAIL", "Sorry, something went wrong, please try again later");
                        }

                    } catch (Exception e) {

                        reportError("INIT_FAIL", "There was an error while accessing the server. Please try again.");
                    }
                }
            });

            initThread.start();

        } catch(Exception e) {

            // Reached only if creating or starting the thread throws; errors inside run are
            // handled there.
            reportError("INIT_FAIL", "Connection failed. There was an error connecting to our servers.");
        }
    }
}
