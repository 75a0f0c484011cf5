package com.evdanix.qbank_transfer.bean;

/**
 * EventBus event of the question-bank home: the user is sent to the learning mini-program
 * instead of the real-exam history (the main screen shows the learning dialog).
 */
public class QbankZTToAppletEvent {
}
