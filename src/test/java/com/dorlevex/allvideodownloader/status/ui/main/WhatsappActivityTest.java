/*
 * Exercises WhatsappActivity as reached from dashboardActivity. openFromDashboard clicks the
 * whatsapp view, runs the main looper for 1 s and builds WhatsappActivity from the intent the
 * dashboard sent. One test plants files in the second entry of WhatsappActivity.STATUS_FOLDERS on
 * external storage and expects them to be listed, with a click copying one into Downloads. The
 * other leaves the folder absent and expects the no_status toast.
 */
package com.dorlevex.allvideodownloader.status.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.allvideodownloader.R;
import com.dorlevex.allvideodownloader.dashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {

    private WhatsappActivity openFromDashboard() {
        dashboardActivity dashboard = Robolectric.buildActivity(dashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.whatsapp).performClick();
        // Lets any work posted or delayed up to 1 s after the click run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(WhatsappActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsSavedStatusesAndSavesTheChosenOneIntoDownloads() throws Exception {
        // Index 1 of STATUS_FOLDERS is the folder the screen must find; the test never creates the
        // others.
        File folder = new File(Environment.getExternalStorageDirectory(), WhatsappActivity.STATUS_FOLDERS[1]);
        folder.mkdirs();
        Files.write(new File(folder, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "b.mp4").toPath(), new byte[]{4, 5});
        // Three files but an expected count of 2: the hidden .nomedia file must be left out of the
        // list.
        new File(folder, ".nomedia").createNewFile();

        WhatsappActivity screen = openFromDashboard();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list order is not assumed. If item 0 is titled b.mp4 then b is 0, otherwise 1.
        int b = screen.statusItems.get(0).getTitle().equals("b.mp4") ? 0 : 1;
        list.findViewHolderForAdapterPosition(b).itemView.performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "b.mp4");
        // The Downloads copy must hold exactly b.mp4's bytes {4, 5}, showing the file was copied
        // and not just named.
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void noStatusFolderSaysSo() {
        // Nothing is written under external storage in this test, so the status folder is missing
        // when the screen opens.
        openFromDashboard();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_status), ShadowToast.getTextOfLatestToast());
    }
}
