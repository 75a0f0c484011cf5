package unnamed;

import com.evdanix.qbank.bean.points.TestingPointsEntity;

import java.util.List;

/**
 * Export selection over the wrong-set point tree: selects or clears a list of points with all
 * their child points.
 */
public class PointsSelectionHelper {

    public static void iterationDataToChoice(List<TestingPointsEntity> data) {
        setExportPdfState(data, true);
    }

    public static void iterationDataToUnChoice(List<TestingPointsEntity> data) {
        setExportPdfState(data, false);
    }

    /**
     * True when every point of the list and of its child lists is selected.
     */
    public static boolean iterationDataWhetherChoiceAll(List<TestingPointsEntity> data) {
        if (data == null) {
            return true;
        }
        for (TestingPointsEntity entity : data) {
            if (!entity.isExportPdfState() || !iterationDataWhetherChoiceAll(entity.getChildPoints())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The selected points' ids for the PDF export, joined by commas ("" when none is selected). A
     * selected point stands for its whole branch, so its child points are not listed again.
     */
    public static String getExportPdfParamString(List<TestingPointsEntity> data) {
        StringBuilder ids = new StringBuilder();
        appendSelectedIds(data, ids);
        return ids.toString();
    }

    private static void appendSelectedIds(List<TestingPointsEntity> data, StringBuilder ids) {
        if (data == null) {
            return;
        }
        for (TestingPointsEntity entity : data) {
            if (entity.isExportPdfState()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(entity.getId());
            } else {
                appendSelectedIds(entity.getChildPoints(), ids);
            }
        }
    }

    private static void setExportPdfState(List<TestingPointsEntity> data, boolean state) {
        if (data == null) {
            return;
        }
        for (TestingPointsEntity entity : data) {
            entity.setExportPdfState(state);
            setExportPdfState(entity.getChildPoints(), state);
        }
    }
}
