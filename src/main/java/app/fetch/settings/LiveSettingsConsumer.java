/*
 * Kotlin Function1 that casts its argument to LiveSettings and hands it, with the stored database
 * manager, to FetchDatabaseManagerImpl.g, then returns Unit.
 */
package app.fetch.settings;

import com.tonyodev.fetch2.database.FetchDatabaseManagerImpl;
import com.tonyodev.fetch2.fetch.LiveSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveSettingsConsumer implements Function1 {
    public final FetchDatabaseManagerImpl manager;

    public LiveSettingsConsumer(FetchDatabaseManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object param) {
        // An argument of any other type throws ClassCastException. A null argument passes the
        // cast.
        FetchDatabaseManagerImpl.g(this.manager, (LiveSettings) param);
        return Unit.INSTANCE;
    }
}
