package com.android.duia.flash.model;
