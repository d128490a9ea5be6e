/*
 * Checks the built app under Robolectric: its debuggable flag must match BuildConfig.DEBUG, and
 * every drawable and raw resource id, gathered by reflection over nested R classes, must name its
 * own field and type and then load.
 */
package com.wellanix.christmasmatch3games;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void releaseBuildIsNotDebuggable() {
        // Holds both ways: a debug build must set FLAG_DEBUGGABLE and a release build must not.
        assertEquals(BuildConfig.DEBUG, (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Reads each public int field of an R nested class; R.drawable.x must resolve to entry x of
     * type drawable.
     */
    private int[] ids(Class<?> type) throws Exception {
        Field[] fields = type.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            ids[i] = fields[i].getInt(null);
            assertEquals(fields[i].getName(), res.getResourceEntryName(ids[i]));
            assertEquals(type.getSimpleName(), res.getResourceTypeName(ids[i]));
        }
        return ids;
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (int id : ids(R.drawable.class)) assertNotNull(res.getDrawable(id, null));
        assertEquals(R.drawable.ic_launcher, app.getApplicationInfo().icon);
    }

    @Test
    public void everyRawResourceOpens() throws Exception {
        for (int id : ids(R.raw.class)) {
            try (InputStream in = res.openRawResource(id)) {
                // An empty raw file fails here, not only a missing one.
                assertTrue(in.readAllBytes().length > 0);
            }
        }
    }
}
