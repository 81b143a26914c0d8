/*
 * Implements a two-argument suspend lambda by hand. invoke makes a new instance holding the
 * received key, then runs invokeSuspend as a small state machine. In state 0 it builds the copied
 * key, passes it to wrappedFunction with this as continuation, and returns COROUTINE_SUSPENDED if
 * that suspends. On resumption, state 1 returns the stored copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.photo.flow

import app.util.ConfigUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Copies the received [CacheKey], hands the copy to [wrappedFunction] and returns the copy.
 */
class PhotoSuspendLambda(
    @JvmField val wrappedFunction: (Any?, Any?) -> Any?,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 means not yet run and 1 means after wrappedFunction was called. Any other value throws.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the received key first, then the copy, so state 1 can return the copy after resuming.
     */
    @JvmField
    var result: Any? = null

    /**
     * Per-call state lives in the new instance from create, never in this one.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CacheKey,
            p2 as Continuation<*>,
        ) as PhotoSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = PhotoSuspendLambda(wrappedFunction, completion as Continuation<Any?>)
        lambda.result = receiver
        return lambda
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                o.throwOnFailure()
                val keyObject = result as CacheKey
                val key = CacheKey(ConfigUtils.copy(keyObject.contents()), false)
                result = key
                // label is set before the call so that a resumption lands in state 1.
                label = 1
                if (wrappedFunction(key, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
                return key
            }

            1 -> {
                val key = result as CacheKey
                o.throwOnFailure()
                return key
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
