/*
 * Pushes each kind of failure through an RxJava error stream with ExceptionConvert as the
 * fallback, and checks that the stream ends in an ApiException whose code and message follow
 * ExceptionHandler and whose cause is the very object that was thrown.
 */
package cn.dorrivio.vod.base.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.github.DrataLin.wanandroid.base.net.convert.ExceptionConvert;

import io.reactivex.Observable;

import java.io.IOException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies a working org.json, so JSONException can be built here.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionConvertTest {

    private static void assertHandled(Throwable error, int code, String message) {
        // A stream that ends in anything but an ApiException fails the test at this cast.
        ApiException handled = (ApiException) Observable.<String>error(error)
                .onErrorResumeNext(new ExceptionConvert<String>())
                .test()
                .assertNoValues()
                .errors().get(0);
        assertEquals(code, handled.getCode());
        assertEquals(message, handled.getMessage());
        assertSame(error, handled.getCause());
    }

    @Test
    public void streamEndsInTheHandledError() {
        assertHandled(new JSONException("bad"), ExceptionHandler.PARSE_ERROR, "Parse error");
        assertHandled(new IOException("timeout"), ExceptionHandler.NETWORK_ERROR, "Network error");
        assertHandled(new IllegalStateException(), ExceptionHandler.UNKNOWN_ERROR, "Unknown error");
    }
}
