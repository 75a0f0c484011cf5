/*
 * Holds an identifier string and an integer status for a dice activity, read and written through
 * snake_case accessors; the status stays -1 until a setter assigns it.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class DiceActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String diceActivityId;
    private int diceActivityStatus = -1;


    public String getDice_activity_id() {
        return diceActivityId;
    }

    public int getDice_activity_status() {
        return diceActivityStatus;
    }

    public void setDice_activity_id(String dice_activity_id) {
        this.diceActivityId = dice_activity_id;
    }

    public void setDice_activity_status(int dice_activity_status) {
        this.diceActivityStatus = dice_activity_status;
    }
}
