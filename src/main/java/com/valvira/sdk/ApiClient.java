/*
 * Builds the init and track request URLs for the offer wall backend and performs the two HTTP
 * calls that use them. One shared instance holds the environment flags and sub ids.
 * OfferWall2.initialize sets these through setEnvironment and setSubIds before it calls
 * buildInitUrl, so that call order decides which host and query parameters appear. buildBaseUrl
 * picks the scheme and host from the flags, and the two build methods append a fixed path and
 * query to it. fetchUrl and sendTrackRequest are static and use none of this state.
 */
package com.valvira.sdk;

import android.text.TextUtils;

import com.zalnodex.giftcodefree.helper.Hosts;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiClient {

    private static ApiClient instance;

    /**
     * When true, buildBaseUrl uses http instead of https; useDevHost overrides this choice.
     */
    private boolean useHttp = false;
    /**
     * Boxed, and setEnvironment stores its argument as given, so a null stored here makes the
     * unboxing in buildBaseUrl throw a NullPointerException.
     */
    private Boolean useDevHost = false;

    /**
     * Empty sub ids are left out of the init URL; setSubIds may store null here, which
     * TextUtils.isEmpty also treats as empty.
     */
    private String subId1 = "";
    private String subId2 = "";
    private String subId3 = "";

    /**
     * Public, so callers can change it before URLs are built; it replaces the normal host whenever
     * useDevHost is set.
     */
    public String devHostPrefix = "jp.dev.";

    private String buildBaseUrl() {

        String baseUrl = "";
        String host = "https://";

        Boolean secure = !this.useHttp;

        if( secure ) {

            host = "https://";

        } else {

            host = "http://";
        }

        if( new Boolean(this.useDevHost) ) {

            // The dev host is always reached over http
            host = "http://";
            baseUrl = this.devHostPrefix;

        } else {

            baseUrl = "offerwall.example";
        }

        return Hosts.at(host + baseUrl);
    }

    /**
     * Blocking GET, so it must run off the main thread; line breaks are lost because readLine
     * drops them and the lines are appended directly, and an error status or connection failure
     * reaches the caller as IOException.
     */
    protected static String fetchUrl(String url) throws IOException {

        URL obj = new URL( url );

        StringBuffer sb = new StringBuffer();

        HttpURLConnection httpURLConnection = (HttpURLConnection)obj.openConnection();
        httpURLConnection.setRequestMethod( "GET" );

        httpURLConnection.getRequestMethod();
        InputStream inputStream = httpURLConnection.getInputStream();

        BufferedReader reader = new BufferedReader( new InputStreamReader(inputStream) );

        String inputLine;

        while( (inputLine = reader.readLine()) != null) {
            sb.append( inputLine );
        }

        inputStream.close();
        reader.close();
        httpURLConnection.disconnect();

        return sb.toString();
    }

    /**
     * Posts a fixed body and prints the response to standard output; IOExceptions are swallowed at
     * both levels, so a failed track never reaches the caller, while other exceptions are rethrown
     * to the thread that MainActivity starts.
     */
    protected static void sendTrackRequest(String url) {

        HttpURLConnection httpURLConnection = null;

        try {

            URL obj = new URL(url);

            httpURLConnection = (HttpURLConnection)obj.openConnection();
            httpURLConnection.setRequestMethod( "POST" );
            httpURLConnection.setRequestProperty( "Content-Type", "application/json;charset=UTF-8" );
            httpURLConnection.setRequestProperty( "Accept", "application/json" );
            // Only a read timeout is set, bounding each wait for response data to 10000 ms.
            httpURLConnection.setReadTimeout( 10000 );
            httpURLConnection.setUseCaches( false );
            httpURLConnection.setDoInput( true );
            httpURLConnection.setDoOutput( true );

            DataOutputStream wr = null;

            try {

                wr = new DataOutputStream( httpURLConnection.getOutputStream() );

            } catch(Exception ex) {

                throw ex;
            }

            try {

                wr.writeBytes( "test" );
                wr.flush();
                wr.close();

                InputStream is = httpURLConnection.getInputStream();
                BufferedReader rd = new BufferedReader( new InputStreamReader(is) );
                String line;
                StringBuffer response = new StringBuffer();

                while( (line = rd.readLine()) != null ) {
                    response.append( line );
                }

                rd.close();

                System.out.println( response.toString() + "\n" );
                httpURLConnection.disconnect();

            } catch(IOException ioex) {

            } catch(Exception ex) {

                throw ex;
            }
        } catch(IOException eex) {

        } catch(Exception ex) {

            throw ex;
        }
    }

    /**
     * Lazy creation with a second null test inside the lock, so two threads racing past the first
     * test still create only one instance.
     */
    public static ApiClient getInstance() {

        if( instance==null ) {

            synchronized( ApiClient.class ) {

                if( instance==null ) {

                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    /**
     * Appends type, app id, key, user id and platform as raw, unencoded query values, then each
     * non-empty sub id; with subId1 "a" and the other two empty, the URL ends in
     * "&platform=android&sub_id_1=a".
     */
    public String buildInitUrl(String appId, String secretKey, String userId) {

        String baseUrl = this.buildBaseUrl();
        String initUrl = baseUrl + "/sdk/init/";

        initUrl += "?type=sdk";
        initUrl += "&appid=" + appId;
        initUrl += "&secretkey=" + secretKey;
        initUrl += "&user_id=" + userId;
        initUrl += "&platform=android";

        if( !TextUtils.isEmpty(this.subId1) ) {
            initUrl += "&sub_id_1=" + this.subId1;
        }

        if( !TextUtils.isEmpty(this.subId2) ) {
            initUrl += "&sub_id_2=" + this.subId2;
        }

        if( !TextUtils.isEmpty(this.subId3) ) {
            initUrl += "&sub_id_3=" + this.subId3;
        }

        return initUrl;
    }

    /**
     * Ends with an empty offer_id value so MainActivity can complete it by plain concatenation;
     * sub ids are not included here.
     */
    public String buildTrackUrl(String appId, String secretKey, String userId) {

        String baseUrl = this.buildBaseUrl();
        String trackUrl = baseUrl + "/sdk/track/";

        trackUrl += "?type=android_sdk";
        trackUrl += "&appid=" + appId;
        trackUrl += "&secretkey=" + secretKey;
        trackUrl += "&user_id=" + userId;
        trackUrl += "&offer_id=";

        return trackUrl;
    }

    /**
     * The values apply to every URL built afterwards by this shared instance.
     */
    public void setEnvironment(Boolean useHttp, Boolean useDevHost) {

        this.useHttp = useHttp;
        this.useDevHost = useDevHost;
    }

    public void setSubIds(String subId1, String subId2, String subId3) {

        this.subId1 = subId1;
        this.subId2 = subId2;
        this.subId3 = subId3;
    }
}
