/*
 * Application subclass that keeps itself in a static field for app-wide access, starts LitePal and
 * the network setup when the process starts, and hands out the app's own pictures folder.
 */
package jzfd.uwenitbi.tzmue;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import app.util.NetworkInitializer;

import org.litepal.LitePal;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext already returns this instance while the initialisation calls
        // below run; before onCreate it is null.
        context = this;
        LitePal.initialize(this);
        NetworkInitializer.initNetwork(this);
    }

    /**
     * The app's own pictures folder, made when missing.
     */
    public String getImgPath() {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
