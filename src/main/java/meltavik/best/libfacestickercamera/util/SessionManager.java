package meltavik.best.libfacestickercamera.util;

/**
 * The camera session of the running screen; released when the screen goes.
 */
public class SessionManager {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void release() {
        synchronized (SessionManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
