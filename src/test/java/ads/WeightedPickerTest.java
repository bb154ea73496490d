/*
 * Checks that WeightedPicker never returns a zero-weight item. With one item of weight 0 and one
 * of weight 3, twenty picks all return the weighted item. Once that item is removed, pickNext
 * returns null, even though the zero-weight item is still in the list.
 */
package ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ads.model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeightedPickerTest {

    @Test
    public void picksOnlyItemsThatHaveWeight() {
        WeightedPicker picker = new WeightedPicker();
        AdItem none = new AdItem("", "a", "", "pkg.a", "", "", 0);
        AdItem some = new AdItem("", "b", "", "pkg.b", "", "", 3);
        picker.items.add(none);
        picker.items.add(some);
        // Twenty picks in a row make it very likely that a random pick of the zero-weight item
        // would show up.
        for (int i = 0; i < 20; i++) {
            assertSame(some, picker.pickNext());
        }
        picker.remove(some);
        assertNull(picker.pickNext());
    }
}
