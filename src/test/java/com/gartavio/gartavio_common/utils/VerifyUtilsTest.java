/*
 * Fixes the accepted shapes of mobile numbers and email addresses, including that null and empty
 * input give false rather than throwing.
 */
package com.gartavio.gartavio_common.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks the register, bind-phone, offline-application and publish forms run before sending.
 */
public class VerifyUtilsTest {

    @Test
    public void mobileIsAMainlandElevenDigitNumber() {
        // Eleven digits starting with 1 pass.
        assertTrue(VerifyUtils.isMobile("13812345678"));
        assertTrue(VerifyUtils.isMobile("19900000000"));
        assertFalse(VerifyUtils.isMobile("1381234567"));
        assertFalse(VerifyUtils.isMobile("138123456789"));
        // The second digit is checked: 13 and 19 pass, 12 does not.
        assertFalse(VerifyUtils.isMobile("12812345678"));
        assertFalse(VerifyUtils.isMobile("01000000000"));
        assertFalse(VerifyUtils.isMobile("1381234567a"));
        // Input is not trimmed, so callers must strip spaces first.
        assertFalse(VerifyUtils.isMobile(" 13812345678"));
        assertFalse(VerifyUtils.isMobile(""));
        assertFalse(VerifyUtils.isMobile(null));
    }

    @Test
    public void email() {
        assertTrue(VerifyUtils.isEmail("hr@example.com"));
        assertTrue(VerifyUtils.isEmail("li.wei_01@mail.example.cn"));
        // The domain needs at least one dot after the @.
        assertFalse(VerifyUtils.isEmail("hr@example"));
        assertFalse(VerifyUtils.isEmail("hr.example.com"));
        assertFalse(VerifyUtils.isEmail("@example.com"));
        assertFalse(VerifyUtils.isEmail("hr@@example.com"));
        // A space anywhere in the local part fails the match.
        assertFalse(VerifyUtils.isEmail("h r@example.com"));
        assertFalse(VerifyUtils.isEmail(""));
        assertFalse(VerifyUtils.isEmail(null));
    }
}
