package unnamed;

/**
 * The class-over reminder of a room: whether it is on, how many minutes before the end it comes,
 * its text, and the class end time (epoch ms).
 */
public class ClassOverInfo {
    private boolean classover_time_open;
    private int classover_time;
    private String classover_tips;
    private long end_time;

    public boolean isClassover_time_open() {
        return classover_time_open;
    }

    public void setClassover_time_open(boolean classover_time_open) {
        this.classover_time_open = classover_time_open;
    }

    public int getClassover_time() {
        return classover_time;
    }

    public void setClassover_time(int classover_time) {
        this.classover_time = classover_time;
    }

    public void setClassover_tips(String classover_tips) {
        this.classover_tips = classover_tips;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
