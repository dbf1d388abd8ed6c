/*
 * Lists every PlantList*.tsv file in the external Documents folder by name, then each data line of
 * that file with its tabs shown as " -- ", all in one TextView; each file's header line is left
 * out. With no such files, or no folder, a hint is shown instead.
 */
package com.eldelix.mawildflowers;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * Shows the plant lists that ThumbScroller's check boxes write: Documents/PlantList.tsv and the
 * daily PlantList-<date>.tsv files on external storage.
 */
public class PlantLists extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Plant Lists");
        setContentView(R.layout.plant_lists);
        File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");
        // listFiles returns null when the folder does not exist, which leads to the hint.
        File[] files = docsFolder.listFiles();
        StringBuilder text = new StringBuilder();
        if (files != null) {
            // Files are sorted by path; a hyphen sorts before a period, so the dated files come
            // before PlantList.tsv.
            Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().startsWith("PlantList") || !file.getName().endsWith(".tsv")) continue;
                text.append(file.getName()).append("\n");
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    reader.readLine(); // Skip the header line
                    String mLine = reader.readLine();
                    while (mLine != null) {
                        // Scientific name, common name and date
                        text.append("  ").append(mLine.replace("\t", " -- ")).append("\n");
                        mLine = reader.readLine();
                    }
                    reader.close();
                } catch (IOException e) {
                    // On a read failure the name and any lines read so far stay, and the file's
                    // blank separator line still follows.
                    e.printStackTrace();
                }
                text.append("\n");
            }
        }
        if (text.length() == 0) {
            text.append("No plant lists yet. Check a plant in a results list to start one.");
        }
        ((TextView) findViewById(R.id.lists)).setText(text);
    }
}
