/*
 * Supplies the video list screen. It fetches the user's study videos for the current SKU, keeps
 * the ones of type 0, and wraps each one in a VideoItemViewModel inside an observable list that
 * the RecyclerView binds to. Each load replaces the whole list. The refresh mode only chooses
 * between a loading dialog and the refreshComplete flag. updateHistory forwards to every item so
 * the activity can refresh their history state on resume.
 */
package com.evdanix.bang.ui.learn;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.learn.bean.StudyVideoBean;
import com.evdanix.bang.ui.learn.itemviewmodel.VideoItemViewModel;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.NetworkUtils;
import unnamed.RxLifecycleUtils;
import unnamed.MemberInfoFacade;

public class VideoListActivityViewModel extends BaseViewModel<com.evdanix.bang.data.BangRepository> {

    public ObservableField<Boolean> loadmoreComplete = new ObservableField<>(false);
    /**
     * Set to false before each refresh and to true after it ends. ObservableField only notifies
     * when the value changes, so the reset makes each refresh send a new true.
     */
    public ObservableField<Boolean> refreshComplete = new ObservableField<>(false);
    public ObservableField<Boolean> enableLoadmore = new ObservableField<>(false);
    public ObservableField<Boolean> hasNoMoreData = new ObservableField<>(false);
    //给RecyclerView添加ObservableList
    public ObservableList<VideoItemViewModel> mViewModels = new ObservableArrayList<>();
    /**
     * Binds each item view model to the viewModel variable of item_list_video.
     */
    public ItemBinding<VideoItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_list_video);

    /**
     * When offline, it shows the error dialog and sends no request. Otherwise it asks for the full
     * video list of the current user and SKU.
     */
    public void loadDataByPage(final boolean isrefresh) {
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            showErrorDialog();
            return;
        }
        int skuId = (int) MemberInfoFacade.getSkuId(getApplication());
        int userId = LoginUserInfoHelper.getInstance().getUserId();
        model.getStudyVideoList(userId,skuId).compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))

                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o)  {
                        // Only a normal load blocks with a dialog. A refresh relies on the pull
                        // indicator instead.
                        if (!isrefresh) {
                            showDialog();
                        }
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // A refresh ends by raising refreshComplete. A normal load ends by closing
                        // its dialog, on success or on error.
                        if(isrefresh){
                            refreshComplete.set(true);
                        }else{
                            dismissDialog();
                        }
                    }
                }).subscribe(new Consumer<BaseResponse<List<StudyVideoBean>>>() {
            @Override
            public void accept(BaseResponse<List<StudyVideoBean>> listBaseResponse) {
               if(!isrefresh){
                   dismissDialog();
               }
                // The list is cleared before the response is checked, so a response that is not ok
                // leaves the list empty.
                mViewModels.clear();
                if(listBaseResponse.isOk()){
                    if(listBaseResponse.getResInfo().size()==0){
                        emptyDialog();
                    }else{
                        for (StudyVideoBean studyVideoBean : listBaseResponse.getResInfo()) {
                            // Same filter as the study screen: only type 0 videos get a row.
                            if(studyVideoBean.getType()==0){
                                mViewModels.add(new VideoItemViewModel(VideoListActivityViewModel.this,studyVideoBean));
                            }
                        }
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Each item re-reads its own history.
     */
    public void updateHistory(){
        for (VideoItemViewModel videoItemViewModel : mViewModels) {
            videoItemViewModel.updateHistory();
        }
    }

    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Resets the flag first so that the true set at the end of this refresh triggers a
            // change.
            refreshComplete.set(false);
            loadDataByPage(true);
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public VideoListActivityViewModel(@NonNull Application application, BangRepository demoRepository) {
        super(application, demoRepository);

    }

    public VideoListActivityViewModel(@NonNull Application application) {
        super(application);
    }
}
