/*
 * Taps each home entry in turn and checks the class of the activity that each tap starts.
 */
package in.co.telmebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachEntryStartsItsScreen() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // entries and screens are parallel arrays: entry i must start screens[i].
        int[] entries = {R.id.tvassametoenglish, R.id.tvaboutus, R.id.tvcredits, R.id.tvvisitfacebook};
        Class<?>[] screens = {AssametoenglishActivity.class, AboutusActivity.class, CreditsActivity.class, VisitFacebookActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the one
            // started by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
