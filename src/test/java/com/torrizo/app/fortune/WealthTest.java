package com.torrizo.app.fortune;

import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.MainThreadEvents;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The frame of the wealth pages' tests: a logged-in user, a local server in place of the app's servers and
 * fresh main-thread events; each test ends once the AsyncTasks it started have ended.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WealthTest {

    protected LocalServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        MainThreadEvents.reset();
        server = LocalServer.start();
        TestUser.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void endTasksAndServer() throws Exception {
        AppWait.tasksEnd();
        server.close();
        AppGlobal.getInstance().clear();
    }
}
