package com.dalvolor.student.base;

/**
 * A presenter is attached to its view once the screen is injected and detached when it is
 * destroyed.
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
