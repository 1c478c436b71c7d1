// Stand-in for the downloader com.download.library (not served by the registry): what one download is about, handed to the listener.
package com.download.library;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class t {
    public String url;
    public String userAgent;
    public String contentDisposition;
    public String mimetype;
    public long contentLength;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The downloaded file, once done. */
    public File file;
}
