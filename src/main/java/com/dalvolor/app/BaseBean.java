/*
 * Wraps one payload of type T, returned by getData; there is no setter.
 */
package com.dalvolor.app;

/**
 * 接口返回的外层数据：data 为内容
 */
public class BaseBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
