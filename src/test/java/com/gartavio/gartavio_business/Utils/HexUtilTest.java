/*
 * Checks that HexUtil.getEncryptedPwd gives a 32-character lowercase hex digest for an ASCII
 * password and a non-ASCII one.
 */
package com.gartavio.gartavio_business.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HexUtilTest {

    @Test
    public void lowercaseHexMd5OfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", HexUtil.getEncryptedPwd("123456"));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", HexUtil.getEncryptedPwd("密码"));
    }
}
