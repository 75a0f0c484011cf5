package unnamed

/**
 * Asks the customer-service screen to report the options chosen so far and start a new selection.
 */
class UploadConsultationEvent
