/*
 * Robolectric tests of the report screen built from a Counts extra. report starts it under the
 * same key the counter uses, and cell reads one column of one list row. Row 0 is the header and
 * rows 1 to 6 are the cell types. The tests cover rounded percentages, a zero total, sharing as
 * plain text and up navigation back to the counter.
 */
package tech.garvivia.wbccounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.garvivia.wbccounter.pojos.Counts;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * The total is 30, with lymphocyte 7 and neutrophil 15. One percentage rounds (7/30 = 23.3
     * shows as 23%) and one is exact (15/30 = 50%).
     */
    private final Counts counts = new Counts(30, 1, 2, 7, 4, 15, 1);

    private ReportActivity report(Counts counts) {
        Intent intent = new Intent().putExtra(Counts.class.getName(), counts);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private String cell(ReportActivity activity, int row, int column) {
        RecyclerView list = activity.findViewById(R.id.item_list);
        return ((TextView) list.getChildAt(row).findViewById(column)).getText().toString();
    }

    @Test
    public void listsHeaderAndEachTypeWithRoundedPercent() {
        ReportActivity activity = report(counts);
        // Seven children: the header row plus the six cell types.
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.item_list)).getChildCount());
        assertEquals("Cell Type", cell(activity, 0, R.id.cell_type));
        assertEquals(Counts.LYMPHOCYTE, cell(activity, 3, R.id.cell_type));
        assertEquals("7", cell(activity, 3, R.id.cell_count));
        assertEquals("23%", cell(activity, 3, R.id.percentage));
        assertEquals("50%", cell(activity, 5, R.id.percentage));
    }

    @Test
    public void zeroTotalShowsZeroPercent() {
        ReportActivity activity = report(new Counts(0, 0, 0, 0, 0, 0, 0));
        // With a total of 0, every type row must read 0% instead of failing on the division.
        for (int row = 1; row < 7; row++) {
            assertEquals("0%", cell(activity, row, R.id.percentage));
        }
    }

    @Test
    public void shareSendsTheReportOnlyWhenAnAppTakesIt() {
        ReportActivity activity = report(counts);
        shadowOf(activity).clickMenuItem(R.id.mShare);
        // No app is registered for plain-text sends yet, so the share item must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "share.app";
        info.activityInfo.name = "share.app.Share";
        // Registering a resolver for ACTION_SEND with type text/plain makes the same click start
        // the share intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        shadowOf(activity).clickMenuItem(R.id.mShare);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // The body lays out the type name, count and percent in padded columns, one line per type.
        assertTrue(text, text.contains("lymphocyte    7      23%\n"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("<Patient Name/Id> "));
    }

    /** Keeps the Intent that up hands to the framework, whose task stack Robolectric doesn't emulate. */
    public static class UpReportActivity extends ReportActivity {
        /**
         * Null until the up item is clicked; it then holds the intent passed to navigateUpTo.
         */
        Intent upIntent;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            this.upIntent = upIntent;
            // The real implementation still runs, so the activity behaves as it would without the
            // override.
            return super.navigateUpTo(upIntent);
        }
    }

    @Test
    public void upGoesToTheCounterWithItsCounts() {
        Intent intent = new Intent().putExtra(Counts.class.getName(), counts);
        UpReportActivity activity = Robolectric.buildActivity(UpReportActivity.class, intent).setup().get();
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), activity.upIntent.getComponent().getClassName());
        // CLEAR_TOP clears any activities above an existing counter in the task, and the extra
        // carries the same counts back to it.
        assertTrue((activity.upIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(counts, activity.upIntent.getParcelableExtra(Counts.class.getName()));
    }
}
