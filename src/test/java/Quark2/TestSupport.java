package Quark2;

import static org.junit.Assert.assertEquals;

import Quark2.Gates.QuantumRegister;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.function.Consumer;

/** Helpers shared by the tests. */
public class TestSupport {

    /** Checks every represented amplitude (stored value times commonfactor), given as re, im pairs. */
    public static void assertState(QuantumRegister qr, double... reim) {
        assertEquals(reim.length / 2, qr.amplitude.length);
        for (int k = 0; k < qr.amplitude.length; k++) {
            assertEquals("re of " + k, reim[2 * k], qr.amplitude[k].re * qr.commonfactor, 1e-6);
            assertEquals("im of " + k, reim[2 * k + 1], qr.amplitude[k].im * qr.commonfactor, 1e-6);
        }
    }

    /** The probability of basis state k. */
    public static double probability(QuantumRegister qr, int k) {
        return qr.amplitude[k].betrag2() * qr.commonfactor * qr.commonfactor;
    }

    /**
     * Waits in another thread for a visible dialog of the given class and answers it on the event
     * thread. A modal dialog must be shown on the event thread too, as the program does, so that the
     * answer can only run inside its modal loop.
     */
    public static Thread answer(Class<? extends Dialog> type, Consumer<Dialog> action) {
        Thread t = new Thread(() -> {
            try {
                for (int i = 0; i < 200; i++) {
                    for (Window w : Window.getWindows()) {
                        if (type.isInstance(w) && w.isVisible()) {
                            EventQueue.invokeAndWait(() -> action.accept((Dialog) w));
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }
}
