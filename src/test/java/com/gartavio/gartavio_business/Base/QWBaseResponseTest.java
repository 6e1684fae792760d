package com.gartavio.gartavio_business.Base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QWBaseResponseTest {

    @Test
    public void codeAndReturnCodeFallBackOnEachOther() {
        QWBaseResponse onlyReturnCode = QWBaseResponse.parseModel("{\"return_code\":\"37\",\"message\":\"m\"}", QWBaseResponse.class);
        assertEquals("37", onlyReturnCode.getCode());
        assertEquals("37", onlyReturnCode.getReturn_code());
        QWBaseResponse onlyCode = QWBaseResponse.parseModel("{\"code\":\"0\",\"return_code\":\"\"}", QWBaseResponse.class);
        assertEquals("0", onlyCode.getReturn_code());
        QWBaseResponse both = QWBaseResponse.parseModel("{\"code\":\"1\",\"return_code\":\"2\"}", QWBaseResponse.class);
        assertEquals("1", both.getCode());
        assertEquals("2", both.getReturn_code());
    }
}
