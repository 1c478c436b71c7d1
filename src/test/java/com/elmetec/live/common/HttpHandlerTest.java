/*
 * Checks how the screens' HTTP handler turns failures into a message and code passed to failure.
 * The anonymous handler records them in a two-slot array.
 */
package com.elmetec.live.common;

import static org.junit.Assert.assertEquals;

import com.elmetec.live.common.http.HttpHandler;
import com.elmetec.live.framework.repo.error.RepoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

/** The screens' HTTP handler hands every failure on with a code. */
@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {
    /**
     * Slot 0 holds the message and slot 1 the code from the last failure call.
     */
    private final Object[] failure = new Object[2];

    /**
     * Null constructor arguments are enough, because only onFailure is exercised.
     */
    private final HttpHandler<String> handler = new HttpHandler<String>(null, null) {
        @Override
        public void success(String message) {
        }

        @Override
        public void failure(String msg, int code) {
            failure[0] = msg;
            failure[1] = code;
        }

        @Override
        public Type getTypeClass() {
            return String.class;
        }
    };

    @Test
    public void repoFailuresKeepTheirCodeOthersGet101() {
        // A RepoException's own message and code of -1 should pass through unchanged.
        handler.onFailure(new RepoException(RepoException.ErrorType.REQUEST_ERROR_TIMEOUT, -1, "链接服务超时了，请检查网络"));
        assertEquals("链接服务超时了，请检查网络", failure[0]);
        assertEquals(-1, failure[1]);

        // Any other exception should give its message together with the fixed code 101.
        handler.onFailure(new IllegalStateException("broken"));
        assertEquals("broken", failure[0]);
        assertEquals(101, failure[1]);
    }
}
