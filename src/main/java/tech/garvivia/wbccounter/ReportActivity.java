/*
 * Shows the counts carried in a Counts object as a table of cell type, count and rounded
 * percentage, and offers the same figures as plain text through a share chooser. onCreate reads
 * the Counts from the launching Intent and caches its total. It then fills a list of Item rows
 * that the ItemArrayAdapter shows in the RecyclerView. The share action and up navigation both
 * read the counts and total stored by onCreate. Up navigation hands the counts back to
 * MainActivity.
 */
package tech.garvivia.wbccounter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import tech.garvivia.wbccounter.adapter.ItemArrayAdapter;
import tech.garvivia.wbccounter.pojos.Counts;
import tech.garvivia.wbccounter.pojos.Item;

public class ReportActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private Counts counts;
    private int totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching Intent must carry a Counts under its class name, the same key the up
        // navigation uses below; counts is dereferenced a few lines on, so the extra is required.
        counts = getIntent().getParcelableExtra(Counts.class.getName());
        ArrayList<Item> items = new ArrayList<>();
        // The adapter keeps this same list instance, so the rows appended below, before the first
        // layout pass, are what it shows.
        ItemArrayAdapter itemArrayAdapter = new ItemArrayAdapter(R.layout.activity_list_item, items);
        recyclerView = findViewById(R.id.item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(itemArrayAdapter);
        totalCount = counts.getTotalCount();
        getStringValue(totalCount);
        // A header row comes first, then one row per cell type. Each percentage divides by the
        // stored total rather than by the sum of the six counts: with 3 basophils and a total of
        // 40 the row reads 3 and 8% (7.5 rounded).
        items.add(new Item("Cell Type", "Cell Count", "%"));
        items.add(new Item(Counts.BASOPHIL, getStringValue(counts.getBasophilCount()), calculatePercentage(counts.getBasophilCount(), totalCount)));
        items.add(new Item(Counts.EOSINOPHIL, getStringValue(counts.getEosinophilCount()), calculatePercentage(counts.getEosinophilCount(), totalCount)));
        items.add(new Item(Counts.LYMPHOCYTE, getStringValue(counts.getLymphocyteCount()), calculatePercentage(counts.getLymphocyteCount(), totalCount)));
        items.add(new Item(Counts.MONOCYTE, getStringValue(counts.getMonocyteCount()), calculatePercentage(counts.getMonocyteCount(), totalCount)));
        items.add(new Item(Counts.NEUTROPHIL, getStringValue(counts.getNeutrophilCount()), calculatePercentage(counts.getNeutrophilCount(), totalCount)));
        items.add(new Item(Counts.STAB, getStringValue(counts.getStabCount()), calculatePercentage(counts.getStabCount(), totalCount)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.mShare) {
            // The subject pairs a placeholder label with the current date and time in the device's
            // default format, and the body is the text table from generateShareReport.
            final Intent intent = ShareCompat.IntentBuilder.from(this).setChooserTitle("WBC Report").setType("text/plain")
                    .setSubject("<Patient Name/Id> " + DateFormat.getDateTimeInstance().format(new Date()))
                    .setText(generateShareReport())
                    .getIntent();
            // resolveActivity returns null when no installed app accepts text/plain, and starting
            // the Intent then would throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        if (menuItem.getItemId() == android.R.id.home) {
            // The counts are put back under the same class-name key before the Intent is handed to
            // navigateUpTo. CLEAR_TOP brings back the counter that opened the report, rather than a
            // new one, so its counts stay.
            Intent upIntent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            upIntent.putExtra(Counts.class.getName(), counts);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private String getStringValue(int value) {
        return String.valueOf(value);
    }

    /**
     * Rounds count * 100 / total to the nearest whole number, halves up: 1 of 8 gives 12.5, shown
     * as 13%. A zero total returns 0% instead of dividing, which in float would give NaN or
     * infinity.
     */
    private String calculatePercentage(int count, int total) {
        if (total != 0) {
            float pcnt = (count * 100f) / total;
            return getStringValue(Math.round(pcnt)) + "%";
        } else {
            return "0%";
        }
    }

    /**
     * Builds the shared text in the same row order as the on-screen table, using the counts and
     * totalCount set in onCreate; each label carries its own run of spaces to push the counts into
     * a column.
     */
    private String generateShareReport() {
        String basophil = "basophil         " + counts.getBasophilCount() + "      " + (calculatePercentage(counts.getBasophilCount(), totalCount)) + '\n';
        String eosinophil = "eosinophil      " + counts.getEosinophilCount() + "      " + calculatePercentage(counts.getEosinophilCount(), totalCount) + '\n';
        String lymphocyte = "lymphocyte    " + counts.getLymphocyteCount() + "      " + calculatePercentage(counts.getLymphocyteCount(), totalCount) + '\n';
        String monocyte = "monocyte       " + counts.getMonocyteCount() + "      " + calculatePercentage(counts.getMonocyteCount(), totalCount) + '\n';
        String neutrophil = "neutrophil       " + counts.getNeutrophilCount() + "      " + calculatePercentage(counts.getNeutrophilCount(), totalCount) + '\n';
        String stab = "stab                 " + counts.getStabCount() + "      " + calculatePercentage(counts.getStabCount(), totalCount) + '\n';
        return "Cell Type   Count    %\n" +
                "--------------------------------------\n" + basophil + eosinophil + lymphocyte + monocyte + neutrophil + stab;
    }
}
