/*
 * Wraps one PostRadioBean as a row of the hot recommendation list: the constructor fills bound
 * text and cover fields from the bean, and itemClick asks the parent view model to play that bean.
 */
package com.evdanix.bang.ui.radio.itemViewModel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.evdanix.bang.entity.resentity.PostRadioBean;
import com.evdanix.bang.ui.radio.HotRecommendationActivityViewModel;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.TimeUtils;
import com.evdanix.bangcore.base.CacheStore;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class HotRecommendationActivityItemViewModel extends CacheStore<HotRecommendationActivityViewModel> {

    public ObservableField<String> time=new ObservableField<>();
    public ObservableField<String> coverUrl=new ObservableField<>();
    public ObservableField<String> name=new ObservableField<>();
    public ObservableField<String> author=new ObservableField<>();

    /**
     * Kept only so the click command can pass the same bean on.
     */
    private PostRadioBean postRadioBean;
    public HotRecommendationActivityItemViewModel(@NonNull HotRecommendationActivityViewModel model, PostRadioBean postRadioBean) {
        super(model);
        this.postRadioBean=postRadioBean;
        // getFileSize() is scaled by 1000 before getBangTime, so 90 becomes 90000.
        time.set(TimeUtils.getBangTime(postRadioBean.getFileSize() * 1000));
        // The cover URL is the shared image base URL joined with the bean's cover path.
        coverUrl.set(AppUtils.getImageUrl()+postRadioBean.getCoverUrl());
        name.set(postRadioBean.getTitle());
        // The author is set only when both the user and the username are present; otherwise the
        // field keeps its initial empty value.
        if (postRadioBean.getUser()!=null&&postRadioBean.getUser().getUsername()!=null){
            author.set(postRadioBean.getUser().getUsername());
        }
    }

    /**
     * Delegates to the inherited viewModel's startVoicePlay with this row's bean.
     */
    public BindingCommand itemClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startVoicePlay(postRadioBean);
        }
    });
}
