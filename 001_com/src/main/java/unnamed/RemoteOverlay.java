package unnamed;

import android.os.RemoteException;

/**
 * A map overlay as its remote delegate sees it: identity, z order, visibility and removal.
 */
public interface RemoteOverlay {

    void destroy();

    boolean equalsRemote(RemoteOverlay other) throws RemoteException;

    String getId() throws RemoteException;

    float getZIndex() throws RemoteException;

    int hashCodeRemote() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;
}
