/*
 * Robolectric tests that drive AssametoenglishActivity through its two search panels, a row tap
 * into AssametoEnglishDetails, the transliteration link and DBHelper's copy failure. Background
 * tasks never run by themselves: setUp points the AsyncTask executor at the work list, and search
 * fills a panel and taps its button. finishWork then checks the HUD, runs the queued jobs and
 * idles the main looper so their results reach the screen. Tests read the activity's
 * package-private fields, such as progressHUD and listViewsearchresult, directly.
 */
package in.co.telmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssametoenglishActivityTest {
    private final List<Runnable> work = new ArrayList<>();
    private AssametoenglishActivity activity;

    @Before
    public void setUp() {
        // Background work waits in this list until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        // The executor is replaced before the activity is built, so any task started during setup
        // would be queued as well.
        activity = Robolectric.setupActivity(AssametoenglishActivity.class);
    }

    /** Opens a panel by its header, types the prefix and taps its search; the work waits for finishWork. */
    private void search(int header, int input, int button, String prefix) {
        // A header tap toggles its panel, so this assumes the panel starts closed. A second search
        // in the same panel types and taps the button directly instead.
        activity.findViewById(header).performClick();
        ((EditText) activity.findViewById(input)).setText(prefix);
        activity.findViewById(button).performClick();
    }

    /** Checks that the HUD shows while the background work waits, runs it and checks that the HUD is gone. */
    private void finishWork(KProgressHUD progressHUD) {
        // The HUD must be up while the jobs are still queued, which proves it is shown before the
        // background part starts.
        assertTrue(progressHUD.isShowing());
        work.forEach(Runnable::run);
        // Cleared so that a later call does not run the same jobs twice.
        work.clear();
        // Runs what the jobs posted to the main thread, where the results are applied and the HUD
        // is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progressHUD.isShowing());
    }

    private static String[] row(ListAdapter adapter, int position) {
        // A null convertView makes the adapter inflate a fresh row. Index 0 of the result is the
        // Assamese text with its roman form, and index 1 is the English word.
        View row = adapter.getView(position, null, null);
        return new String[]{((TextView) row.findViewById(R.id.tvrowassamese)).getText().toString(),
                ((TextView) row.findViewById(R.id.tvrowenglish)).getText().toString()};
    }

    @Test
    public void romanSearchListsMatchesByRomanSpellingAndASecondSearchReplacesThem() {
        search(R.id.tvassamesetoenglish, R.id.edittextsearchinput, R.id.tvsearch, "pa");
        finishWork(activity.progressHUD);
        ListAdapter results = activity.listViewsearchresult.getAdapter();
        assertEquals(View.VISIBLE, activity.listViewsearchresult.getVisibility());
        assertEquals(3, results.getCount());
        // Inside the scrolling page the expanded list lays out every row, not just the first.
        assertEquals(3, activity.listViewsearchresult.getChildCount());
        // Roman matches come in roman spelling order: pākhi, pānī, pāt, since k < n < t after
        // "pā".
        assertEquals("পাখি (pākhi)", row(results, 0)[0]);
        assertEquals("wing", row(results, 0)[1]);
        assertEquals("পানী (pānī)", row(results, 1)[0]);
        assertEquals("water", row(results, 1)[1]);
        assertEquals("পাত (pāt)", row(results, 2)[0]);

        ((EditText) activity.findViewById(R.id.edittextsearchinput)).setText("bh");
        activity.findViewById(R.id.tvsearch).performClick();
        finishWork(activity.progressHUD);
        results = activity.listViewsearchresult.getAdapter();
        // The count now reflects only "bh"; none of the three "pa" rows remain.
        assertEquals(3, results.getCount());
        assertEquals("ভাত (bhāt)", row(results, 0)[0]);
        assertEquals("rice", row(results, 0)[1]);
        assertEquals("ভৰি (bhori)", row(results, 1)[0]);
        assertEquals("foot", row(results, 1)[1]);
        assertEquals("leg", row(results, 2)[1]);
    }

    @Test
    public void assameseSearchListsMatchesInScriptOrder() {
        // Script order puts পাত before পানী because ত comes before ন, the opposite of the roman
        // order, where pānī precedes pāt.
        search(R.id.tvenglishtoassamese, R.id.edittextassamesearchinput, R.id.tvassamesearch, "প");
        finishWork(activity.progressHUD);
        ListAdapter results = activity.listViewassamese.getAdapter();
        // There are four rows here against three for roman "pa", because the bare letter প also
        // matches পুথি.
        assertEquals(4, results.getCount());
        assertEquals("পাখি (pākhi)", row(results, 0)[0]);
        assertEquals("পাত (pāt)", row(results, 1)[0]);
        assertEquals("পানী (pānī)", row(results, 2)[0]);
        assertEquals("পুথি (puthi)", row(results, 3)[0]);
        assertEquals("book", row(results, 3)[1]);
    }

    @Test
    public void emptyFieldAsksForAKeyword() {
        search(R.id.tvassamesetoenglish, R.id.edittextsearchinput, R.id.tvsearch, "");
        // An empty field is refused before any work starts: a toast appears, no HUD is created and
        // no adapter is set, so finishWork is not called.
        assertEquals("Please enter search keyword.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.progressHUD);
        assertNull(activity.listViewsearchresult.getAdapter());
    }

    @Test
    public void prefixWithNoMatchSaysTheWordIsNotAvailable() {
        search(R.id.tvenglishtoassamese, R.id.edittextassamesearchinput, R.id.tvassamesearch, "zz");
        // Unlike an empty field, an unmatched prefix still runs the background search under the
        // HUD before the toast.
        finishWork(activity.progressHUD);
        assertEquals("This word is not available !", ShadowToast.getTextOfLatestToast());
        assertNull(activity.listViewassamese.getAdapter());
    }

    @Test
    public void headersShowOnePanelAndASecondTapClosesIt() {
        View roman = activity.findViewById(R.id.linearsearchcontainer);
        View assamese = activity.findViewById(R.id.linearassamesearchcontainer);
        activity.findViewById(R.id.tvassamesetoenglish).performClick();
        assertEquals(View.VISIBLE, roman.getVisibility());
        assertEquals(View.GONE, assamese.getVisibility());
        // Tapping the other header while one panel is open closes both; only the next tap opens
        // the Assamese panel.
        activity.findViewById(R.id.tvenglishtoassamese).performClick();
        assertEquals(View.GONE, roman.getVisibility());
        assertEquals(View.GONE, assamese.getVisibility());
        activity.findViewById(R.id.tvenglishtoassamese).performClick();
        assertEquals(View.VISIBLE, assamese.getVisibility());
    }

    @Test
    public void tappedRowOpensItsDetailsWithBothMeanings() {
        search(R.id.tvassamesetoenglish, R.id.edittextsearchinput, R.id.tvsearch, "pa");
        finishWork(activity.progressHUD);
        // Position 1 is the পানী (pānī) row of the "pa" search, which is why its meanings are
        // expected below.
        activity.listViewsearchresult.performItemClick(null, 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssametoEnglishDetails.class.getName(), details.getComponent().getClassName());

        // The details screen is built from the captured Intent and loads its meanings in its own
        // queued job under its own HUD.
        AssametoEnglishDetails screen = Robolectric.buildActivity(AssametoEnglishDetails.class, details).setup().get();
        finishWork(screen.progressHUD);
        assertEquals("পানী (pānī)", screen.tvfirst.getText().toString());
        // tvsecond holds the Assamese meaning and tvfourth the English one.
        assertEquals("বৰষুণ, নদী আৰু সাগৰৰ তৰল পদাৰ্থ।", screen.tvsecond.getText().toString());
        assertEquals("water", screen.tvthird.getText().toString());
        assertEquals("The clear liquid of rain, rivers and seas.", screen.tvfourth.getText().toString());
        screen.imgback.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void romanTransliterationTextOpensTheKey() {
        activity.findViewById(R.id.tvrtransliteration).performClick();
        // The link starts RomanTransliteration, and that screen is then built from the captured
        // Intent so its key text can be read.
        Intent key = shadowOf(activity).getNextStartedActivity();
        RomanTransliteration screen = Robolectric.buildActivity(RomanTransliteration.class, key).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.tvromankey)).getText().toString();
        assertTrue(shown.contains("kh = খ"));
        assertTrue(shown.contains("bh = ভ"));
        screen.imgback.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listStaysWholeWhileASecondSearchFillsItsResults() {
        search(R.id.tvassamesetoenglish, R.id.edittextsearchinput, R.id.tvsearch, "pa");
        finishWork(activity.progressHUD);
        ((EditText) activity.findViewById(R.id.edittextsearchinput)).setText("pu");
        activity.findViewById(R.id.tvsearch).performClick();
        // Only the queued background job runs here; its result stays posted on the main looper
        // until finishWork idles it.
        work.remove(0).run();
        // The page moves the list before the result is handed back, as when the keyboard closes.
        ExpandedListview list = activity.listViewsearchresult;
        // Shifting the list down one pixel keeps its size but changes its position, so a layout
        // happens before the result is applied.
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
        finishWork(activity.progressHUD);
        // "pu" matches only পুথি, and the same list object shows it.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("পুথি (puthi)", row(list.getAdapter(), 0)[0]);
    }

    @Test
    public void databaseThatCannotBeCopiedIsReportedAndLeavesNoFile() {
        Context app = RuntimeEnvironment.getApplication();
        // The wrapper hands out the system's assets, which lack the app's database file, so the
        // copy fails.
        Context noAssets = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        // The cache directory is given as the folder to copy the database into.
        DBHelper helper = new DBHelper(noAssets, app.getCacheDir().getAbsolutePath());
        assertThrows(IOException.class, helper::prepareDatabase);
        // No file is left at pathToSaveDBFile after the failed copy.
        assertFalse(new File(helper.pathToSaveDBFile).exists());
    }
}
