// Stand-in for the subtitle library com.zlm.subtitlelibrary (not served here): reads an SRT file
// (numbered blocks of "hh:mm:ss,mmm --> hh:mm:ss,mmm" and text lines, separated by blank lines).
package com.zlm.subtitlelibrary.formats.srt;

import com.zlm.subtitlelibrary.entity.SubtitleInfo;
import com.zlm.subtitlelibrary.entity.SubtitleLineInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SrtSubtitleFileReader {

    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    private Charset defaultCharset = Charset.forName("UTF-8");

    public void setDefaultCharset(Charset charset) {
        this.defaultCharset = charset;
    }

    public SubtitleInfo readInputStream(InputStream in) throws IOException {
        List<SubtitleLineInfo> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, defaultCharset));
        try {
            SubtitleLineInfo current = null;
            StringBuilder text = new StringBuilder();
            StringBuilder html = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replace("\uFEFF", "");
                Matcher matcher = TIMES.matcher(line);
                if (matcher.find()) {
                    current = new SubtitleLineInfo();
                    current.setStartTime(millis(matcher, 1));
                    current.setEndTime(millis(matcher, 5));
                    text.setLength(0);
                    html.setLength(0);
                } else if (line.trim().isEmpty()) {
                    finish(current, text, html, lines);
                    current = null;
                } else if (current != null) {
                    if (text.length() > 0) {
                        text.append('\n');
                        html.append("<br>");
                    }
                    text.append(line);
                    html.append(line);
                }
            }
            finish(current, text, html, lines);
        } finally {
            reader.close();
        }
        SubtitleInfo info = new SubtitleInfo();
        info.setSubtitleLineInfos(lines);
        return info;
    }

    private static void finish(SubtitleLineInfo current, StringBuilder text, StringBuilder html, List<SubtitleLineInfo> lines) {
        if (current != null) {
            current.setSubtitleText(text.toString());
            current.setSubtitleHtml(html.toString());
            lines.add(current);
        }
    }

    private static int millis(Matcher matcher, int group) {
        return Integer.parseInt(matcher.group(group)) * 3600000
                + Integer.parseInt(matcher.group(group + 1)) * 60000
                + Integer.parseInt(matcher.group(group + 2)) * 1000
                + Integer.parseInt(matcher.group(group + 3));
    }
}
