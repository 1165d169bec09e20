/*
 * Declares the app-wide bindings: the App given at construction, HttpHelper bound to the
 * RetrofitHelper it receives, and DataManager built over that HttpHelper; @Singleton makes the
 * component keep one of each.
 */
package com.dalvolor.student.di.module;

import com.dalvolor.student.app.App;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.http.HttpHelper;
import com.dalvolor.student.model.http.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide objects: the application itself and the data layer over the HTTP services.
 */
@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        // There is no wrapping: the HttpHelper is the RetrofitHelper object itself, which must
        // therefore implement HttpHelper.
        return retrofitHelper;
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(HttpHelper httpHelper) {
        return new DataManager(httpHelper);
    }
}
