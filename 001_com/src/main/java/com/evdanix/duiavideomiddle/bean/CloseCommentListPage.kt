/*
 * Empty class with no fields or behaviour, so an instance carries no data.
 */
package com.evdanix.duiavideomiddle.bean

class CloseCommentListPage()
