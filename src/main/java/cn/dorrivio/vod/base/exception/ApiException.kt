package cn.dorrivio.vod.base.exception

/**
 * The one exception that a failed request stream ends in: a code from ExceptionHandler, a readable
 * message, and the original throwable as its cause.
 */
class ApiException(val code: Int, message: String, cause: Throwable) : Exception(message, cause)
