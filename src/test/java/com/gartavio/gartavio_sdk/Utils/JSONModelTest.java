/*
 * Checks JSONModel's parsing of reply envelopes into plain classes, how it treats an empty "data",
 * and that text which is not JSON gives null instead of an exception.
 */
package com.gartavio.gartavio_sdk.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JSONModelTest {

    /**
     * Target with "data" as a list of strings, matched to the JSON keys by field name.
     */
    static class Reply {
        String code;
        String id;
        List<String> data;
    }

    /**
     * Target for parseModelData, whose fields may come from inside "data".
     */
    static class Lifted {
        String code;
        String id;
    }

    @Test
    public void emptyDataIsDropped() {
        // Both an empty array and an empty object, even with whitespace inside, leave "data" null.
        assertNull(JSONModel.parseModel("{\"code\":\"0\",\"data\":[]}", Reply.class).data);
        assertNull(JSONModel.parseModel("{\"code\":\"0\",\"data\":{ }}", Reply.class).data);
        // Dropping an empty "data" still leaves the other fields parsed.
        assertEquals("0", JSONModel.parseModel("{\"code\":\"0\",\"data\":{}}", Reply.class).code);
    }

    @Test
    public void arrayDataIsKept() {
        assertEquals(2, JSONModel.parseModel("{\"data\":[\"a\",\"b\"]}", Reply.class).data.size());
    }

    @Test
    public void parseModelDataLiftsDataFieldsAsStrings() {
        // The "id" inside "data" replaces the top-level "old", and the number 5 arrives as the
        // string "5", while "code" comes from the top level.
        Lifted reply = JSONModel.parseModelData("{\"code\":\"0\",\"id\":\"old\",\"data\":{\"id\":5}}", Lifted.class);
        assertEquals("5", reply.id);
        assertEquals("0", reply.code);
    }

    @Test
    public void textThatIsNotJsonGivesNull() {
        assertNull(JSONModel.parseModel("", Reply.class));
        assertNull(JSONModel.parseModelData("<html><body>502 Bad Gateway</body></html>", Lifted.class));
        assertNull(JSONModel.parseModelListData("", Reply.class));
    }
}
