package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * 分享内容（appShare/findCommonShareList 的返回数据）；调用方只转交它，不读其中的字段。
 */
public class ShareContentEntity implements Serializable {
}
