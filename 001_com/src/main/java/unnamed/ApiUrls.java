/*
 * Maps the value of ConfigFacade.getEnvironment() to the base URL of each backend service. Most
 * methods first choose a host by comparing the environment with 193010, 127474, 258546 or 324082,
 * using the "rd" host, the "test" host, the host with no infix, or "". Many then apply a channel
 * override: when CommonUtils2.checkString accepts ConfigFacade.getChannel() and the channel does
 * not contain "debug", the host with no infix replaces whatever the environment chose. The class
 * keeps no state, so every call reads both settings again and reflects any change made to them
 * between calls.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {
    /**
     * True only when the channel override does not hold and the environment is 193010 or 127474;
     * for example, environment 127474 with a channel that passes checkString and lacks "debug"
     * gives false.
     */
    public static boolean testOrRelease() {
        return !(CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) && (ConfigFacade.getEnvironment() == 193010 || ConfigFacade.getEnvironment() == 127474);
    }

    /**
     * Returns "" for null. An absolute http or https URL keeps its own host. Anything else is
     * treated as a path on the image host for the current environment. The whole string is then
     * percent-encoded, keeping ":", "/", "?", "&", "=" and "%".
     */
    public static String getTuUrl(String url) {
        // A null input yields the empty string instead of a prefixed host, so callers can
        // concatenate the result without a null check.
        if (url == null)
            return "";
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Adding the leading slash keeps the path from being glued onto the host name: "a.png"
            // becomes "/a.png".
            if (!url.startsWith("/"))
                url = "/" + url;
            // Unlike most methods here, the else branch sends 258546, 324082 and any unknown
            // environment to the https host, and no channel override is applied.
            if (ConfigFacade.getEnvironment() == 127474) {
                url = "http://tu.test.learnhub.example" + url;
            } else if (ConfigFacade.getEnvironment() == 193010) {
                url = "http://tu.rd.learnhub.example" + url;
            } else {
                url = "https://tu.learnhub.example" + url;
            }
        }
        // utf-8 is a charset every Java platform must support, so the empty catch is not reached
        // in practice and the encoded string is always used.
        try {
            url = URLEncoder.encode(url, "utf-8");
            // URLEncoder is form encoding and writes a space as "+"; turning it into "%20" gives
            // path-style encoding, e.g. "/a b.png" becomes "/a%20b.png", while a literal "+" was
            // already encoded as "%2B" and is not affected.
            url = url.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {

        }
        // Decoding "%25" last restores input that was already percent-encoded: "%20" becomes
        // "%2520" after encoding and returns to "%20" here, without being touched by the earlier
        // replacements.
        return url.replaceAll("%3A", ":").replaceAll("%2F", "/")
                .replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=")
                .replaceAll("%25", "%");
    }

    /**
     * 上传文件
     *
     * @return
     */
    public static String fileURL() {
        String url;
        // No channel override is applied here; the chosen host depends only on the environment.
        if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://tu.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 193010 || ConfigFacade.getEnvironment() == 258546 || ConfigFacade.getEnvironment() == 324082) {
            url = "https://tu.learnhub.example/";
        } else {
            // Any environment not listed falls back to the api host rather than an image host.
            url = "https://api.learnhub.example/";
        }
        return url;
    }

    /**
     * 二维码
     *
     * @return
     */
    @NonNull
    public static String qrHostURL() {
        // Starting from "" keeps the @NonNull contract for environments matching no branch,
        // including 324082, which sets "" explicitly.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://sso.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://sso.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://sso.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "";
        }

        // Because this check runs after the environment branches, it overrides every environment,
        // including 193010 and 127474, whenever the channel passes.
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://sso.learnhub.example/";
        }
        return url;
    }

    /**
     * 二维码管理
     *
     * @return
     */
    @NonNull
    public static String qrManagerHostURL() {
        // Follows the same selection as qrHostURL, but on the management hosts; the channel
        // override again wins over the environment.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://sso.back.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://sso.back.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://sso.back.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://sso.back.learnhub.example/";
        }
        return url;
    }

    /**
     * 图片服务器地址前缀
     *
     * @return
     */
    @NonNull
    public static String picHostURL() {
        // Returns a host with no trailing slash, so callers must add the "/" before a path; 324082
        // shares the test host.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://tu.rd.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://tu.test.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://tu.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://tu.test.learnhub.example";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://tu.learnhub.example";
        }
        return url;
    }

    /**
     * 分享文件
     *
     * @return
     */
    @NonNull
    public static String shareHostURL() {
        // No channel override is applied, so the result follows the environment alone and is ""
        // for unknown environments.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://share.rd.learnhub.example/openinfo/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://share.test.learnhub.example/openinfo/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://share.learnhub.example/openinfo/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "https://share.learnhub.example/openinfo/";
        }
        return url;
    }

    /**
     * The host has no trailing slash; 324082 shares the test host, and the channel override
     * applies afterwards.
     */
    public static String getPartnerUrl() {
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://dp.rd.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://dp.test.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://dp.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://dp.test.learnhub.example";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://dp.learnhub.example";
        }
        return url;
    }

    /**
     * 服务地址
     *
     * @return
     */
    @NonNull
    public static String apiURL() {
        // 324082 and unknown environments give "" unless the channel override replaces it.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ketang.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ketang.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://ketang.api.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ketang.api.learnhub.example/";
        }
        return url;
    }

    /**
     * Uses the same host choice as apiURL, so its result always equals that method's result.
     */
    @NonNull
    public static String apiketangURL() {
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ketang.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ketang.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://ketang.api.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ketang.api.learnhub.example/";
        }
        return url;
    }

    /**
     * 127474 and 193010 return before the channel is examined, so the override cannot change them;
     * every other case reaches the same https host through either remaining return.
     */
    @NonNull
    public static String ssxGuideURL() {
        if (ConfigFacade.getEnvironment() == 127474) {
            return "http://guide.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            return "http://guide.api.rd.learnhub.example/";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            return "https://guide.api.learnhub.example/";
        }
        return "https://guide.api.learnhub.example/";
    }

    /**
     * 充值地址
     *
     * @return
     */
    @NonNull
    public static String apiPayUrl() {
        // The channel is checked first here, so it takes precedence over every environment; an
        // unknown environment with a failing channel still gets the https pay host.
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            return "https://pay.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            return "http://pay.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            return "https://pay.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            return "http://pay.rd.learnhub.example/";
        }
        return "https://pay.learnhub.example/";
    }

    @NonNull
    public static String getIntegralUrl() {
        // 324082 and unknown environments give "" unless the channel override applies.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://integral.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://integral.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://integral.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://integral.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String getLimitBuyUrl() {
        // Same pattern as getIntegralUrl: three environments are mapped, then the channel override
        // applies.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://limit-buy.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://limit-buy.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://limit-buy.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://limit-buy.learnhub.example/";
        }
        return url;
    }

    /**
     * 支付地址
     *
     * @return
     */
    @NonNull
    public static String apiOld_WXPayURL() {
        // The path segment is part of each host string, so callers append only the endpoint name.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://pay.rd.learnhub.example/wxPayApp/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://pay.test.learnhub.example/wxPayApp/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://pay.learnhub.example/wxPayApp/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://pay.learnhub.example/wxPayApp/";
        }
        return url;
    }

    @NonNull
    public static String apiOldURL() {
        // 324082 has its own branch with a separate host; the channel override still replaces it.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://api.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://172.16.160.175/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://api.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String apiMPURL() {
        // Every choice here is https, including the rd and test hosts.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://mp.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://mp.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://mp.api.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://mp.api.learnhub.example/";
        }
        return url;
    }

    /**
     * Wap端免费专区地址
     *
     * @return
     */
    @NonNull
    public static String apiWapFreeURL() {
        String url = "";
        // The three mapped environments return directly, bypassing the channel check; only other
        // environments reach it, and they get "" unless the override supplies the ketang api host.
        if (ConfigFacade.getEnvironment() == 127474) {
            return "http://sso1.test.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            return "https://sso.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            return "http://sso.rd.learnhub.example";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ketang.api.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String apiSHEQUURL() {
        // The 127474 branch uses an "so" host rather than the "test" host that other methods use
        // for that environment.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://bang.api.rd.learnhub.example/duibaApp/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://bang.api.so.learnhub.example/duibaApp/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://bang.api.learnhub.example/duibaApp/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://192.168.11.5:8091/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://bang.api.learnhub.example/duibaApp/";
        }
        return url;
    }

    @NonNull
    public static String apiParamURL() {
        // The hosts have no trailing slash, so a caller must start its path with "/".
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://param.rd.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://param.test.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://param.learnhub.example";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://param.learnhub.example";
        }
        return url;
    }

    @NonNull
    public static String apiResumeURL() {
        // Uses the same host choice as apiURL.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ketang.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ketang.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://ketang.api.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ketang.api.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String apiBBSURL() {
        // 324082 has its own host; the channel override replaces it whenever the channel passes.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://classbbs.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://classbbs.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://classbbs.api.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://192.168.11.5:8091/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://classbbs.api.learnhub.example/";
        }
        return url;
    }

    /**
     * 星招
     *
     * @return
     */
    @NonNull
    public static String apiRecruitURL() {
        // 324082 and unknown environments give "" unless the channel override applies.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://zhaopin.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://zhaopin.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://zhaopin.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://zhaopin.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String apiChatURL() {
        // Starting from a non-empty default means unknown environments still get a usable host;
        // there is no channel override, so a passing channel leaves the 193010 and 127474 choices
        // in place.
        String url = "https://api.learnhub.example/chatApp/";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://api.rd.learnhub.example/chatApp/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://api.test.learnhub.example/chatApp/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://api.learnhub.example/chatApp/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://api.test.learnhub.example/chatApp/";
        }
        return url;
    }

    @NonNull
    public static String apiMSGURL() {
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ucapi.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ucapi.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://ucapi.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://ucapi.test.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ucapi.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String aiQbank() {
        // No channel override and no 324082 branch, so those environments and unknown ones give
        // "".
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ai-routing.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ai-routing.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://ai-routing.api.learnhub.example/";
        }
        return url;
    }

    /**
     * AI尖子生
     *
     * @return
     */
    @NonNull
    public static String apiAIURL() {
        String url = "";
        // 258546 and 324082 share the https host, and the channel override also forces it.
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://ai.api.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://ai.api.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546 || ConfigFacade.getEnvironment() == 324082) {
            url = "https://ai.api.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://ai.api.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String getShareUrl() {
        // Overloaded with getShareUrl(String); this version returns only the host, with no
        // trailing slash.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://share.rd.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://share.test.learnhub.example";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://share.learnhub.example";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://share.learnhub.example";
        }
        return url;
    }

    /**
     * 详情分享
     *
     * @return
     */
    @NonNull
    public static String getShareUrl(String id) {
        // No channel override is applied here.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://item.rd.learnhub.example/c/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://item.test.learnhub.example/c/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://item.learnhub.example/c/";
        }
        // The id is appended even when no host was chosen, so an unknown environment returns only
        // the relative part; for example, id "42" with 258546 ends in "/c/42.html?os=0&appType=1",
        // and a null id is written as "null".
        url = url + id + ".html?os=0&appType=1";
        return url;
    }

    /**
     * 个人中心-账户余额
     *
     * @return
     */
    @NonNull
    public static String getUserBalanceUrl() {
        // Every branch uses https; the channel override forces the host with no infix.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://wallet.rd.learnhub.example/app/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://wallet.test.learnhub.example/app/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://wallet.learnhub.example/app/";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://wallet.learnhub.example/app/";
        }
        return url;
    }

    /**
     * uc的服务器地址
     *
     * @return
     */
    @NonNull
    public static String UCURL() {
        // 324082 shares the test host; the channel override then applies.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://uc.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://uc.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://uc.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://uc.test.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://uc.learnhub.example/";
        }
        return url;
    }

    /**
     * 微信登录地址
     *
     * @return
     */
    @NonNull
    public static String apiWeiXin() {
        // Fixed external host that does not depend on the environment or the channel.
        return "https://api.weixin.qq.com/";
    }

    /**
     * Always returns the host with no infix, whatever the environment or channel.
     */
    @NonNull
    public static String apiAlwaysReleaseUrl() {
        return "https://ketang.api.learnhub.example/";
    }


    /**
     * 软开二维码地址
     *
     * @return
     */
    @NonNull
    public static String staticH5Subscribe() {
        // The path has no trailing slash, so the result is used as a complete address rather than
        // as a base.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://muc.rd.learnhub.example/qrcode";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://muc.test.learnhub.example/qrcode";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://muc.learnhub.example/qrcode";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://muc.learnhub.example/qrcode";
        }
        return url;
    }

    public static String getBbsPasteShareH5Url(String ConversationId) {
        // The id is appended inside each branch, so an unknown environment with a failing channel
        // returns "" without the id.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://classbbs.api.rd.learnhub.example/appBbs/topic/" + ConversationId;
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://classbbs.api.test.learnhub.example/appBbs/topic/" + ConversationId;
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://classbbs.api.learnhub.example/appBbs/topic/" + ConversationId;
        } else if (ConfigFacade.getEnvironment() == 324082) {
            url = "http://192.168.11.5:8091/appBbs/topic/" + ConversationId;
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://classbbs.api.learnhub.example/appBbs/topic/" + ConversationId;
        }
        return url;
    }

    @NonNull
    public static String apiRPURL() {
        // The rd and 258546 branches use https, while 127474 uses http.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://rp.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://rp.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://rp.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://rp.learnhub.example/";
        }
        return url;
    }

    public static String bangHostURL() {
        // The else branch covers 258546, 324082 and unknown environments with the https host;
        // there is no channel override.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://bang.rd.learnhub.example/api/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://bang.test.learnhub.example/api/";
        } else {
            url = "https://bang.learnhub.example/api/";
        }
        return url;
    }

    /**
     * 红包
     *
     * @return
     */
    @NonNull
    public static String getRedEnvelopUrl() {
        // 324082 and unknown environments give "" unless the channel override applies.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "http://redpacket.rd.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "http://redpacket.test.learnhub.example/";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://redpacket.learnhub.example/";
        }

        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://redpacket.learnhub.example/";
        }
        return url;
    }

    @NonNull
    public static String getPayNotifyUrl() {
        // The channel is checked first, so it takes precedence; an unknown environment returns the
        // pay root without the notify path.
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            return "https://pay.learnhub.example/alipayApp/appNotify";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            return "http://pay.test.learnhub.example/alipayApp/appNotify";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            return "https://pay.learnhub.example/alipayApp/appNotify";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            return "http://pay.rd.learnhub.example/alipayApp/appNotify";
        }
        return "https://pay.learnhub.example/";
    }

    /**
     * 特权wap页面地址
     *
     * @param userId
     * @param NClassId
     * @param PClassId
     * @return
     */
    @NonNull
    public static String getPrivilegeWapUrl(String userId, int NClassId, int PClassId) {
        // The ints are concatenated in decimal, e.g. user "u1", 3, 5 gives the path "/wap/u1/3/5";
        // an unknown environment with a failing channel returns the root without that path.
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            return "https://www.learnhub.example/wap/" + userId + "/" + NClassId + "/" + PClassId;
        } else if (ConfigFacade.getEnvironment() == 127474) {
            return "http://www2.so.learnhub.example/wap/" + userId + "/" + NClassId + "/" + PClassId;
        } else if (ConfigFacade.getEnvironment() == 258546) {
            return "https://www.learnhub.example/wap/" + userId + "/" + NClassId + "/" + PClassId;
        } else if (ConfigFacade.getEnvironment() == 193010) {
            return "http://www.rd.learnhub.example/wap/" + userId + "/" + NClassId + "/" + PClassId;
        }
        return "https://www.learnhub.example/";
    }

    @NonNull
    public static String getWxAdUrl() {
        // 324082 and unknown environments give "" unless the channel override applies.
        String url = "";
        if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://mlist.rd.learnhub.example/appbanner";
        } else if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://mlist.test.learnhub.example/appbanner";
        } else if (ConfigFacade.getEnvironment() == 258546) {
            url = "https://mlist.learnhub.example/appbanner";
        }
        if (CommonUtils2.checkString(ConfigFacade.getChannel()) && !ConfigFacade.getChannel().contains("debug")) {
            url = "https://mlist.learnhub.example/appbanner";
        }
        return url;
    }

}
