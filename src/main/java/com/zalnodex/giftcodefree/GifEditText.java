/*
 * An EditText that tells the keyboard it accepts PNG, GIF, JPEG and WebP images and passes each
 * image the keyboard commits to a UriCallback as a content URI. The superclass connection is
 * wrapped so committed content reaches the listener, while text input still goes through the
 * wrapped connection.
 */
package com.zalnodex.giftcodefree;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.URLUtil;
import android.widget.EditText;

import android.os.Build;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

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
        // Without these MIME types in the EditorInfo, keyboards have no sign that image content is
        // accepted here.
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes);
        final InputConnectionCompat.OnCommitContentListener callback = new InputConnectionCompat.OnCommitContentListener() {
            @Override
            public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                // flag 1: read permission on the content URI is granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                    try {
                        // On Android 7.1 and later the read grant is taken before the URI is read;
                        // if that fails, returning false rejects the content.
                        inputContentInfo.requestPermission();
                    } catch (Exception e) {
                        return false; // return false if failed
                    }
                }

                // Content is reported as consumed with true even when no callback is set or the
                // URI is null or not a valid URL, so the keyboard sees no failure in those cases.
                try {
                    if (uriCallback != null) {
                        if (inputContentInfo.getContentUri() != null) {
                            if (URLUtil.isValidUrl(inputContentInfo.getContentUri().toString())) {
                                uriCallback.onUri(inputContentInfo.getContentUri());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        };
        return InputConnectionCompat.createWrapper(ic, editorInfo, callback);
    }


    /**
     * May be set or replaced at any time; the listener reads the field when content arrives, not
     * when the connection is created.
     */
    public void setUriCallback(UriCallback uriCallback) {
        this.uriCallback = uriCallback;
    }
}
