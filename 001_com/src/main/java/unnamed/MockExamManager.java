/*
 * Process-wide singleton that holds a MockViewBridge callback, starts the two mock exam activities
 * with int extras, and maps ConfigFacade.getEnvironment() to an environment name and then to host
 * base URLs. init creates the instance if needed and sets the callback. destroy drops both, so a
 * later getInstance returns a fresh instance with no callback. The host methods call getApi_env
 * each time, so they follow the current environment code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evdanix.mock.view.MockExamActivity;
import com.evdanix.mock.view.MockExamOrderActivity;

/**
 * 模考对外接口类
 *
 */
public class MockExamManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile MockExamManager instance;

    private MockExamManager() {
    }
    private MockViewBridge mockCallBack;

    public static void destroy() {
        if (instance == null) {
            return;
        }
        if (instance.mockCallBack != null) {
            instance.mockCallBack = null;
        }
        instance = null;
    }

    public static MockExamManager getInstance() {
        if (instance == null) {
            synchronized (MockExamManager.class) {
                if (instance == null) {
                    instance = new MockExamManager();
                }
            }
        }
        return instance;
    }


    /**
     * Goes through getInstance so an instance exists before the set. A repeat call replaces the
     * callback.
     */
    public static void init(MockViewBridge mockCallBack) {
        if (instance == null) {
            getInstance();
        }
        instance.setMockCallBack(mockCallBack);
    }


    /**
     * 获取历史模考
     *
     * @param context
     * @param skuId
     * @param classId
     */
    public void jumpToMockExamList(Context context, int skuId, int classId) {
        // Opens the same activity as jumpToMockExamHistory, but sends classId where that method
        // sends mockType.
        Intent intent = new Intent(context, MockExamActivity.class);
        intent.putExtra("skuId", skuId);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }


    /**
     * 点击模考记录列表
     *
     * @param context
     * @param mockType
     * @param skuId
     */
    public void jumpToMockExamHistory(Context context, int mockType, int skuId) {
        Intent intent = new Intent(context, MockExamActivity.class);
        intent.putExtra("mockType", mockType);
        intent.putExtra("skuId", skuId);
        context.startActivity(intent);
    }

    /**
     * 点击模考记录列表
     *
     * @param context
     * @param mockType
     * @param skuId
     */
    public void jumpToMockExamOrder(Context context, int mockType, int skuId) {
        Intent intent = new Intent(context, MockExamOrderActivity.class);
        intent.putExtra("mockType", mockType);
        intent.putExtra("skuId", skuId);
        context.startActivity(intent);
    }

    /**
     * 点击模考记录列表
     *
     * @param context
     * @param mockType
     * @param mockcourseId 为0时不传
     * @param skuId
     */
    public void jumpToMockExamOrder(Context context, int mockType, int mockcourseId, int skuId) {
        // Apart from the conditional openMockId extra, this sends the same extras as the
        // three-argument overload.
        Intent intent = new Intent(context, MockExamOrderActivity.class);
        intent.putExtra("mockType", mockType);
        if (mockcourseId != 0) {
            intent.putExtra("openMockId", mockcourseId);
        }
        intent.putExtra("skuId", skuId);
        context.startActivity(intent);
    }


    public String getAIHost() {
        // The start value matches the release branch, so any name other than test or rdtest gives
        // the production host. For example, getApi_env() returning "rdtest" selects the rd host.
        String host = "https://ai.api.eduapp.example/";
        if (getApi_env().equals("test")) {
            host = "http://ai.api.test.eduapp.example/";
        } else if (getApi_env().equals("rdtest")) {
            host = "http://ai.api.rd.eduapp.example/";
        } else if (getApi_env().equals("release")) {
            host = "https://ai.api.eduapp.example/";
        }
        return host;
    }

    public String getMockHost() {
        // Same mapping as getAIHost, over a second set of hosts.
        String host = "https://ketang.api.eduapp.example/";
        if (getApi_env().equals("test")) {
            host = "http://ketang.api.test.eduapp.example/";
        } else if (getApi_env().equals("rdtest")) {
            host = "http://ketang.api.rd.eduapp.example/";
        } else if (getApi_env().equals("release")) {
            host = "https://ketang.api.eduapp.example/";
        }
        return host;
    }

    /**
     * 获取后台环境(测试、研发、生产)
     *
     * @return api_env
     */
    public String getApi_env() {
        String host = "release";
        int code = ConfigFacade.getEnvironment();
        // Only the two listed codes map to test and rdtest. Every other value, including 0, gives
        // release.
        switch (code) {
            case 127474:
                host = "test";
                break;
            case 193010:
                host = "rdtest";
                break;
            default:
                host = "release";
                break;
        }
        return host;
    }

    public MockViewBridge getMockCallBack() {
        return mockCallBack;
    }

    /**
     * No null check, so passing null clears the callback.
     */
    public void setMockCallBack(MockViewBridge mockCallBack) {
        this.mockCallBack = mockCallBack;
    }
}
