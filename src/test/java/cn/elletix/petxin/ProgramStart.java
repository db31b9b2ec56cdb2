package cn.elletix.petxin;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.elletix.petxin.stub.Backend;

/**
 * The start command (README): boots the application in its host, Robolectric, with the stand-in
 * backend running, launches one program's LAUNCHER activity through the manifest, follows the
 * screens it opens by itself, prints the texts of the screen that shows and writes its PNG to
 * target/screens/. Choose the program with -Dprogram=new (ui.main.MainActivity) or
 * -Dprogram=old (activity.LoginActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        String program = System.getProperty("program", "new");
        Activity screen = Screens.launch("old".equals(program) ? ".activity.LoginActivity" : ".ui.main.MainActivity");
        Screens.settle(2000);
        for (Activity next = Screens.follow(screen); next != null; next = Screens.follow(screen)) {
            screen = next;
            Screens.settle(2000);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) {
            System.out.println("  " + text);
        }
        File png = Screens.png(screen.getWindow().getDecorView(), new File("target/screens/" + program + ".png"));
        System.out.println("Picture: " + png.getPath());
    }
}
