/*
 * The view-model factory of an activity: makes a view model of a class through its constructor
 * that takes the application, or else its no-argument constructor. It keeps the application, the
 * owner and the intent's extras (default arguments) it was made with.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

public final class ActivityViewModelFactory implements ViewModelFactory {
    public final Application application;
    public final Object owner;
    public final Bundle defaultArgs;

    public ActivityViewModelFactory(Application application, Object owner, Bundle defaultArgs) {
        this.application = application;
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }

    @Override
    public Object create(Class modelClass, CreationExtras extras) {
        try {
            try {
                return modelClass.getConstructor(Application.class).newInstance(application);
            } catch (NoSuchMethodException e) {
                return modelClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
