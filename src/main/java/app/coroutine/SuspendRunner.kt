/*
 * Runs statements and transactions on a pooled connection for coroutine callers. executeInSession
 * prepares a named statement, hands it to the callback and closes it on every path. runSuspending
 * begins a deferred, immediate or exclusive transaction, runs the block in a ConnectionScope, and
 * marks success only when the block returns. The transaction is then ended in all cases.
 */
package app.coroutine

import callbacks.AdCompletionListener
import callbacks.AdRequestCallback
import photo.PhotoScanner
import transaction.ConnectionAccessor
import transaction.ConnectionScope
import transactor.TransactionMode
import transactor.TransactionRunner

/**
 * Runs prepared statements and transactions on a pooled connection from coroutines.
 */
class SuspendRunner(override val store: PooledConnection) : TransactionRunner, ConnectionAccessor {

    /**
     * The statement is closed on both paths. On failure, the throwable is passed to closeFinally
     * before being rethrown to the caller.
     */
    override suspend fun executeInSession(name: String, callback: AdRequestCallback): Any? {
        val s = store.prepare(name)
        val result: Any?
        try {
            result = callback.invoke(s)
        } catch (e: Throwable) {
            PhotoScanner.closeFinally(s, e)
            throw e
        }
        PhotoScanner.closeFinally(s, null)
        return result
    }

    override suspend fun state(): Any? = store.delegate.inTransaction()

    override suspend fun dispatch(mode: TransactionMode, listener: AdCompletionListener): Any? =
        runSuspending(mode, listener)

    suspend fun runSuspending(mode: TransactionMode, listener: AdCompletionListener): Any? {
        val state = store.delegate
        state.inTransaction()
        when (mode) {
            TransactionMode.DEFERRED -> state.beginDeferredTransaction()
            TransactionMode.IMMEDIATE -> state.beginImmediateTransaction()
            TransactionMode.EXCLUSIVE -> state.beginExclusiveTransaction()
        }
        try {
            val trx = ConnectionScope(1, this)
            // Runs the block inside the open transaction.
            val result = listener.invoke(trx)
            // This is reached only when the block returns normally. If the block throws, the
            // transaction is never marked successful and endTransaction below ends it unmarked.
            state.setTransactionSuccessful()
            return result
        } finally {
            state.endTransaction()
            if (!state.inTransaction()) {
            }
        }
    }
}
