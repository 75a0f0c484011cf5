package unnamed;

import com.bokecc.sskt.base.bean.CCUser;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface TeacherBarListener {
    void isAllStudentIdel(boolean arg0);
    void onTeacherMaiStatus(int teacherMaiStatus, CCUser teacher);
}
