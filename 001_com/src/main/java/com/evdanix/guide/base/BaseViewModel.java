package com.evdanix.guide.base;

import androidx.lifecycle.ViewModel;

/**
 * Common base of the guide's view models.
 */
public class BaseViewModel extends ViewModel {
}
