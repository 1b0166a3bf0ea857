/*
 * Swaps an RxJava stream's failure for the error that ExceptionHandler.handle builds from it, in
 * the form onErrorResumeNext accepts.
 */
package com.github.DrataLin.wanandroid.base.net.convert

import cn.dorrivio.vod.base.exception.ExceptionHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import org.json.JSONException

class ExceptionConvert<E> : Function<Throwable, ObservableSource<out E>> {
    @Throws(IOException::class, JSONException::class)
    override fun apply(throwable: Throwable): ObservableSource<out E> {
        // The returned Observable emits no items and fails at once on subscription.
        return Observable.error(ExceptionHandler.handle(throwable))
    }
}
