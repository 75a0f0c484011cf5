package unnamed;

/**
 * The serializer NetworkModule gives the response cache (its answers as JSON on Gson).
 */
public class GsonSerializer {
}
