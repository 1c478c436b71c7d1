// Stand-in for the downloader com.download.library (not served by the registry): holds the mark callers put on a listener method; the stand-in calls every listener method on the main thread anyway.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class o {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface a {
    }
}
