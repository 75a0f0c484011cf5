/*
 * Lists the scenes from which payment can be entered, each constant giving its own fixed string
 * key through getType, for example video gives "video_index". The key comes from getType, not
 * name(), and the two differ for every constant except other.
 */
package pay.clientZfb;

/**
 * 场景
 */

public class SceneType {
    public enum Scene {
        homePage {
            @Override
            public String getType() {
                return "home_page";
            }
        },
        video {
            @Override
            public String getType() {
                return "video_index";
            }
        },
        /**
         * The key here is "tiku_index", which shares no text with the constant's name.
         */
        qBank {
            @Override
            public String getType() {
                return "tiku_index";
            }
        },
        goodsList {
            @Override
            public String getType() {
                return "goods_list";
            }
        },
        live {
            @Override
            public String getType() {
                return "live_index";
            }
        },
        bbs {
            @Override
            public String getType() {
                return "bbs_index";
            }
        },
        my {
            @Override
            public String getType() {
                return "my_index";
            }
        },
        pub {
            @Override
            public String getType() {
                return "pub_number";
            }
        },
        job {
            @Override
            public String getType() {
                return "job_index";
            }
        },
        /**
         * The only constant whose key equals its own name.
         */
        other {
            @Override
            public String getType() {
                return "other";
            }
        },
        monster {
            @Override
            public String getType() {
                return "monster_plan";
            }
        },
        startPage {
            @Override
            public String getType() {
                return "start_page";
            }
        },
        /**
         * The key "skumk_sku" carries an extra prefix that the constant name lacks.
         */
        sku {
            @Override
            public String getType() {
                return "skumk_sku";
            }
        },
        study
                {
                    @Override
                    public String getType() {
                        return "study_index";
                    }
                },
        openClass
                {
                    @Override
                    public String getType() {
                        return "class_index";
                    }
                };
        /**
         * Abstract, so every constant must supply its own body returning a key, and a new constant
         * without one will not compile.
         */
        public abstract String getType();
    }
}
