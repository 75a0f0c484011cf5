package unnamed;

/** A piece of work that may throw; {@link QuietRunnable} runs it and reports what it throws. */
interface ThrowingTask {
    void perform() throws Exception;
}
