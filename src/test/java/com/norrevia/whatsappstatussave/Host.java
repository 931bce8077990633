package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.concurrent.Callable;

/** The host's part in tests and in Launch: the statuses folder, and waiting for answers. */
class Host {

    static File statusesFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        return folder;
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call() || System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.call());
    }

    /** Lays a list out on a 1000 pixel square, so that its rows exist to be tapped. */
    static void layOut(View view) {
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 1000, 1000);
    }
}
