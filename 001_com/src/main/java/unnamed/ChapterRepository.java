package unnamed;

/**
 * The special area model's ranking repository (its rankService); the model's ranking request
 * goes through the study repository, so nothing asks this one yet.
 */
public class ChapterRepository extends BaseWorker {
    public ChapterRepository(ServiceLocator config) {
        super(config);
    }
}
