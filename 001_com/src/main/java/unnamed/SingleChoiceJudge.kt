/*
 * Compares a question's answer list with the user's. It joins each list's strings in order and
 * tests the two results for equality, so ["A","B"] does not match ["B","A"].
 */
package unnamed

object SingleChoiceJudge {
    /**
     * 判断单选题选项是否相同
     */
    fun JudgeToDanXuan(answers: List<String>, useranswers: List<String>): Boolean {
        var questionAnswer = StringBuilder()
        for (userAnswer in answers) {
            questionAnswer.append(userAnswer)
        }

        var answer = StringBuilder()
        for (useranswer in useranswers) {
            answer.append(useranswer)
        }
        return questionAnswer.toString() == answer.toString()
    }
}
