// Stand-in for com.google.android.exoplayer2.e1, an obfuscated name that no published release has (ExoPlayer's
// SimpleExoPlayer, as Kotlin callers use it in overrides of listeners that take a SimpleExoPlayer):
// a Kotlin type alias, so the two are the same type.
package com.google.android.exoplayer2

typealias e1 = SimpleExoPlayer
