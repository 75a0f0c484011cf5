// Stand-in for Atlas's remote module entrance (android.taobao.atlas.remote.IRemote; no registry serves the Atlas container): what a module's
// Entrance class implements to be called from other modules.
package android.taobao.atlas.remote;

public interface IRemote extends IRemoteTransactor {
}
