// Stand-in for com.logging.core, a renamed xLog-style logger with no public artifact: the global log settings
// (tag, level, stack and border flags).
package com.logging.core;

public class LogConfig {

    public final String tag;
    public final int level;
    public final boolean withStack;
    public final boolean withBorder;

    private LogConfig(Builder builder) {
        tag = builder.tag;
        level = builder.level;
        withStack = builder.withStack;
        withBorder = builder.withBorder;
    }

    public static class Builder {
        private String tag = "X-LOG";
        private int level;
        private boolean withStack;
        private boolean withBorder;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder enableStack() {
            withStack = true;
            return this;
        }

        public Builder enableBorder() {
            withBorder = true;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
