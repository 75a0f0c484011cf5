package unnamed;

/**
 * @desc:参数配置类
 */
@ConfigEntry(name = "d", flag = true)
public class RequestConfig2 extends BaseConfig {
}
