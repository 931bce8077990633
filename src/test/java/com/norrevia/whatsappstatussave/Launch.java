/*
 * Runs the app's real start-up path once for manual use. It copies each regular file from the
 * folder named by the statuses property into the emulated statuses folder and grants storage
 * access. It then goes from the splash to HomeActivity, waits until the home progress view is
 * gone, and prints the row's file names and the listed app titles.
 */
package com.norrevia.whatsappstatussave;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app as its host would (mvn test -Dtest=Launch -Dstatuses=FOLDER -Dapi.url=URL) and
 * prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Without the property, the current directory is copied; listFiles is null for a missing
        // path, and then nothing is copied.
        File[] files = new File(System.getProperty("statuses", ".")).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    GeneralUtil.copyFile(file, new File(Host.statusesFolder(), file.getName()));
                }
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> home.progressGames.getVisibility() == View.GONE);

        System.out.println("Statuses row:");
        for (String path : home.ImageList) {
            System.out.println("  " + new File(path).getName());
        }
        System.out.println("More apps:");
        for (MoreGameModelList app : home.arrayList) {
            System.out.println("  " + app.title);
        }
    }
}
