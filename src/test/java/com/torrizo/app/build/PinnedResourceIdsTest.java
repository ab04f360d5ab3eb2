package com.torrizo.app.build;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The ids that code holds as numbers (the hand-written R classes and the raw sound of
 * util/Notifications) name, in the resource table the build made, the resources they were written for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void numbersHeldInCodeNameTheirResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Class<?>[] handWritten = {com.alnevio.android.uikit.R.class, com.alnevio.antiharasscontacts.R.class,
                com.u51.loggerkit.R.class};
        int checked = 0;
        for (Class<?> r : handWritten) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    int id = field.getInt(null);
                    assertEquals(r.getName() + " " + Integer.toHexString(id),
                            type.getSimpleName() + "/" + field.getName(),
                            resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
                    checked++;
                }
            }
        }
        assertEquals(74, checked);
        assertEquals("raw/chimey", resources.getResourceTypeName(2131165184) + "/"
                + resources.getResourceEntryName(2131165184));
    }
}
