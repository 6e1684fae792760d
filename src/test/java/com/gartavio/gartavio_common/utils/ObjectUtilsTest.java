/*
 * Pins down what ObjectUtils.isNotEmpty counts as empty: null, zero-length strings, arrays, lists
 * and maps, with object and primitive arrays both covered.
 */
package com.gartavio.gartavio_common.utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The emptiness test screens run on a server version string, score arrays and fragment lists.
 */
public class ObjectUtilsTest {

    @Test
    public void emptyValuesAreNotNotEmpty() {
        assertFalse(ObjectUtils.isNotEmpty(null));
        assertFalse(ObjectUtils.isNotEmpty(""));
        assertFalse(ObjectUtils.isNotEmpty(new String[0]));
        assertFalse(ObjectUtils.isNotEmpty(new int[0]));
        assertFalse(ObjectUtils.isNotEmpty(new ArrayList<String>()));
        assertFalse(ObjectUtils.isNotEmpty(new HashMap<String, String>()));
    }

    @Test
    public void filledValuesAreNotEmpty() {
        assertTrue(ObjectUtils.isNotEmpty("1.0.1"));
        // Whitespace is content, so a blank string is not trimmed to empty.
        assertTrue(ObjectUtils.isNotEmpty(" "));
        // Only length counts, so an array holding just a null is still filled.
        assertTrue(ObjectUtils.isNotEmpty(new Object[]{null}));
        assertTrue(ObjectUtils.isNotEmpty(new int[]{0}));
        assertTrue(ObjectUtils.isNotEmpty(Arrays.asList("a")));
        assertTrue(ObjectUtils.isNotEmpty(Collections.singletonMap("k", "v")));
        // A value that is no string, array or container, even zero, counts as filled.
        assertTrue(ObjectUtils.isNotEmpty(0));
    }
}
