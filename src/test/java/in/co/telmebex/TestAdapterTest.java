/*
 * Opens the prepared database, runs firstquery for the English prefix "water" and checks the four
 * lists it fills.
 */
package in.co.telmebex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestAdapterTest {

    @Test
    public void englishPrefixFillsTheWordsOfItsIdeas() {
        TestAdapter adapter = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        adapter.firstquery("water");
        assertEquals(Arrays.asList("water"), adapter.arrEngWrd);
        // The idea of "water" has two Assamese words; the English word comes once for each.
        assertEquals(Arrays.asList("পানী", "জল"), adapter.arrAssWord);
        // Index i of arrAssWord, arrPromanFinal and arrFinalEnglishWord describes one word: পানী
        // goes with pānī and water.
        assertEquals(Arrays.asList("pānī", "jol"), adapter.arrPromanFinal);
        assertEquals(Arrays.asList("water", "water"), adapter.arrFinalEnglishWord);
    }
}
