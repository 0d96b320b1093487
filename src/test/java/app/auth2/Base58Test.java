/*
 * Checks Base58.encode on empty input and on ASCII text, and that each leading zero byte becomes a
 * leading '1'.
 */
package app.auth2;

import static org.junit.Assert.*;

import org.junit.Test;

public class Base58Test {
    @Test
    public void encodesWithLeadingZerosAsOnes() {
        assertEquals("", Base58.encode(new byte[0]));
        assertEquals("StV1DL6CwTryKyV", Base58.encode("hello world".getBytes()));
        assertEquals("11z", Base58.encode(new byte[]{0, 0, 57}));
    }
}
