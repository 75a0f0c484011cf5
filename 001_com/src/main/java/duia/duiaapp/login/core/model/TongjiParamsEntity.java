package duia.duiaapp.login.core.model;

/**
 * Statistics parameters of a login or register (sku, scene, position, chat id, option ids), kept as
 * JSON in the preferences by LoginIntentHelper.setBundle.
 */
public class TongjiParamsEntity {

    private int sku;
    private String scene;
    private String position;
    private String chatId;
    private String optionIds;

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
