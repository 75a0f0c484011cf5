/*
 * Empty base fragment that only passes on RxFragment's lifecycle binding to its subclasses.
 */
package com.evdanix.zhibo.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {
}
