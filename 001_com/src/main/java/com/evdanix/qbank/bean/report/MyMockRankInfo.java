package com.evdanix.qbank.bean.report;

import java.io.Serializable;

/**
 * The user's own place in a mock ranking, which MockRankVo carries beside the list. No caller
 * reads a field of it.
 */
public class MyMockRankInfo implements Serializable {
}
