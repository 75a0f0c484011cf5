package com.evdanix.frame;

import unnamed.MemberInfoFacade;

/**
 * 当前 SKU 及会员信息，同 unnamed.MemberInfoFacade。
 */
public class SkuHelper extends MemberInfoFacade {
}
