/*
 * Each constant wraps a SceneType.Scene, and getValue returns that scene's type string.
 */
package pay.clientZfb.type;

import pay.clientZfb.SceneType;

/**
 * 支付入口场景，值同 SceneType.Scene。
 */
public enum PayScene {
    qBank(SceneType.Scene.qBank);

    private final SceneType.Scene scene;

    PayScene(SceneType.Scene scene) {
        this.scene = scene;
    }

    public String getValue() {
        return scene.getType();
    }
}
