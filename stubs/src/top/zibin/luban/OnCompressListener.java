// Stand-in for Luban (not served by the registry): told on the main thread once at the start, then once per image.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
