package unnamed;

/** The logger set-up an {@link AcceptAllFilter} is made for; its callers only name it. */
class LoggerManager {
}
