/*
 * Single-slot Pools.SimplePool whose acquire runs while holding lock. The lock is lateinit and
 * must be assigned before first use.
 */
package com.ralbenex.commont.liveeventbus

import androidx.core.util.Pools

class SynchronizedFactoryPool<T : Any> protected constructor() : Pools.SimplePool<T>(1) {
    lateinit var lock: Any

    /**
     * Throws NullPointerException when the slot is empty, instead of returning null.
     */
    public override fun acquire(): T {
        synchronized(lock) {
            val instance = super.acquire()
            return instance
                ?: throw NullPointerException()
        }
    }

    public override fun release(instance: T): Boolean {
        synchronized(lock) {
            throw NullPointerException()
        }
    }
}
