/*
 * Builds each demo circuit through its dialog by sending the dialog the same action command its
 * button would send, then steps the static Simulation until Simulation.next is null and checks how
 * the high qubits are distributed. The field's Simulation starts with a 2-qubit register, and a
 * build swaps in its own register and circuit, which the assertions read through Simulation.QZ and
 * Simulation.GC. Modal dialogs are shown on the event thread with EventQueue.invokeAndWait, while
 * a thread from answer acts on them and is joined afterwards.
 */
package Quark2.Dialog;

import static Quark2.TestSupport.answer;
import static Quark2.TestSupport.assertState;
import static Quark2.TestSupport.probability;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Quark2.Gates.GateContainer;
import Quark2.Gates.QuantumRegister;
import Quark2.Logic.AboutCare;
import Quark2.Logic.DemoCare;
import Quark2.Quark;
import Quark2.Simulation;

import java.awt.EventQueue;
import java.awt.MenuBar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class DemoCircuitsTest {

    Simulation simulation = new Simulation(new QuantumRegister(2), new GateContainer("Circuit", 0));

    /**
     * Calls the listener directly with a synthetic ACTION_PERFORMED event, so no button or visible
     * window is needed; the command string alone picks the branch.
     */
    static void press(ActionListener l, String command) {
        l.actionPerformed(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, command));
    }

    /**
     * Relies on the build having set Simulation.next; this loop does not call initnext first.
     */
    void runToTheEnd() {
        while (Simulation.next != null) simulation.next();
    }

    /** The probability that the qubits above the last `low` ones read x. */
    static double probabilityOfX(int x, int low) {
        // Sums the probabilities of the 2^low indices whose high bits equal x: for x = 1, low = 1
        // that is k = 2 and 3; for x = 0, low = 5 it is k = 0 to 31.
        double p = 0;
        for (int k = x << low; k < (x + 1) << low; k++) p += probability(Simulation.QZ, k);
        return p;
    }

    @Test
    public void deutschWithConstantValuesMeasuresXZero() {
        DeutschCircuitDialog d = new DeutschCircuitDialog(Quark.mainframe, simulation);
        d.TF1.setText("3");
        d.TF2.setText("1 1 1 1 1 1 1 1");
        press(d, "Build this Circuit");
        // The build swaps in a 4-qubit register that holds index 0 before any gate runs.
        assertEquals(4, Simulation.QZ.numberOfQubits);
        assertEquals(1.0, probability(Simulation.QZ, 0), 1e-9);
        runToTheEnd();
        // Every value in TF2 is the same, so after the run the three qubits above the last one are
        // expected to read 0 with certainty.
        assertEquals(1.0, probabilityOfX(0, 1), 1e-9);
    }

    @Test
    public void groverFindsTheMarkedValueWithCertainty() {
        GroverCircuitDialog g = new GroverCircuitDialog(Quark.mainframe, simulation);
        assertEquals("Define Grover Circuit..", g.getTitle());
        // Built from the dialog's default fields; after the run the qubits above the last one must
        // read 1.
        press(g, "Build this Circuit");
        runToTheEnd();
        assertEquals(1.0, probabilityOfX(1, 1), 1e-9);
    }

    @Test
    public void shorDefaultEndsOnXZeroWithProbabilityAboutOneSixth() {
        ShorCircuitDialog s = new ShorCircuitDialog(Quark.mainframe, simulation);
        press(s, "Build this Circuit");
        // The default build makes a 15-qubit register and a root with the containers H, M and DFT
        // one level below it, as the depth of 2 confirms.
        assertEquals(15, Simulation.QZ.numberOfQubits);
        Vector containers = new Vector();
        Simulation.GC.getContainerList(containers);
        List<String> names = new ArrayList<>();
        for (Object c : containers) names.add(((GateContainer) c).name);
        assertEquals(List.of("Circuit", "H", "M", "DFT"), names);
        assertEquals(2, Simulation.GC.depth());
        runToTheEnd();
        // Indices 0 to 31 are those where the 10 high qubits are all zero; the tolerance allows
        // the result to sit near one sixth rather than on it.
        assertEquals(1.0 / 6, probabilityOfX(0, 5), 0.005);
    }

    @Test
    public void aFieldThatIsNotANumberBuildsNothingAndTheDialogStaysOpen() throws Exception {
        GateContainer circuit = Simulation.GC;
        ShorCircuitDialog s = new ShorCircuitDialog(Quark.mainframe, simulation);
        s.TF2.setText("ten");
        boolean[] stillOpen = new boolean[1];
        // The test passes only if Build throws NumberFormatException out of actionPerformed while
        // the dialog is still visible; Abort then closes it.
        Thread t = answer(ShorCircuitDialog.class, d -> {
            try {
                press((ActionListener) d, "Build this Circuit");
            } catch (NumberFormatException expected) {
                stillOpen[0] = d.isVisible();
            }
            press((ActionListener) d, "Abort");
        });
        // show blocks until Abort hides the dialog, so it runs on the event thread and the
        // answering thread is joined after it returns.
        EventQueue.invokeAndWait(s::show);
        t.join();
        assertTrue(stillOpen[0]);
        // A failed build must not replace the static circuit.
        assertSame(circuit, Simulation.GC);
        assertFalse(s.isVisible());
    }

    @Test
    public void demoMenuOpensEachDialogAndAboutShowsUntilOk() throws Exception {
        MenuBar mb = new MenuBar();
        DemoCare demo = new DemoCare(simulation, mb);
        new AboutCare(simulation, mb);
        String[] items = {"Shor Circuit", "Deutsch Circuit", "Grover Circuit"};
        Class[] dialogs = {ShorCircuitDialog.class, DeutschCircuitDialog.class, GroverCircuitDialog.class};
        // Each menu label must open the matching dialog class, which the answering thread aborts
        // at once.
        for (int i = 0; i < 3; i++) {
            Thread t = answer(dialogs[i], d -> press((ActionListener) d, "Abort"));
            ActionEvent item = new ActionEvent(this, 0, items[i]);
            EventQueue.invokeAndWait(() -> demo.actionPerformed(item));
            t.join();
        }
        // The field's register was never set, so all its amplitudes are zero, and aborting three
        // dialogs leaves them so.
        assertState(Simulation.QZ, 0, 0, 0, 0, 0, 0, 0, 0);
        // Menu 1 is the one AboutCare added after DemoCare's; its first item is dispatched as an
        // About action.
        mb.getMenu(1).getItem(0).dispatchEvent(new ActionEvent(mb.getMenu(1).getItem(0), ActionEvent.ACTION_PERFORMED,
                "About"));
        AboutDialog about = null;
        // The About dialog is found as the visible AboutDialog among the open windows; if none is
        // visible, about stays null and the next line fails.
        for (Window w : Window.getWindows()) if (w instanceof AboutDialog && w.isVisible()) about = (AboutDialog) w;
        assertEquals("About", about.getTitle());
        press(about, "OK");
        assertFalse(about.isVisible());
    }
}
