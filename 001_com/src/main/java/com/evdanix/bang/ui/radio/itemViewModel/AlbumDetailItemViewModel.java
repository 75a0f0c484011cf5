/*
 * Wraps one ResRadioAlbumDetailBean as an album track row: the constructor copies its title,
 * cover, listen count and duration into bound observable fields, and itemClick hands the same bean
 * to the parent view model to start playback.
 */
package com.evdanix.bang.ui.radio.itemViewModel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.evdanix.bang.entity.resentity.ResRadioAlbumDetailBean;
import com.evdanix.bang.ui.radio.AlbumDetailActivityViewModel;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.TimeUtils;
import com.evdanix.bangcore.base.CacheStore;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class AlbumDetailItemViewModel extends CacheStore<AlbumDetailActivityViewModel> {

    public ObservableField<String> title=new ObservableField();
    public ObservableField<String> cover=new ObservableField();
    public ObservableField<String> listennum=new ObservableField();
    public ObservableField<String> time=new ObservableField();

    public ResRadioAlbumDetailBean resRadioAlbumDetailBean;
    public AlbumDetailItemViewModel(@NonNull AlbumDetailActivityViewModel model, ResRadioAlbumDetailBean resRadioAlbumDetailBean) {
        super(model);
        this.resRadioAlbumDetailBean=resRadioAlbumDetailBean;
        title.set(resRadioAlbumDetailBean.getTitle());
        // The cover is the image base URL with the bean's topic image path appended.
        cover.set(AppUtils.getImageUrl() + resRadioAlbumDetailBean.getTopicImg());
        listennum.set(resRadioAlbumDetailBean.getListenNumStr());

        // getFileSize() is multiplied by 1000L, a long product, before formatting, so 125 becomes
        // 125000 passed to getFormatTime24.
        time.set(TimeUtils.getFormatTime24(resRadioAlbumDetailBean.getFileSize() * 1000L));
    }

    /**
     * Playback is left to the inherited viewModel; this row only passes along the bean it was
     * built from.
     */
    public BindingCommand itemClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startVoicePlay(resRadioAlbumDetailBean);
        }
    });
}
