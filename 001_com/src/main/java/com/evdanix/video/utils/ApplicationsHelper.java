package com.evdanix.video.utils;

/**
 * Holds the Application for the video module: the same holder as the login module's
 * ApplicationsHelper, whose static context() it inherits.
 */
public class ApplicationsHelper extends duia.duiaapp.login.core.helper.ApplicationsHelper {
}
