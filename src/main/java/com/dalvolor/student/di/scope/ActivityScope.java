package com.dalvolor.student.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * @desc Activity 级 注入 使用范围
 *
 * @Scope 子组件作用域 《同一范围内的 同一对象 共享 同一实例》
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
