package com.evdanix.note.ocr.ui.ocr;

import java.util.List;

/**
 * A general text recognition answer: the recognised lines, top to bottom.
 */
public class OcrBean {

    private List<WordsResult> words_result;

    public List<WordsResult> getWords_result() {
        return words_result;
    }

    /**
     * One recognised line.
     */
    public static class WordsResult {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
