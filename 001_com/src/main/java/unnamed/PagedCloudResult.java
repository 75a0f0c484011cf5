/*
 * Read-only holder for one page of cloud search results, kept together with its query, search
 * bound and total hit count. Instances are built only through the static factory, which derives
 * the page count from the total and the page size.
 */
package unnamed;


import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.cloud.CloudItem;

import java.util.ArrayList;

public final class PagedCloudResult {
    private CloudSearch.Query query;//查询的语句
    private int totalCount;//查询出的总的条数
    private int pageCount;//根据查询分页的条件，得到的结果显示的页数
    private int pageSize;
    private ArrayList<CloudItem> clouds;//当前分页的数据集
    private CloudSearch.SearchBound bound;//参顾SearchBound查询的范围

    private PagedCloudResult(CloudSearch.Query query, int totalCount,
                             CloudSearch.SearchBound bound, int pageSize,
                             ArrayList<CloudItem> clouds) {
        this.query = query;
        this.totalCount = totalCount;
        this.pageSize = pageSize;
        // Ceiling division: 25 items with pageSize 10 give (25 + 9) / 10 = 3 pages, and 0 items
        // give 0; pageSize must be non-zero, or the division throws ArithmeticException.
        this.pageCount = (totalCount + pageSize - 1) / pageSize;//分页计算的方法
        this.clouds = clouds;
        this.bound = bound;
    }

    /**
     * 构造方法
     *
     * @param query：查询的语句
     * @param totalCount：查询出的总的条数
     * @param bound：参顾SearchBound查询的范围
     * @param pageSize：分页的纬度
     * @param clouds：当前分页的数据集
     * @return PagedCloudResult
     */
    public static PagedCloudResult createPagedResult(CloudSearch.Query query,
                                                     int totalCount, CloudSearch.SearchBound bound, int pageSize,
                                                     ArrayList<CloudItem> clouds) {
        // Forwards to the private constructor; pageSize is stored but has no getter.
        return new PagedCloudResult(query, totalCount, bound, pageSize, clouds);
    }

    /**
     * 返回查询的bound
     *
     * @return bound
     */
    public final CloudSearch.SearchBound getBound() {
        return bound;
    }

    /**
     * 返回当前页数据
     *
     * @return clouds
     */
    public final ArrayList<CloudItem> getClouds() {
        return clouds;
    }

    /**
     * 返回总页数
     *
     * @return pageCount
     */
    public final int getPageCount() {
        return pageCount;
    }

    /**
     * 获取查询CloudQuery
     */
    public final CloudSearch.Query getQuery() {
        return query;
    }

    /**
     * 返回总的个数
     *
     * @return totalCount
     */
    public final int getTotalCount() {
        return totalCount;
    }
}
