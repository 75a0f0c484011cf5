package com.evdanix.duiba.everyday_exercise.utils;

import java.util.Arrays;

/** Answers of the daily exercise as option letters. */
public class AnswerUtils {

    /** The letters of an answer key, in their order, without the separators between them. */
    public static String formatAnswer(String answer) {
        if (answer == null) {
            return "";
        }
        StringBuilder letters = new StringBuilder();
        for (char c : answer.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                letters.append(c);
            }
        }
        return letters.toString();
    }

    /** The chosen letters in option order (they are stored in the order they were tapped). */
    public static String formatAnswerChars(char[] chosen) {
        char[] sorted = chosen.clone();
        Arrays.sort(sorted);
        return new String(sorted);
    }
}
