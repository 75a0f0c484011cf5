package unnamed

/**
 * Runs notNullAction with the value when it is not null, nullAction otherwise.
 */
fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit) {
    if (this != null) {
        notNullAction(this)
    } else {
        nullAction()
    }
}
