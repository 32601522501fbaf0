/*
 * Checks generated build constants and, by reflection over the nested R classes, that resource IDs
 * are unique and consistently encoded.
 */
package il.co.garrevik;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;

public class BuildTest {
  @Test
  public void buildIdentifiesItself() {
    assertEquals("il.co.garrevik", BuildConfig.APPLICATION_ID);
    assertEquals("1.0.1", BuildConfig.VERSION_NAME);
    assertEquals(10001, BuildConfig.VERSION_CODE);
    assertTrue(BuildConfig.DEBUG);
    assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
  }

  @Test
  public void idTableHoldsTogether() throws Exception {
    Map<Integer, Class<?>> types = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    Class<?>[] classes = R.class.getDeclaredClasses();
    for (Class<?> c : classes) {
      for (Field f : c.getFields()) {
        int id = f.getInt(null);
        assertEquals(0x7f, id >>> 24);
        // Bits 16 to 23 give the type; the first class seen claims it, so two classes sharing a
        // type fail here.
        assertSame(c, types.computeIfAbsent(id >> 16 & 0xff, k -> c));
        assertTrue(ids.add(id));
      }
    }
    // Every nested class must contribute its own type byte, so a class without fields fails here.
    assertEquals(classes.length, types.size());
    assertEquals(0x7f0d001d, R.string.app_name);
  }
}
