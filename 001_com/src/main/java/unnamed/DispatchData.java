/*
 * Holds a list of DispatchBean objects behind a getter and setter. The list is stored and returned
 * by reference and stays null until it is set.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class DispatchData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<DispatchBean> dispatchBeans;

    public ArrayList<DispatchBean> getDispatchBean() {
        return this.dispatchBeans;
    }

    public void setDispatchBean(ArrayList<DispatchBean> arrayList) {
        this.dispatchBeans = arrayList;
    }
}
