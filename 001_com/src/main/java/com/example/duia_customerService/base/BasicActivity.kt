/*
 * Abstract activity base joining RxLifecycle's support activity with the BasePresenterView
 * contract.
 */
package com.example.duia_customerService.base

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import unnamed.BasePresenterView

abstract class BasicActivity : RxAppCompatActivity(), BasePresenterView
