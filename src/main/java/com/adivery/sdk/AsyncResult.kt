/*
 * Wraps a CompletableFuture: completeAsync fills it from a supplier on another thread, and
 * thenAcceptAsync or runAsync return new wrappers for steps that yield no value.
 */
package com.adivery.sdk

import java.util.concurrent.CompletableFuture

class AsyncResult<T> private constructor(private val future: CompletableFuture<T>) {

    constructor() : this(CompletableFuture())

    fun completeAsync(supplier: () -> T): AsyncResult<T> {
        future.completeAsync(supplier)
        return this
    }

    fun thenAcceptAsync(action: (T) -> Unit): AsyncResult<Void?> =
        AsyncResult(future.thenAcceptAsync(action))

    companion object {
        fun runAsync(action: () -> Unit): AsyncResult<Void?> =
            AsyncResult(CompletableFuture.runAsync(action))
    }
}
