package unnamed;

/**
 * The user who answered a classroom question: id, name, role, avatar and group.
 */
public class AnswerUser {
    private String id;
    private String name;
    private String role;
    private String avatar;
    private String groupId;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
