package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12 and 13: the script's reflection bridges, Java and JavaBridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    static String args(String... keys) {
        return "[\"" + String.join("\",\"", keys) + "\"]";
    }

    @Test
    public void javaKeepsValuesAndObjectsUnderKeys() {
        String point = Java.New("android.graphics.Point", args(Java.SetValue(1), Java.SetValue(2)));
        assertEquals("android.graphics.Point", Java.Class(point));
        assertEquals(1, Java.GetInt(Java.Get("android.graphics.Point", "x", point)));
        Java.Set("android.graphics.Point", "y", Java.SetValue(9), point);
        assertEquals(9, Java.GetInt(Java.Get("android.graphics.Point", "y", point)));
        assertEquals("Point(1, 9)", Java.GetString(Java.Call("android.graphics.Point", "toString", "[]", point)));

        // Numbers: "I" truncates to int, "J" makes a long that matches a long parameter.
        assertEquals("obj<3>", Java.SetNumber(3.9, "I"));
        assertEquals("java.lang.Long", Java.Class(Java.Call("java.lang.Math", "abs", args(Java.SetNumber(-5, "J")), "")));
        assertEquals(7, Java.GetInt(Java.Call("java.lang.Math", "max", args(Java.SetValue(3), Java.SetValue(7)), "")));
        assertEquals(1.5f, Java.GetFloat(Java.SetValue(1.5f)), 0);
        assertEquals(true, Java.GetBoolean(Java.SetValue(true)));
        // Any other code keeps a double, which matches a double parameter.
        assertEquals("2.25", Java.GetString(Java.Call("java.lang.String", "valueOf", args(Java.SetNumber(2.25, "D")), "")));
        // A long and an int of equal value share a hash code but keep their own keys.
        String eight = Java.SetNumber(8, "J");
        Java.SetValue(8);
        assertEquals("java.lang.Long", Java.Class(eight));

        // Missing keys give defaults; an unknown argument key finds no method.
        assertEquals(0, Java.GetInt("obj<none>"));
        assertEquals("", Java.GetString("obj<none>"));
        assertEquals("", Java.Call("java.lang.Math", "abs", args("obj<none>"), ""));
    }

    @Test
    public void javaBridgeUsesBareHashKeysNoLongMappingAndNoNullChecks() {
        assertEquals("42", JavaBridge.SetValue(42));
        assertEquals(42, JavaBridge.GetInt("42"));
        assertEquals(10, JavaBridge.GetInt(JavaBridge.Call("java.lang.Math", "max", args(JavaBridge.SetValue(10), JavaBridge.SetValue(4)), "")));
        String sb = JavaBridge.New("java.lang.StringBuilder", args(JavaBridge.SetValue("ab")));
        JavaBridge.Call("java.lang.StringBuilder", "append", args(JavaBridge.SetValue("c")), sb);
        assertEquals("abc", JavaBridge.GetString(JavaBridge.Call("java.lang.StringBuilder", "toString", "[]", sb)));
        assertEquals("java.lang.StringBuilder", JavaBridge.Class(sb));
        // "Aa" and "BB" share a hash code but keep their own keys.
        String aa = JavaBridge.SetValue("Aa");
        JavaBridge.SetValue("BB");
        assertEquals("Aa", JavaBridge.GetString(aa));

        String five = JavaBridge.Call("java.lang.Long", "valueOf", args(JavaBridge.SetValue("5")), "");
        assertEquals("java.lang.Long", JavaBridge.Class(five));
        assertEquals("", JavaBridge.Call("java.lang.Math", "abs", args(five), ""));

        assertNull(JavaBridge.GetString("missing"));
        assertThrows(NullPointerException.class, () -> JavaBridge.GetInt("missing"));
    }
}
