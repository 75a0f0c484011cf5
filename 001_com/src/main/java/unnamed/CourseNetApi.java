/*
 * Declares two course network operations whose results are delivered through a ClassListCallback.
 */
package unnamed;

public interface CourseNetApi {

  /**
   * 根据网络请求来进行返回数据
   */
  void getOpenCourseInfoByNet(long id, long id2,ClassListCallback bcallback);

  /**
   * 更新开班人数
   */
  void changeOpenClassNum(long id, int num, ClassListCallback bcallback);
}
