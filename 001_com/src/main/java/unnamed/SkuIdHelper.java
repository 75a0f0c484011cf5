package unnamed;

/**
 * 当前 SKU 及会员信息，同 MemberInfoFacade。
 */
public class SkuIdHelper extends MemberInfoFacade {
}
