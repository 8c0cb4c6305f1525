/*
 * Sets up process-wide services once at application start: crash reporting, the helper and REST
 * client singletons, and then the default Realm configuration for the database file named
 * nrdb.realm.
 */
package calririx.de.ncp;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import calririx.de.ncp.network.RestClient;
import calririx.de.ncp.util.NRAppHelper;

public class NRApp extends Application {

    public static final String TAG = NRApp.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        NRAppHelper.getInstance().init(this);
        RestClient.getInstance().init(this);
        // A schema change wipes the stored database instead of migrating it, so local data is lost
        // whenever the schema version changes.
        RealmConfiguration config = new RealmConfiguration.Builder(NRApp.this)
                .name("nrdb.realm")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(1)
                .build();
        Realm.setDefaultConfiguration(config);
    }

}
