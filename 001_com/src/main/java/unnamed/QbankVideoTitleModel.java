package unnamed;

/**
 * The in-video question page's model (QbankVideoTitleViewModel makes it lazily). The page takes its
 * questions from the answer page's QbankAnswerViewModel, so no request goes through it yet.
 */
public class QbankVideoTitleModel {
}
