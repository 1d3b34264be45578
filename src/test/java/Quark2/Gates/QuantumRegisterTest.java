/*
 * Checks how a register's amplitudes and commonfactor are reset, prepared from Prep entries, given
 * a global phase and rescaled, each traced through a small case.
 */
package Quark2.Gates;

import static Quark2.TestSupport.assertState;
import static org.junit.Assert.assertEquals;

import com.imsl.math.Complex;

import org.junit.Test;

public class QuantumRegisterTest {

    @Test
    public void groundStateIsAllZerosAndClearsTheFactor() {
        QuantumRegister qr = new QuantumRegister(2);
        qr.amplitude[3].re = 5;
        qr.commonfactor = 0.5;
        // Every amplitude is cleared, including the stray 5 at index 3, then index 0 is set to 1
        // and commonfactor returns to 1.
        qr.doGroundState();
        assertEquals(1.0, qr.commonfactor, 0);
        assertState(qr, 1, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void preparedStateNormalisesThePrepEntries() {
        QuantumRegister qr = new QuantumRegister(2);
        qr.add(new Prep(1, new Complex(1)));
        qr.add(new Prep(2, new Complex(0, 1)));
        // Prep numbers are basis indices; the values 1 and i at indices 1 and 2 have a squared
        // norm of 2 together, so each is divided by √2.
        qr.doPreparedState();
        double h = Math.sqrt(0.5);
        assertState(qr, 0, 0, h, 0, 0, h, 0, 0);
    }

    @Test
    public void preparedStateWithoutPrepEntriesIsTheGroundState() {
        QuantumRegister qr = new QuantumRegister(2);
        qr.amplitude[2].re = 1;
        // With no Prep entries, the 1 at index 2 is dropped and index 0 is set instead.
        qr.doPreparedState();
        assertState(qr, 1, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void firstToRealTurnsTheFirstNonZeroAmplitudeRealAndPositive() {
        QuantumRegister qr = new QuantumRegister(2);
        qr.amplitude[1] = new Complex(0, 0.6);
        qr.amplitude[3] = new Complex(0.8, 0);
        // The first non-zero amplitude, 0.6i at index 1, is made 0.6 by multiplying by -i, and the
        // same phase turns 0.8 at index 3 into -0.8i.
        qr.firstToReal();
        assertState(qr, 0, 0, 0.6, 0, 0, 0, 0, -0.8);
    }

    @Test
    public void clearcommonfactorFoldsTheFactorIntoTheAmplitudes() {
        QuantumRegister qr = new QuantumRegister(1);
        qr.amplitude[0] = new Complex(1, 2);
        qr.commonfactor = 0.5;
        // (1 + 2i) times 0.5 gives 0.5 + i, and the factor becomes 1.
        qr.clearcommonfactor();
        assertEquals(1.0, qr.commonfactor, 0);
        assertEquals(0.5, qr.amplitude[0].re, 0);
        assertEquals(1.0, qr.amplitude[0].im, 0);
    }
}
