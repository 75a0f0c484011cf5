package com.evdanix.module_frame.ai_class;

/**
 * 一节名师对话（直播、回放与课件），同 com.evdanix.ai_class.entity.TeacherDialogueBean，另有课件的下载状态和文件。
 */
public class TeacherDialogueBean extends com.evdanix.ai_class.entity.TeacherDialogueBean {

    private int downState;
    private String fileName;
    private String filePath;

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
