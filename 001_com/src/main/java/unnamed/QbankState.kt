package unnamed

/**
 * The state a paper is opened in, as the question bank's answer page reads the "state" of its
 * request (QBankTag.QBankPaperState): a new paper starts from the first question.
 */
class QbankState {
    companion object {
        val QBANK_STATE_NEW = 0
    }
}
