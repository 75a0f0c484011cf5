package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Student record of a user (RestClassApi.getStudent); a studentId of 0 means the user is no student.
 */
public class StudentIEntity implements Serializable {

    private int studentId;
    private String name;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
