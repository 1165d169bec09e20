/*
 * Defines the application-wide singleton graph built from AppModule and HttpModule. Its three
 * provision methods are all that dependent components such as ActivityComponent can draw from it.
 */
package com.dalvolor.student.di.component;

import com.dalvolor.student.app.App;
import com.dalvolor.student.di.module.AppModule;
import com.dalvolor.student.di.module.HttpModule;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    App getContext();
    RetrofitHelper retrofitHelper();
    DataManager getDataManager();
}
