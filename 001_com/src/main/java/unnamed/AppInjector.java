/*
 * Builds the Dagger component from the given Application and injects this object into it. It then
 * publishes this instance and the application in static fields for global access.
 */
package unnamed;

import android.app.Application;

public class AppInjector {
    public static AppInjector instance;
    public static Application application;

    AppComponent component;

    public AppComponent getComponent() {
        return component;
    }

    public void oncreate(Application app) {
        component = DaggerAppComponent.builder()
                .application(app)
                .build();
        component.inject(this);

        instance = this;
        application = app;
    }
}
