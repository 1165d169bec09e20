/*
 * A Dagger-style Factory for RetrofitHelper. Each get() asks both providers for their current
 * values and constructs a new helper. Nothing is cached here, so any single-instance behaviour
 * must come from the providers or the component.
 */
package com.dalvolor.student.model.http;

import com.dalvolor.student.model.api.DoDoApis;
import com.dalvolor.student.model.api.WeChatApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
	private final Provider<WeChatApis> wechatApiServiceProvider;

	private final Provider<DoDoApis> dodoApiServiceProvider;

	public RetrofitHelper_Factory(Provider<WeChatApis> wechatApiServiceProvider, Provider<DoDoApis> dodoApiServiceProvider) {
		this.wechatApiServiceProvider = wechatApiServiceProvider;
		this.dodoApiServiceProvider = dodoApiServiceProvider;
	}

	@Override
	public RetrofitHelper get() {
		// Providers are read on every call. Argument order must match the RetrofitHelper
		// constructor: WeChat first, then DoDo.
		return new RetrofitHelper(wechatApiServiceProvider.get(), dodoApiServiceProvider.get());
	}

	/**
	 * Static creation entry point that only wraps the two providers; no helper is built until
	 * get() is called.
	 */
	public static RetrofitHelper_Factory create(Provider<WeChatApis> wechatApiServiceProvider, 
			Provider<DoDoApis> dodoApiServiceProvider) {
		return new RetrofitHelper_Factory(wechatApiServiceProvider, dodoApiServiceProvider);
	}
}
