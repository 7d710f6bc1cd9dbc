package com.zalnodex.giftcodefree;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.core.os.a_2;

import k1.c_2;
import k1.e_2;
import k1.f_2;

/**
 * Declares png, gif, jpeg and webp as accepted types, and passes committed content URIs that pass
 * URLUtil's check to uriCallback.
 */
public class GifEditText extends EditText {

    public interface UriCallback {
        void onUri(Uri uri);
    }

    private UriCallback uriCallback;

    String TAG = "GifEditText";

    public GifEditText(Context context) {
        super(context);
    }

    public GifEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection ic = super.onCreateInputConnection(editorInfo);
        String[] mimeTypes = new String[]{
                "image/png",
                "image/gif",
                "image/jpeg",
                "image/webp"};
        c_2.d(editorInfo, mimeTypes);
        final e_2.c_2 callback = new e_2.c_2() {
            @Override
            public boolean onCommitContent(f_2 inputContentInfo, int flags, Bundle opts) {
                // flag 1: read permission on the content URI is granted
                if (a_2.a() && (flags & 1) != 0) {
                    // If this step throws, false is returned and the callback is never reached.
                    try {
                        inputContentInfo.d();
                    } catch (Exception e) {
                        return false; // return false if failed
                    }
                }

                // Callback errors are printed and ignored. True is still returned when no callback
                // is set or the URI is dropped, so the content counts as handled.
                try {
                    if (uriCallback != null) {
                        if (inputContentInfo.c() != null) {
                            // URIs that URLUtil rejects are skipped without notice.
                            if (URLUtil.isValidUrl(inputContentInfo.c().toString())) {
                                uriCallback.onUri(inputContentInfo.c());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        };
        return e_2.d(ic, editorInfo, callback);
    }


    /**
     * Checked at each commit, so a callback set later applies to later content, and null stops
     * delivery.
     */
    public void setUriCallback(UriCallback uriCallback) {
        this.uriCallback = uriCallback;
    }
}
