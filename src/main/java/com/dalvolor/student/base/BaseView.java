package com.dalvolor.student.base;

/**
 * What every screen shows while a request runs. Each contract's View extends it.
 */
public interface BaseView {

    void showLoading();

    void closeLoading();
}
