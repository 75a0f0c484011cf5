/*
 * Reads the device's ANR trace file and extracts a short excerpt around the main thread's stack.
 * readMainThreadTrace scans the file's tail for a process header and moves to the line that starts
 * with "main" in quotes. From there it stores every line in a ten-slot ring buffer and checks each
 * one against the supplied thread names through matches. Once a line matches, it records that
 * thread, keeps a few more lines, and returns the buffer joined oldest first. shouldReportAnr lets
 * at most one call per process return true, and only when the stored config is missing or enabled.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class AnrTraceReader extends TraceReaderBase {
  /**
   * Static, so it is shared by every instance in the process; the first call to shouldReportAnr
   * with process type 1 clears it, and no later call can report.
   */
  private static boolean firstLaunch = true;

  /**
   * writeIndex is the next slot to overwrite, so once the buffer has wrapped,
   * recentLines[writeIndex] holds the oldest line.
   */
  private String[] recentLines = new String[10];
  private int writeIndex = 0;
  /**
   * readMainThreadTrace never resets mainThreadFound or sampleCount, so their values carry over
   * between calls on the same instance.
   */
  private boolean mainThreadFound = false;
  private int sampleCount = 0;

  protected AnrTraceReader(int wakeupInterval) {
    super(wakeupInterval);
  }

  /**
   * Concatenates the slots with no separator, starting at writeIndex and wrapping; with writeIndex
   * 3 the order is slots 3 to 9, then 0 to 2.
   */
  private String joinRecentLines() {
    StringBuilder sb = new StringBuilder();
    try {
      for (int i = writeIndex; i < 10 && i <= 9; i++) {
        sb.append(recentLines[i]);
      }
      for (int i = 0; i < writeIndex; i++) {
        sb.append(recentLines[i]);
      }
    } catch (Throwable t) {
      ErrorLogger.report(t, "alg", "gLI");
    }
    return sb.toString();
  }

  @Override
  protected final String readMainThreadTrace(List<ThreadInfo> threads) {
    FileInputStream anrStream = null;
    BufferedLineReader lineReader = null;
    String mainTrace = null;
    try {
      File anrFile = new File("/data/anr/traces.txt");
      if (!anrFile.exists()) return null;
      anrStream = new FileInputStream(anrFile);
      // available() serves as the remaining size; with 1,500,000 bytes available, 476,000 are
      // skipped, so the first line read may start partway through a line.
      int available = anrStream.available();
      // only the last 1024000 bytes of the trace file are read
      if (available > 1024000) {
        anrStream.skip(available - 1024000);
      }
      lineReader = new BufferedLineReader(anrStream, TraceCharsets.charset);
      String line;
      boolean markMainThread = false;
      try {
        while (true) {
          line = lineReader.readLine();
          line = line.trim();
          // A line containing "pid" starts a process section; the lines skipped while looking for
          // the main thread header are not stored.
          if (line.contains("pid")) {
            // skip ahead to the stack of the main thread
            while (!line.startsWith("\"main\"")) {
              line = lineReader.readLine();
            }
            markMainThread = true;
          }
          // Inside the main thread block, a blank line ends the stack, so reading stops there.
          if (line.equals("") && markMainThread) {
            break;
          }
          if (markMainThread) {
            try {
              if (writeIndex > 9) {
                writeIndex = 0;
              }
              recentLines[writeIndex] = line;
              writeIndex++;
            } catch (Throwable t) {
              ErrorLogger.report(t, "alg", "aDa");
            }
            // After a match, each later line raises sampleCount by one. The break runs on the
            // sixth line after the match, once that line is stored, so the buffer ends up with the
            // matching line, six lines after it and three lines before it.
            if (sampleCount == 5) break;
            if (!mainThreadFound) {
              for (ThreadInfo thread : threads) {
                String threadName = thread.getName();
                // The assignment inside the condition keeps the flag true after the first thread
                // that matches, so recordMainThread runs once per match search.
                if ((mainThreadFound = matches(threadName, line))) {
                  recordMainThread(thread);
                  break;
                }
              }
            } else {
              sampleCount++;
            }
          }
        }
      } catch (EOFException ex) {
        // end of the trace file reached
      }
    } catch (FileNotFoundException ex) {
      // trace file not readable, nothing to report
    } catch (IOException ex) {
      ErrorLogger.report(ex, "alg", "getA");
    } catch (Throwable t) {
      ErrorLogger.report(t, "alg", "getA");
    } finally {
      if (lineReader != null) {
        try {
          lineReader.close();
        } catch (IOException ex) {
          ErrorLogger.report(ex, "alg", "getA");
        } catch (Throwable t) {
          ErrorLogger.report(t, "alg", "getA");
        }
      }
      if (anrStream != null) {
        try {
          anrStream.close();
        } catch (IOException ex) {
          ErrorLogger.report(ex, "alg", "getA");
        } catch (Throwable t) {
          ErrorLogger.report(t, "alg", "getA");
        }
      }
    }
    // Without a match, null is returned even when lines were read.
    if (mainThreadFound) {
      mainTrace = joinRecentLines();
    }
    return mainTrace;
  }

  @Override
  protected final boolean shouldReportAnr(Context context) {
    boolean shouldReport = false;
    int processType = ProcessUtils.getProcessType(context);
    if (processType == 1 && firstLaunch) {
      firstLaunch = false;

      // Locking the main Looper object serialises the load-then-save of the config among callers
      // that synchronise on the same object.
      synchronized (Looper.getMainLooper()) {
        ConfigStore configStore = new ConfigStore(context);
        ConfigRecord configRecord = configStore.loadConfig();
        // An existing enabled record allows one report and is saved as disabled, so later launches
        // are blocked; a missing record always allows the report.
        if (configRecord != null) {
          if (configRecord.isEnabled()) {
            shouldReport = true;
            configRecord.setEnabled(false);
            configStore.saveConfig(configRecord);
          }
        } else {
          shouldReport = true;
        }
      }
    }
    return shouldReport;
  }
}
