package cn.elletix.petxin.old;

import org.junit.After;
import org.junit.Before;

import cn.elletix.petxin.stub.Backend;

/**
 * Base of the support-library app's tests: the stand-in backend runs for each test. The login steps are in
 * OldAppLogin (whose login installs WeChat on the phone).
 */
public abstract class OldAppBase {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }
}
