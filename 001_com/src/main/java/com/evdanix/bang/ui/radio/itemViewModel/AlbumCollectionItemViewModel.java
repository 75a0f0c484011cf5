/*
 * Wraps one CompilationBean as a list cell: the constructor fills the observable fields that the
 * layout binds to, and bindingCommand opens AlbumDetailActivity for that bean.
 */
package com.evdanix.bang.ui.radio.itemViewModel;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.radio.AlbumCollectionActivityViewModel;
import com.evdanix.bang.ui.radio.AlbumDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.CacheStore;

import unnamed.AppManagerHolder;
import unnamed.BindingAction;
import unnamed.BindingCommand;

public class AlbumCollectionItemViewModel extends CacheStore<AlbumCollectionActivityViewModel> {

    public ObservableField<String> coverurl=new ObservableField<>();
    public ObservableField<String> tvname=new ObservableField<>();
    public ObservableField<String> tvnum=new ObservableField<>();
    public CompilationBean compilationBean;

    public AlbumCollectionItemViewModel(@NonNull AlbumCollectionActivityViewModel model, CompilationBean compilationBean) {
        super(model);
        this.compilationBean=compilationBean;
        // The cover URL is the shared image base URL with the bean's list image path appended.
        coverurl.set(AppUtils.getImageUrl() + compilationBean.getListImgUrl());
        tvname.set(compilationBean.getTitle());
        // The listen count text is the bean's count string plus a fixed Chinese suffix.
        tvnum.set(compilationBean.getListenNumStr()+"人听过");

    }

    public void getCompilationsDetails(int id) {
    }

    /**
     * Both the intent and startActivity use the activity that AppManagerHolder reports as current
     * at click time. The bean goes in a Bundle as a Serializable under "EXTRA_PARCELABLE_DATA",
     * and whatever reads it must use that same key.
     */
    public BindingCommand bindingCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Intent intent = new Intent(AppManagerHolder.getAppManager().currentActivity(), AlbumDetailActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("EXTRA_PARCELABLE_DATA",compilationBean);
            intent.putExtras(bundle);
            AppManagerHolder.getAppManager().currentActivity().startActivity(intent);
        }
    });
}
