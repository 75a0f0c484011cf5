/*
 * Fetches download data for a request and page type through its own DownDataLoader and passes the
 * returned value directly to the view in the same call.
 */
package unnamed;

/**
 *  按页面类型加载下载数据并交给视图展示
 */

public class DownDataPresenter {
    private TextDownloadView view;
    private DownDataLoader loader;

    public DownDataPresenter(TextDownloadView view) {
        this.view = view;
        loader = new DownDataLoader();
    }

    public void getClassDownData(TextDownManager2 request, int downloadPageType){
        this.view.setDataToList(loader.getDownData(request,downloadPageType));
    }
}
