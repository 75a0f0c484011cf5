/*
 * Chart job that zooms the view port by the given factors and then pans so that a chosen chart
 * point sits at the center of the view. Instances come from a shared pool. getInstance overwrites
 * every job field of a pooled object. run applies the zoom and then the translation through the
 * instance matrix and redraws. At the end it returns itself to the pool, so callers must not keep
 * or reuse a job after it has run.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;

public class MoveViewJob extends ViewPortJob
{

	/**
	 * The pool starts with capacity 1 and is set to refill at a 0.5 ratio when it runs empty.
	 */
	private static ObjectPool<MoveViewJob> POOL;

	static {
		POOL = ObjectPool.create(1, new MoveViewJob(null, 0.f, 0.f, 0.f, 0.f, null, null, null));
		POOL.setReplenishPercentage(0.5f);
	}

	protected float xValue;
	protected float yValue;

	protected YAxis.AxisDependency axis;

	/**
	 * Scratch matrix reused for both the zoom and the translation; each instance owns its own.
	 */
	protected Matrix matrix = new Matrix();

	public MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, float xPx, float yPx, Transformer trans,
					   YAxis.AxisDependency axis, View v) {

		super(viewPortHandler, xPx, yPx, trans, v);

		this.xValue = xValue;
		this.yValue = yValue;
		this.axis = axis;
	}

	public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue,
										  float yValue, float xPx, float yPx, Transformer trans, YAxis.AxisDependency axis, View v) {

		MoveViewJob result = POOL.get();
		result.pointX = xPx;
		result.pointY = yPx;
		result.xValue = xValue;
		result.yValue = yValue;
		result.viewPortHandler = viewPortHandler;
		result.transformer = trans;
		result.axis = axis;
		result.view = v;

		return result;
	}

	public static void recycleInstance(MoveViewJob instance) {
		POOL.recycle(instance);
	}


	@Override
	protected ObjectPool.Poolable instantiate() {
		return new MoveViewJob(null, 0.f, 0.f, 0.f, 0.f, null, null, null);
	}

	@Override
	public void run() {

		Matrix save = matrix;

		viewPortHandler.zoom(xValue, yValue, save);
		viewPortHandler.refresh(save, view, false);

		// Visible span in value units is the axis range divided by the current scale; for example,
		// a range of 100 at scale 4 shows 25.
		float valsInView = ((BarLineChartBase) view).getAxis(axis).mAxisRange / viewPortHandler.getScaleY();
		float xsInView = ((BarLineChartBase) view).getXAxis().mAxisRange / viewPortHandler.getScaleX();

		// make sure the x-value is centered
		pts[0] = pointX - xsInView / 2f;

		// center the y-value
		pts[1] = pointY + valsInView / 2f;

		// Converts that corner from chart values to pixels before translate uses it.
		transformer.pointValuesToPixel(pts);

		viewPortHandler.translate(pts, save);
		viewPortHandler.refresh(save, view, false);

		((BarLineChartBase) view).calculateOffsets();
		view.postInvalidate();

		// Returns this job to the pool last, after all of its fields have been read.
		recycleInstance(this);
	}
}
