package com.evdanix.qbank.bean;

/**
 * Mock exam state of a sku (openMockGetState). No caller reads a member.
 */
public class MockConfig {
}
