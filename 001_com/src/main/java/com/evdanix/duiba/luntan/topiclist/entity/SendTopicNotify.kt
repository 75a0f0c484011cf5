/*
 * Empty class: it has no fields, methods or constructor parameters.
 */
package com.evdanix.duiba.luntan.topiclist.entity

class SendTopicNotify {
}
