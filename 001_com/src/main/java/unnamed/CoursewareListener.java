/*
 * Receives wheel movement, single courseware shapes and requests to load courseware packages.
 */
package unnamed;

public interface CoursewareListener {
    void receiveWheel(double y);

    void receiveCoursewareItem(ShapeElement shapeElement);

    void loadCourseware(String id,String src,boolean firstPackage);
}
