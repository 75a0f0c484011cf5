/*
 * Holds one mutable integer progress value given at construction.
 */
package com.evdanix.duiavideomiddle.bean

class VideoPlayProgressBean(var prgress: Int)
