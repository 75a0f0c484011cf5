package com.evdanix.duiba.util;

import com.evdanix.qbankbase.utils.ParamUtil;

/**
 * The time a paper took, as the older report pages show it: minutes:seconds of the seconds used
 * (the question bank's {@link ParamUtil#formatTime}), e.g. 75 as "01:15".
 */
public class TimeFormatter {

    public static StringBuffer format(long seconds) {
        return new StringBuffer(ParamUtil.formatTime(seconds));
    }
}
