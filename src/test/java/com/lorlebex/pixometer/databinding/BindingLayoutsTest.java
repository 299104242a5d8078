/*
 * Reads the data-binding mapper's private static layout table by reflection and inflates each
 * layout into a FrameLayout inside the app's FragmentActivity, so theme attributes resolve as they
 * do on the screens. For every layout it checks the generated binding class's name and that each
 * public View field is filled, then runs the pending bindings with no variables set.
 */
package com.lorlebex.pixometer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.DataBinderMapperImpl;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Inflates every layout of the mapper's table in the app's theme, as the screens do, and checks
     * that DataBindingUtil hands back the layout's binding with every view the binding declares.
     */
    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllItsViews() throws Exception {
        // the app's own single-fragment host; without a fragment extra it stays empty
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The FrameLayout becomes the content view, and serves as the parent for layout parameters
        // during inflation.
        activity.setContentView(parent);

        Field table = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        table.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) table.get(null);
        // The count pins the mapper's table, so adding or removing a binding layout means changing
        // this number.
        assertEquals(26, layouts.size());

        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            // attachToParent is false, so each layout is inflated against the parent without being
            // added to it.
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, parent, false);

            StringBuilder expected = new StringBuilder();
            // Turns the resource name into the class name; for example, "item_meter_row" becomes
            // "ItemMeterRow", then "BindingImpl" is appended. A double underscore would give an
            // empty word and make charAt throw.
            for (String word : name.split("_")) {
                expected.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertNotNull(name, binding);
            assertEquals(name, expected + "BindingImpl", binding.getClass().getSimpleName());
            // The public view fields are declared on the generated abstract binding class, which
            // the Impl class extends, so its superclass is scanned.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // Running bindings with no variables set must not throw for any layout.
            binding.executePendingBindings();
        }
    }
}
