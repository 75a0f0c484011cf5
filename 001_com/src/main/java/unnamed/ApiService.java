package unnamed;

/**
 * 在线配置、版本、内测和时间接口，同 OnlineConfigService（ServiceFactory 创建）。
 */
public interface ApiService extends OnlineConfigService {
}
