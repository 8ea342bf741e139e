/*
 * Scans two fixed status folders under external storage and lists them in one RecyclerView. Each
 * file except .nomedia becomes a VideoEntry: the file name as title, a short size string as label
 * and the full path as url. A tap copies that file into the public Downloads folder under the same
 * name, replacing any earlier copy. A toast then shows the new path or the error.
 */
package com.dorlevex.allvideodownloader.status.ui.main;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.allvideodownloader.R;
import com.dorlevex.allvideodownloader.VideoAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import helpers.VideoEntry;

// Lists the statuses that WhatsApp keeps on the device; a tap saves one into Downloads.
public class WhatsappActivity extends AppCompatActivity implements VideoAdapter.OnVideoClickListener {

    /**
     * Both locations are scanned in this order and their files merged into one list, so a file
     * found in both appears twice.
     */
    static final String[] STATUS_FOLDERS = {"WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    ArrayList<VideoEntry> statusItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupvideos);

        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            // listFiles returns null for a missing or unreadable folder, so that location is
            // skipped instead of failing.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.getName().equals(".nomedia")) {
                    continue;
                }
                VideoEntry status = new VideoEntry();
                status.setTitle(file.getName());
                status.setLabel(Formatter.formatShortFileSize(this, file.length()));
                status.setUrl(file.getPath());
                statusItems.add(status);
            }
        }
        // An empty list still gets its adapter; the toast only explains the blank screen.
        if (statusItems.isEmpty()) {
            Toast.makeText(this, R.string.no_status, Toast.LENGTH_LONG).show();
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VideoAdapter(statusItems, this, this));
    }

    @Override
    public void onVideoClick(VideoEntry videoInfo, int pos) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File saved = new File(downloads, videoInfo.getTitle());
        try {
            // The result is ignored; if the folder still can't be made, the copy throws and the
            // catch reports it.
            downloads.mkdirs();
            Files.copy(new File(videoInfo.getUrl()).toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Toast.makeText(this, saved.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
