/*
 * Checks that RootsofUnity.parseRootOfUnity turns fractions, decimals, and sums and powers of E(n)
 * into complex numbers, to within 1e-9.
 */
package Quark2.Tool;

import static org.junit.Assert.assertEquals;

import com.imsl.math.Complex;

import org.junit.Test;

public class RootsofUnityTest {

    static void assertComplex(double re, double im, Complex c) {
        assertEquals(re, c.re, 1e-9);
        assertEquals(im, c.im, 1e-9);
    }

    @Test
    public void parsesFractionsAndPlainNumbers() {
        assertComplex(-32.0 / 11, 0, RootsofUnity.parseRootOfUnity("-32/11"));
        assertComplex(0.5, 0, RootsofUnity.parseRootOfUnity("1/2"));
        assertComplex(0.5, 0, RootsofUnity.parseRootOfUnity("0.5"));
        assertComplex(-3, 0, RootsofUnity.parseRootOfUnity("-3"));
    }

    @Test
    public void parsesSumsAndPowersOfRootsOfUnity() {
        // -1/2 E(3)^2 = 1/4 + i sqrt(3)/4, and E(4) = i.
        assertComplex(0.25, Math.sqrt(3) / 4 + 1, RootsofUnity.parseRootOfUnity("-1/2E(3)^2+E(4)"));
        // E(8) lies at 45 degrees, so the power -1 lies at -45 degrees, which is sqrt(0.5) minus i
        // sqrt(0.5).
        assertComplex(Math.sqrt(0.5), -Math.sqrt(0.5), RootsofUnity.parseRootOfUnity("E(8)^-1"));
        assertComplex(-1, 0, RootsofUnity.parseRootOfUnity("E(2)"));
    }
}
