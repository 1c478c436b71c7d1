// Stand-in for the support library's Fragment (not served; ARouter 1.5.2 checks route targets against it).
// The app's fragments are AndroidX fragments, so nothing extends this.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
