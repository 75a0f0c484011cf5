/*
 * Deprecated callback that receives an MtopProgressEvent with its data.
 */
package unnamed;

@Deprecated
public interface DataListener extends BaseCallback {

    @Deprecated
    public void onDataReceived(MtopProgressEvent event, Object data);

}
