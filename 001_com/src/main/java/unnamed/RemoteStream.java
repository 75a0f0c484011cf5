/*
 * Carries a stream object together with user identity, role, lock and permission flags as plain
 * mutable fields: callers fill them through the setters and read a subset back through the
 * getters, with no checks or synchronization.
 */
package unnamed;

import com.bokecc.sskt.base.bean.CCUser;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class RemoteStream {
    /**
     * Kept by reference, so setRemoteStream and getRemoteStream hand the same StreamInfo instance
     * in and out.
     */
    private StreamInfo remoteStream;
    /**
     * The role is an int with no range check; whatever the setter gets is returned as is.
     */
    private int userRole;
    private String userId;
    private String userName;
    /**
     * lock, the three allow flags and setupTeacher are written through setters only; no getter in
     * this class reads them back.
     */
    private boolean lock;
    private boolean allowVideo;
    private boolean allowAudio;
    private boolean allowDraw;
    private boolean setupTeacher;
    /**
     * userId, userId2 and userid are three separate fields: setUserId writes userId, setUserId2
     * writes userId2, and getUserid reads userid, so these near-identical names must not be
     * swapped.
     */
    private String userId2;
    private String streamId;
    private String userid;

    public StreamInfo getRemoteStream() {
        return remoteStream;
    }

    public String getUserName() {
        return userName;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserId() {
        return userId;
    }

    public void setRemoteStream(StreamInfo remoteStream) {
        this.remoteStream = remoteStream;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.setupTeacher = setupTeacher;
    }

    public void setUserId2(String userId2) {
        this.userId2 = userId2;
    }

}
