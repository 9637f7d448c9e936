/*
 * Inflates view bindings and checks that their fields refer to the inflated views. It then removes
 * one required child and checks that bind fails with a NullPointerException whose message names
 * the missing id.
 */
package app.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * The inflater comes from a set-up Activity, so layouts are inflated with that activity as
     * their context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(Activity.class));

    private static void assertMissing(String id, ThrowingRunnable bind) {
        // The message must end with "id/" followed by the given id name; the message is shown if
        // it does not.
        String message = assertThrows(NullPointerException.class, bind).getMessage();
        assertTrue(message, message.endsWith("id/" + id));
    }

    @Test
    public void frameBindingBindsItsContent() {
        FrameBinding binding = FrameBinding.inflate(inflater);
        assertSame(binding.getRoot(), binding.overlay);
        assertSame(binding.getRoot(), binding.content.getParent());
        // Removing the content view leaves the root without a child that bind requires.
        binding.getRoot().removeView(binding.content);
        assertMissing("apqt7ixacmy", () -> FrameBinding.bind(binding.getRoot()));
    }

    @Test
    public void itemInfoBindingBindsEveryView() {
        ItemInfoBinding binding = ItemInfoBinding.inflate(inflater);
        assertSame(binding.footer, binding.footerText2.getParent());
        assertSame(binding.getRoot(), binding.divider.getParent());
        binding.footer.removeView(binding.footerText2);
        assertMissing("apqt7ixacsv", () -> ItemInfoBinding.bind(binding.getRoot()));
    }

    @Test
    public void toolbarBindingBindsEveryViewAndItsNestedBindings() {
        ToolbarBinding binding = ToolbarBinding.inflate(inflater);
        assertSame(binding.toolbar, binding.calendar.getParent());
        assertSame(binding.getRoot(), binding.fab.getParent());
        assertSame(binding.getRoot(), binding.searchBar.getRoot().getParent());
        // The indicator is inflated in indeterminate mode.
        assertTrue(binding.indicator.isIndeterminate());
        binding.getRoot().removeView(binding.fab);
        assertMissing("apqt7ixacna", () -> ToolbarBinding.bind(binding.getRoot()));
    }
}
