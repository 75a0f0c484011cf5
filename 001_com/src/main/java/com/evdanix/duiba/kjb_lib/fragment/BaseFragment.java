/*
 * Common base for the library's support fragments. onAttach caches the host as a BaseActivity,
 * together with its application context. The screen-size and toast helpers use that context, so
 * they work only after attachment. Subclasses register in-flight xUtils HttpHandlers and Retrofit
 * Calls through the add methods, and onDestroy cancels each registered one that is not already
 * cancelled. onCreate, onStart and onPause also report the fragment's class name to the
 * NetworkBench tracing agent.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.activity.BaseActivity;
import com.lidroid.xutils.http.HttpHandler;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Fragment基类
 *
 */
@NBSInstrumented
public class BaseFragment extends Fragment{
	/**
	 * Host activity cast to BaseActivity; a host of another type makes onAttach throw
	 * ClassCastException.
	 */
	public BaseActivity activity;
	/**
	 * Holds the application context rather than the activity, and is used for system services and
	 * toasts.
	 */
	public Context context;
	/**
	 * Created lazily on the first registration, so both lists stay null when nothing is
	 * registered; null entries are skipped when cancelling.
	 */
	protected List<HttpHandler> httpHandlers;
    protected List<Call> retrofitCall;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity.getApplicationContext();
        this.activity = (BaseActivity) activity;
        Log.e("Fragment", "BaseFragment onAttach");
    }

    public void addHttpHandler(HttpHandler httpHandler) {
        if (httpHandlers == null) {
            httpHandlers = new ArrayList<>();
        }
        httpHandlers.add(httpHandler);
    }

    public void addRetrofitCall(Call httpHandler) {
        if (retrofitCall == null) {
            retrofitCall = new ArrayList<>();
        }
        retrofitCall.add(httpHandler);
    }

    /**
     * Protected, so a subclass can cancel its Retrofit calls before onDestroy. Calls that are
     * already cancelled are skipped, and the list is not cleared afterwards.
     */
    protected void cancelRetrofitCall(){
        if(retrofitCall != null && retrofitCall.size() > 0){
            for (Call call : retrofitCall) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRetrofitCall();
        if (httpHandlers != null && httpHandlers.size() > 0) {
            for (HttpHandler httpHandler : httpHandlers) {
                if (httpHandler != null && !httpHandler.isCancelled()) {
                    httpHandler.cancel();
                }
            }
        }
    }

    /**
     * @return Screen width
     */
    protected int getScreenWidth() {
        // Reads the default display's metrics through the window service of the cached context, so
        // onAttach must have run first.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    /**
     * Same lookup as getScreenWidth, but returns the height in pixels.
     */
    protected int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public void showToast(String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trace is keyed by the concrete subclass name, so each fragment type is traced
        // separately.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The session stop is reported before super.onPause, along with whether the fragment is
        // still visible; onStart reports the session start before super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

}
