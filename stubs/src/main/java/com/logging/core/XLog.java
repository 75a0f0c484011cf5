// Stand-in for com.logging.core, a renamed xLog-style logger with no public artifact: the log facade. The app only
// initializes it (nothing is logged through it), so init just keeps the settings and printers.
package com.logging.core;

import com.logging.core.printer.ConsolePrinter;
import com.logging.core.printer.FilePrinter;
import com.logging.core.printer.file.FileNameBuilder;

public class XLog {

    private static LogConfig config;
    private static ConsolePrinter consolePrinter;
    private static FilePrinter filePrinter;
    private static FileNameBuilder fileNameBuilder;

    public static void init(LogConfig logConfig, ConsolePrinter console, FilePrinter file, FileNameBuilder fileNames) {
        config = logConfig;
        consolePrinter = console;
        filePrinter = file;
        fileNameBuilder = fileNames;
    }
}
