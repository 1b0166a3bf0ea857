/*
 * Maps a failed request to one of three codes and keeps the original failure as the ApiException's
 * cause, so callers still reach it.
 */
package cn.dorrivio.vod.base.exception

import com.google.gson.JsonParseException
import java.io.IOException
import org.json.JSONException

/**
 * Turns what a request stream fails with into an ApiException.
 */
object ExceptionHandler {
    const val UNKNOWN_ERROR = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002

    /**
     * Checked top to bottom; Gson's JsonIOException extends JsonParseException, so it gets
     * PARSE_ERROR, never NETWORK_ERROR.
     */
    fun handle(throwable: Throwable): Throwable = when (throwable) {
        is JSONException, is JsonParseException -> ApiException(PARSE_ERROR, "Parse error", throwable)
        is IOException -> ApiException(NETWORK_ERROR, "Network error", throwable)
        else -> ApiException(UNKNOWN_ERROR, "Unknown error", throwable)
    }
}
