/*
 * Counts white blood cells of six types on one screen. onCellTapped bumps the tapped type and the
 * total in the shared counts object, and showCounts redraws every label from it. Once the total
 * equals the stored "cells to count" preference, the report screen starts with the counts
 * attached. Menu items and that automatic trigger all go through onUserAction, so report,
 * settings, reset and about share one dispatch point.
 */
package tech.garvivia.wbccounter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import tech.garvivia.wbccounter.pojos.Counts;

/**
 * The counter: one button per cell type. Each tap adds one to that type and to the total, and the
 * report opens by itself when the total reaches the "cells to count" setting.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The only source for the labels and the report extra. It starts at all zeros and is replaced,
     * not cleared, on reset.
     */
    private Counts counts = new Counts(0, 0, 0, 0, 0, 0, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showCounts();
    }

    public void onCellTapped(View button) {
        int id = button.getId();
        if (id == R.id.basophil) {
            counts.setBasophilCount(counts.getBasophilCount() + 1);
        } else if (id == R.id.eosinophil) {
            counts.setEosinophilCount(counts.getEosinophilCount() + 1);
        } else if (id == R.id.lymphocyte) {
            counts.setLymphocyteCount(counts.getLymphocyteCount() + 1);
        } else if (id == R.id.monocyte) {
            counts.setMonocyteCount(counts.getMonocyteCount() + 1);
        } else if (id == R.id.neutrophil) {
            counts.setNeutrophilCount(counts.getNeutrophilCount() + 1);
        } else if (id == R.id.stab) {
            counts.setStabCount(counts.getStabCount() + 1);
        }
        // The total rises on every call, even for a view id that matches none of the six types.
        counts.setTotalCount(counts.getTotalCount() + 1);
        showCounts();
        // The preference is stored as a string, and "100" applies when none is stored. A value
        // that isn't a whole number makes parseInt throw.
        String cellsToCount = PreferenceManager.getDefaultSharedPreferences(this).getString(Counts.TOTAL_COUNT, "100");
        // This is equality, not at-least: with 100 set, the 100th tap opens the report, but later
        // taps don't reopen it until a reset.
        if (counts.getTotalCount() == Integer.parseInt(cellsToCount)) {
            onUserAction(UserAction.CREATE_REPORT);
        }
    }

    private void showCounts() {
        showCount(R.id.basophil, Counts.BASOPHIL, counts.getBasophilCount());
        showCount(R.id.eosinophil, Counts.EOSINOPHIL, counts.getEosinophilCount());
        showCount(R.id.lymphocyte, Counts.LYMPHOCYTE, counts.getLymphocyteCount());
        showCount(R.id.monocyte, Counts.MONOCYTE, counts.getMonocyteCount());
        showCount(R.id.neutrophil, Counts.NEUTROPHIL, counts.getNeutrophilCount());
        showCount(R.id.stab, Counts.STAB, counts.getStabCount());
        ((TextView) findViewById(R.id.total)).setText(getString(R.string.total, counts.getTotalCount()));
    }

    /**
     * The label is the type name, a colon and the count, e.g. "basophil: 2" after two taps.
     */
    private void showCount(int buttonId, String cellType, int count) {
        ((Button) findViewById(buttonId)).setText(cellType + ": " + count);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.counter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.mReport) {
            onUserAction(UserAction.CREATE_REPORT);
        } else if (id == R.id.mSettings) {
            onUserAction(UserAction.OPEN_SETTINGS);
        } else if (id == R.id.mReset) {
            onUserAction(UserAction.RESET_COUNTER);
        } else if (id == R.id.mAbout) {
            onUserAction(UserAction.OPEN_ABOUT);
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        // Returning true marks the item as handled; unknown ids fall through to super above.
        return true;
    }

    private void onUserAction(UserAction action) {
        switch (action) {
            case CREATE_REPORT:
                // The extra's key is the Counts class name, and the report side reads it back
                // under that same key.
                startActivity(new Intent(this, ReportActivity.class).putExtra(Counts.class.getName(), counts));
                break;
            case OPEN_SETTINGS:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case RESET_COUNTER:
                // Nothing observes counts, so the labels must be redrawn by hand after the swap.
                counts = new Counts(0, 0, 0, 0, 0, 0, 0);
                showCounts();
                break;
            case OPEN_ABOUT:
                new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.about).show();
                break;
        }
    }
}
