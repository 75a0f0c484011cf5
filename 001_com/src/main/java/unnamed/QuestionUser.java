package unnamed;

/**
 * The user who asked a classroom question: id, name, avatar and group.
 */
public class QuestionUser {
    private String id;
    private String name;
    private String avatar;
    private String groupId;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
