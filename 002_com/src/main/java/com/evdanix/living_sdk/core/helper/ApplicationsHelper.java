package com.evdanix.living_sdk.core.helper;

/**
 * Holds the Application for the live SDK: the same holder as the login module's
 * ApplicationsHelper, whose static context() it inherits.
 */
public class ApplicationsHelper extends duia.duiaapp.login.core.helper.ApplicationsHelper {
}
