/*
 * Checks under Robolectric that the app's packaged resources and manifest entries match what the
 * app expects. Each test reads resources through the shared Resources object taken from the test
 * Application. The tests cover the label, icon and theme, the R id-to-name mapping, fixed string,
 * integer and colour values, loading of every image and raw file, and theme attribute lookup. The
 * tests share no mutable state, so they may run in any order.
 */
package com.rallevia.eficore_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  /**
   * JUnit builds a new instance for each test method, so these fields are fetched again for every
   * test.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsWithLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("EfiCore Delivery", app.getString(R.string.app_name));
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Android names a resource "Theme.App.SplashScreen" but generates the R field
        // Theme_App_SplashScreen, so dots are swapped for underscores before comparing.
        assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesReadBack() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Colours come back as ARGB ints, where the leading 0xff is full opacity; the null theme reads
    // the plain colour resource.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.colorPrimaryDark, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void imagesLoadAndRawFilesOpen() throws Exception {
    for (Field field : R.drawable.class.getFields()) {
      assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
    }
    for (Field field : R.mipmap.class.getFields()) {
      assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
    }
    for (Field field : R.raw.class.getFields()) {
      // Nothing is asserted here, because openRawResource throws if the file is missing; close
      // frees the stream.
      res.openRawResource(field.getInt(null)).close();
    }
  }

  @Test
  public void themesResolveTheirColours() {
    TypedValue value = new TypedValue();
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    // Passing false keeps the reference unresolved, so value.data holds the colour resource id
    // rather than the colour itself.
    theme.resolveAttribute(android.R.attr.colorPrimary, value, false);
    assertEquals(R.color.colorPrimary, value.data);
    // With force set to true, the splash style's attributes override those already applied from
    // AppTheme.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    theme.resolveAttribute(android.R.attr.windowBackground, value, false);
    assertEquals(R.color.splashscreen_background, value.data);
  }
}
