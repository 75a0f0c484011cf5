/*
 * Declares an empty final subclass of NotifyService that adds nothing.
 */
package com.evdanix.r_zhibo.service;

public final class NotifyService_
    extends NotifyService
{

}
