/*
 * Opens the personal tab (index 5) after writing a 2048-byte file into the app's cache directory,
 * then checks its rows. The cache label must show that size, and clearing must empty the directory
 * and show a toast. An update check compares the version code from the server's data file, and
 * each menu row opens web/p/ followed by its own page code. Share must hand the share link to a
 * chooser.
 */
package com.mellenor.shoppingguide;

import android.content.Intent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app556689.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTest extends AppTestBase {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void openMe() throws Exception {
        // openMe writes this file before launch, so the size shown when the tab opens already
        // counts it.
        try (FileOutputStream out = new FileOutputStream(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin"))) {
            // 2048 bytes divided by 1024 is exactly the 2.0KB asserted below.
            out.write(new byte[2048]);
        }
        launch();
        openTab(5);
    }

    @Test
    public void sizesAndVersionsShowAndClearingEmptiesTheCache() throws Exception {
        openMe();
        assertEquals("2.0KB", text(R.id.tv_personal_cache_size));
        assertEquals("V1.0.0", text(R.id.tv_personal_version_name));
        // The server's newer version name is shown before any update click.
        assertEquals("V2.0.0", text(R.id.tv_personal_version_name_notification));
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0.0KB", text(R.id.tv_personal_cache_size));
        // The check is on the directory itself, not only on the label.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerServerVersionIsReportedAndAnEqualOneIsNot() throws Exception {
        openMe();
        activity.findViewById(R.id.linear_personal_update).performClick();
        settle();
        assertEquals("New version 2.0.0", ShadowToast.getTextOfLatestToast());
        assertEquals(server.base() + "web/app.apk", lastOpened());
        Path same = Files.createTempFile("same-version", ".json");
        // This copies the data file with "code": 5 changed to "code": 1. The app must then treat
        // the server's version as not newer.
        Files.writeString(same, Files.readString(Path.of(dataFile())).replace("\"code\": 5", "\"code\": 1"));
        server.stop();
        server = ShopServer.start(0, same.toString());
        // shop.api is set to the restarted server's base so the next update check reaches the
        // server that serves the edited file.
        System.setProperty("shop.api", server.base());
        activity.findViewById(R.id.linear_personal_update).performClick();
        settle();
        assertEquals("This is the latest version", ShadowToast.getTextOfLatestToast());
        // Switching to tab 4 and back makes the personal tab show again, and this time it must
        // hide both version reminders.
        openTab(4);
        openTab(5);
        assertEquals(android.view.View.GONE, visibility(R.id.tv_personal_version_name_remind));
        assertEquals(android.view.View.GONE, visibility(R.id.tv_personal_version_name_notification));
    }

    @Test
    public void eachPageCodeOpensItsOwnAddressAndShareSendsTheLink() throws Exception {
        openMe();
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        // The codes pair with rows index by index, for example linear_to_mycar (index 4) with
        // 30001.
        int[] codes = {20005, 20006, 20007, 20008, 30001, 30002, 30003, 30004};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            settle();
            assertEquals(server.base() + "web/p/" + codes[i], lastOpened());
        }
        activity.findViewById(R.id.linear_personal_share).performClick();
        settle();
        // Share starts a chooser, and the SEND intent it wraps sits in EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.base() + "web/share"));
    }
}
