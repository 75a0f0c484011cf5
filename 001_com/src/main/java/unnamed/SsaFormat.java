package unnamed;


import com.google.android.exoplayer2.util.Assertions;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/** Represents the format definition line contained in a SSA subtitle. */
/* package */ final class SsaFormat {

  public final int start;
  public final int end;
  public final int style;
  public final int text;
  public final int fieldCount;

  private SsaFormat(int start, int end, int style, int text, int fieldCount) {
    this.start = start;
    this.end = end;
    this.style = style;
    this.text = text;
    this.fieldCount = fieldCount;
  }

  /**
   * Returns a new instance containing the information provided in {@code formatLine}.
   *
   * @param formatLine format string including "Format:" prefix.
   * @return SsaFormat instance for {@code formatLine} or {@code null} if not all required fields
   *     are present.
   */
  @Nullable
  public static SsaFormat fromFormatLine(String formatLine) {
    // Throws when the prefix is missing; 7 below is the length of "Format:".
    Assertions.checkArgument(formatLine.startsWith("Format:"));
    // "Format: Layer, Start, End, Style, Text" gives start 1, end 2, style 3, text 4, fieldCount
    // 5.
    String[] fields = TextUtils.split(formatLine.substring(7), ",");
    int start = -1;
    int end = -1;
    int style = -1;
    int text = -1;
    for (int i = 0; i < fields.length; i++) {
      // Names match case-insensitively and ignoring spaces; unknown names are skipped, and a
      // repeated name keeps its last index.
      switch (com.google.common.base.Ascii.toLowerCase(fields[i].trim())) {
        case "start":
          start = i;
          break;
        case "end":
          end = i;
          break;
        case "style":
          style = i;
          break;
        case "text":
          text = i;
          break;
      }
    }
    // Style is optional and stays -1 when absent; start, end and text are required.
    return (start != -1 && end != -1 && text != -1)
        ? new SsaFormat(start, end, style, text, fields.length)
        : null;
  }
}
