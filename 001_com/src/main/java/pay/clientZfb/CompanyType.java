/*
 * Maps each payment-entry company to a fixed string key, with each constant overriding the
 * abstract getType.
 */
package pay.clientZfb;

/**
 * 点击支付的入口类型
 */

public class CompanyType {
    public enum Company {
        duia {
            @Override
            public String getType() {
                return "duia";
            }

        },
        ruhang {
            @Override
            public String getType() {
                return "rehang";
            }

        };

        public abstract String getType();
    }
}
