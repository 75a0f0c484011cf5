/*
 * A singleton built the same way as BangRepository: the first getInstance call fixes a remote and
 * a local source, and later arguments are ignored until destroyInstance clears the field. Its one
 * request, getMockState, is forwarded to the remote source, and no method reads the stored local
 * source.
 */
package com.evdanix.bang.data;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.evdanix.bang.data.source.KeTangHttpDataSource;
import com.evdanix.bang.data.source.KeTangLocalDataSource;
import com.evdanix.bang.entity.bean.MockState;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;

import unnamed.BangBaseRepository;

/**
 * 调用不同的数据管理
 * 然后，根据不同的数据响应这些请求:
 * 1:当前本地数据源直接作出相应
 * 2：调用远程数据源 ，作出响应
 */

public class KeTangRepository  extends BangBaseRepository implements
        KeTangHttpDataSource,KeTangLocalDataSource {
    /**
     * Volatile for the same double-checked locking reason as in BangRepository: it keeps a partly
     * built instance from being seen by another thread.
     */
    private static volatile KeTangRepository INSTANCE = null;

    private  KeTangHttpDataSource mKeTangHttpDataSource=null;
    private  KeTangLocalDataSource mKeTangLocalDataSource=null;
    /**
     * 注入远程与本地数据源
     * */
    private KeTangRepository(@NonNull KeTangHttpDataSource kettangHttpDataSource,@NonNull KeTangLocalDataSource kettangLocalDataSource) {
        mKeTangHttpDataSource = kettangHttpDataSource;
        mKeTangLocalDataSource = kettangLocalDataSource;
    }

    /**
     * @param bangDataSource 远程数据源
     * @param localDataSource 本地数据源
     * @return the {@link KeTangRepository} instance
     */
    public static KeTangRepository getInstance(KeTangHttpDataSource bangDataSource, KeTangLocalDataSource localDataSource) {
        // Arguments count only on the creating call; a later call with different sources gets the
        // existing instance back.
        if (INSTANCE == null) {
            synchronized (KeTangRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KeTangRepository(bangDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(KeTangHttpDataSource, KeTangLocalDataSource)} to create a new instance
     * next time it's called.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * 获取学员模拟考试状态
     */
    @Override
    public Observable<BaseResponse<MockState>> getMockState() {
        // The remote Observable is returned untouched, leaving subscription, threading and error
        // handling to the caller.
        return  mKeTangHttpDataSource.getMockState();
    }
}
