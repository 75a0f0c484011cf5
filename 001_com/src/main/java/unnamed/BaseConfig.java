package unnamed;

/** Base of the annotated config holders ({@link ConfigHolder}, {@link RequestConfig2}). */
public class BaseConfig {
}
