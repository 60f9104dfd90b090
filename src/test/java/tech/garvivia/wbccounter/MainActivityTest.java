/*
 * Robolectric tests that drive the counter through its real buttons and menu. tap clicks a button
 * repeatedly, text reads a label, and reported takes the next started activity, checks that it is
 * the report and returns its Counts extra. Each test gets its own activity from the field
 * initializer, so every test starts from zero counts.
 */
package tech.garvivia.wbccounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import tech.garvivia.wbccounter.pojos.Counts;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so the layout and menu exist
     * before any click.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void tap(int buttonId, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(buttonId).performClick();
        }
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private Counts reported() {
        // getNextStartedActivity removes the intent from the queue, so a later call sees only
        // later starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra(Counts.class.getName());
    }

    @Test
    public void tapsCountEachTypeAndTheTotal() {
        tap(R.id.basophil, 2);
        tap(R.id.stab, 1);
        assertEquals("basophil: 2", text(R.id.basophil));
        assertEquals("stab: 1", text(R.id.stab));
        assertEquals("eosinophil: 0", text(R.id.eosinophil));
        assertEquals("Total: 3", text(R.id.total));
    }

    @Test
    public void reportItemOpensTheReportOfTheseCounts() {
        tap(R.id.lymphocyte, 3);
        tap(R.id.neutrophil, 1);
        shadowOf(activity).clickMenuItem(R.id.mReport);
        // peek leaves the intent queued for reported() below, and the same intent then builds a
        // real report screen.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // Three lymphocytes and one neutrophil give a total of 4. Lymphocyte sits in row 3 after
        // the header, and 3 of 4 shows as 75%.
        assertEquals(new Counts(4, 0, 0, 3, 0, 1, 0), reported());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView list = report.findViewById(R.id.item_list);
        assertEquals("75%", ((TextView) list.getChildAt(3).findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void resetSetsEveryCountToZero() {
        tap(R.id.monocyte, 2);
        shadowOf(activity).clickMenuItem(R.id.mReset);
        assertEquals("monocyte: 0", text(R.id.monocyte));
        assertEquals("Total: 0", text(R.id.total));
        shadowOf(activity).clickMenuItem(R.id.mReport);
        assertEquals(new Counts(0, 0, 0, 0, 0, 0, 0), reported());
    }

    @Test
    public void aboutShowsTheAppName() {
        shadowOf(activity).clickMenuItem(R.id.mAbout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("WBC Counter", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void settingsItemOpensTheCellsToCountSetting() {
        shadowOf(activity).clickMenuItem(R.id.mSettings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // This assumes the settings fragment is the only fragment the activity holds.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        ListPreference cellsToCount = fragment.findPreference(Counts.TOTAL_COUNT);
        assertEquals("Cells to count", cellsToCount.getTitle().toString());
        assertEquals(Arrays.asList("100", "200"), Arrays.asList(cellsToCount.getEntryValues()));
        assertEquals("100", cellsToCount.getValue());
    }

    @Test
    public void reportOpensAtOneHundredWhenNothingIsChosen() {
        tap(R.id.stab, 99);
        // No preference is stored in this test, so the default 100 applies. After 99 taps the
        // total is one short and nothing has started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(R.id.stab, 1);
        assertEquals(100, reported().getTotalCount());
    }

    @Test
    public void reportOpensWhenTheTotalReachesTheSetting() {
        // commit writes synchronously, so the taps below read "200". A hundred basophils then stay
        // under the threshold.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(Counts.TOTAL_COUNT, "200").commit();
        tap(R.id.basophil, 100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(R.id.eosinophil, 100);
        assertEquals(new Counts(200, 100, 100, 0, 0, 0, 0), reported());
    }
}
