/*
 * Receives download progress in percent and bytes, then the resulting file and its validity.
 */
package com.telnenor.request;

import java.io.File;

@SuppressWarnings("unused")
public interface DownloadListener {
    void progress(int percentage, long downloaded, long total);

    void finishDownload(File file, boolean isValid);
}
