/*
 * Abstract fragment base joining RxLifecycle's support fragment with the BasePresenterView
 * contract.
 */
package com.example.duia_customerService.base

import com.trello.rxlifecycle2.components.support.RxFragment
import unnamed.BasePresenterView

abstract class BasicFragment : RxFragment(), BasePresenterView
