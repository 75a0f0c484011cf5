// Stand-in for com.logging.core, a renamed xLog-style logger with no public artifact: the printer to the console.
// The app only hands it to XLog.init and logs nothing through XLog, so it has no members.
package com.logging.core.printer;

public class ConsolePrinter {
}
