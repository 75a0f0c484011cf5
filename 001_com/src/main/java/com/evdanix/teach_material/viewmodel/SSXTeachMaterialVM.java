/*
 * ViewModel that hands textbook-list requests and click reports straight to a repository and
 * returns its Observables unchanged, leaving subscription and threading to the caller.
 */
package com.evdanix.teach_material.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evdanix.teach_material.bean.TeachMaterialVo;

import io.reactivex.Observable;

import unnamed.TeachBookRepository;

public class SSXTeachMaterialVM extends ViewModel {

    /**
     * Each ViewModel creates its own repository when it is constructed.
     */
    private TeachBookRepository repository = new TeachBookRepository();

    /**
     * 获取课本列表
     */
    public Observable<TeachMaterialVo> getMaterialBookList(int classId, int catId, int productCode) {
        return repository.getBookList(classId, catId, productCode);
    }

    /**
     * 点击上报
     */
    public Observable<Object> postBookClick(int bookId){
        return repository.postBookClick(bookId);
    }
}
