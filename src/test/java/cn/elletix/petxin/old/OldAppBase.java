package cn.elletix.petxin.old;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;

import cn.elletix.petxin.BackendLog;
import cn.elletix.petxin.stub.Backend;

/**
 * Base of the support-library app's tests: the stand-in backend runs for each test. The login steps are in
 * OldAppLogin (whose login installs WeChat on the phone).
 */
public abstract class OldAppBase {
    protected Backend backend;
    /** Paths of the requests the stand-in received, in order. */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    private final Handler log = new BackendLog(requests::add);

    @Before
    public void startBackend() {
        Backend.LOG.addHandler(log);
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        Backend.LOG.removeHandler(log);
        backend.stop();
    }
}
