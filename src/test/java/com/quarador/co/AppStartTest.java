/*
 * Starts MainActivity through AppTestCase, waits until the app has asked the backend for its
 * version, and saves a PNG of the whole window under target. It then checks that the pager holds
 * four pages, that the Mine tab selects the last one, that an RxBus event switches to page 1, and
 * that no permission was requested.
 */
package com.quarador.co;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ly.common.baserx.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MainActivity under Robolectric against the backend stand-in, with a picture of the
 * first screen saved as target/app-start.png. Run alone with `mvn -B test -Dtest=AppStartTest`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void mainActivityComesUpWithItsFourTabs() throws Exception {
        // startApp idles the main looper once, but the version request may still be in flight, so
        // it is awaited before the picture is taken.
        final MainActivity activity = startApp();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.main_content);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // server.last gives the latest request received for a service, or null before any
                // has arrived.
                return server.last("appgetversion") != null;
            }
        });
        save(activity.getWindow().getDecorView(), new File("target/app-start.png"));

        assertEquals(4, pager.getAdapter().getCount());
        // The Mine tab row must select the last of the four pages, index 3.
        activity.findViewById(R.id.main_mine_rl).performClick();
        assertEquals(3, pager.getCurrentItem());
        RxBus.getInstance().post("rxEvent01", 1);
        // The page change from rxEvent01 runs through the main looper, so it is awaited rather
        // than asserted at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getCurrentItem() == 1;
            }
        });
        // The stand-in's version is not newer than the installed one: no permission is asked for.
        assertEquals("chedangan_android", server.last("appgetversion").get("appkey"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    private static void save(View view, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a view not yet laid out still gives a
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target when it is absent, so the stream can be opened.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
