// Stand-in for Alibaba ANet's cached RPC entry (anetwork.network.cache.RpcCache; no registry serves the SDK): the
// entry type the project's cache store interface reads and writes; no member of it is called.
package anetwork.network.cache;

public class RpcCache {
}
