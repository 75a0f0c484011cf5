/*
 * Callback that receives a checkbox's new on or off state as a Boolean.
 */
package unnamed;

public interface CheckBoxChangeListener {

    public void onCheckBoxChanges(Boolean isSwitchOn);
}
