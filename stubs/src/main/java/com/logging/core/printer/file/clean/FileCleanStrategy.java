// Stand-in for com.logging.core, a renamed xLog-style logger with no public artifact: the rule for deleting old log
// files; the app only hands it to the FileNameBuilder.
package com.logging.core.printer.file.clean;

public class FileCleanStrategy {
}
