package com.evdanix.living_sdk.living.duiachat.record;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base of the chat message stores: the read/write lock their subclasses guard the messages with.
 */
public abstract class AbstractChatManager {
    protected final ReadWriteLock mLock = new ReentrantReadWriteLock();
}
