package unnamed;

/**
 * Retrofit service of the old question bank host (QbankServiceFactory.getOldQbankService()). Its
 * one call, getAiExampointList, returns OldQbankBaseModle, which exists nowhere yet, so it is not
 * declared here.
 */
public interface QbankOldService {
}
