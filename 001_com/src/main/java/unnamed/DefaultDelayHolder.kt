/*
 * Exposes the coroutines library's internal DefaultExecutor as a Delay, with visibility checks
 * suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Delay

import kotlinx.coroutines.DefaultExecutor

internal val defaultDelay: Delay = DefaultExecutor
