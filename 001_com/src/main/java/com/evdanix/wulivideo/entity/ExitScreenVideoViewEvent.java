package com.evdanix.wulivideo.entity;

/** Asks the portrait full-screen video page to close, as its back key would. */
public class ExitScreenVideoViewEvent {
}
