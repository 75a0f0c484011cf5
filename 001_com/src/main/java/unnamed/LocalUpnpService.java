package unnamed;

/**
 * A UPnP service this device hosts (Cling's LocalService): what a {@link ServiceTask} runs its commands on and what a
 * {@link UriRequest}/{@link UriRequest2} carries with its URI; its callers only name it.
 */
public interface LocalUpnpService<T> {
}
