package com.dalvolor.student.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * @desc 指定微信服务器
 *
 * @Qualifier 限定符  用于需要提供不同实现类 来源于同一接口（同一类）
 */

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface WechatUrl {}
