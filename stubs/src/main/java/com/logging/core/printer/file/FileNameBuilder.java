// Stand-in for com.logging.core, a renamed xLog-style logger with no public artifact: the folder of the log files and
// the clean strategy for old ones.
package com.logging.core.printer.file;

import com.logging.core.printer.file.clean.FileCleanStrategy;

public class FileNameBuilder {

    public final String folderPath;
    public final FileCleanStrategy cleanStrategy;

    private FileNameBuilder(Builder builder) {
        folderPath = builder.folderPath;
        cleanStrategy = builder.cleanStrategy;
    }

    public static class Builder {
        private final String folderPath;
        private FileCleanStrategy cleanStrategy;

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder setCleanStrategy(FileCleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public FileNameBuilder build() {
            return new FileNameBuilder(this);
        }
    }
}
