package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Server switch of one-key login (status) and its supplier (2 selects the second provider).
 */
public class OnekeyLoginCloseState implements Serializable {

    private int status;
    private int supplier;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    @Override
    public String toString() {
        return "OnekeyLoginCloseState{status=" + status + ", supplier=" + supplier + "}";
    }
}
