package unnamed;

/**
 * One brainstorm the teacher starts (BrainstormListener.onStart): its id, the teacher's id and
 * name, its title and its text.
 */
public class BrainStomData {
    private String brainStomID;
    private String pusherID;
    private String pusherName;
    private String tileName;
    private String content;

    public void setBrainStomID(String brainStomID) {
        this.brainStomID = brainStomID;
    }

    public void setPusherID(String pusherID) {
        this.pusherID = pusherID;
    }

    public void setPusherName(String pusherName) {
        this.pusherName = pusherName;
    }

    public void setTileName(String tileName) {
        this.tileName = tileName;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
