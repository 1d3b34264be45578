/*
 * Presses each register button of SimulationCare by calling actionPerformed with the button's
 * label, then checks the state, where the stepper is and how many times observers were refreshed.
 */
package Quark2.Logic;

import static Quark2.TestSupport.assertState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.Prep;
import Quark2.Gates.QuantumRegister;
import Quark2.Simulation;

import com.imsl.math.Complex;

import java.awt.Panel;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class SimulationCareTest {

    /**
     * Counted by the observer lambda attached below; each of the six presses adds exactly one.
     */
    int refreshed;

    @Test
    public void buttonsStepResetAndPrepareTheRegisterAndRefreshTheViews() throws Exception {
        Simulation simulation = new Simulation(new QuantumRegister(2), new GateContainer("Circuit", 0));
        Hadamard h = new Hadamard(2, 1);
        SigmaX x = new SigmaX(2, 2);
        Simulation.GC.addGateComponent(h);
        Simulation.GC.addGateComponent(x);
        simulation.initnext();
        simulation.attach(() -> refreshed++);
        SimulationCare care = new SimulationCare(simulation, new Panel());
        double s = Math.sqrt(0.5);

        care.actionPerformed(new ActionEvent(this, 0, "Ground State"));
        assertState(Simulation.QZ, 1, 0, 0, 0, 0, 0, 0, 0);
        // The Hadamard on qubit 1 gives amplitudes sqrt(0.5) at states 0 and 2, and x becomes the
        // next gate.
        care.actionPerformed(new ActionEvent(this, 0, "Forward"));
        assertState(Simulation.QZ, s, 0, 0, 0, s, 0, 0, 0);
        assertSame(x, Simulation.next);
        // Applies the remaining SigmaX, which moves state 0 to 1 and state 2 to 3; after that,
        // next is null.
        care.actionPerformed(new ActionEvent(this, 0, "To the End"));
        assertState(Simulation.QZ, 0, 0, s, 0, 0, 0, s, 0);
        assertNull(Simulation.next);
        care.actionPerformed(new ActionEvent(this, 0, "To the Start"));
        assertSame(h, Simulation.next);

        // Prep sets basis state 1 with amplitude 2i, which Prepared State normalizes to i.
        Simulation.QZ.add(new Prep(1, new Complex(0, 2)));
        care.actionPerformed(new ActionEvent(this, 0, "Prepared State"));
        assertState(Simulation.QZ, 0, 0, 0, 1, 0, 0, 0, 0);
        // Turns the phase so that state 1 holds a real 1.
        care.actionPerformed(new ActionEvent(this, 0, "First to real"));
        assertState(Simulation.QZ, 0, 0, 1, 0, 0, 0, 0, 0);
        assertEquals(6, refreshed);
    }
}
