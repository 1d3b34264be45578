/*
 * Drives each gate dialog by filling its fields and choices and sending its button's action
 * command, then reads back the leaf gates by their toString names and runs the circuit to check
 * the final amplitudes. start replaces the static Simulation.QZ and Simulation.GC with a fresh
 * register in one basis state and an empty root container. runToTheEnd resets the step pointer
 * with initnext and steps until Simulation.next is null. Dialogs that open a modal sub-dialog are
 * built on the event thread while a thread from answer handles that sub-dialog.
 */
package Quark2.Dialog;

import static Quark2.TestSupport.answer;
import static Quark2.TestSupport.assertState;
import static Quark2.TestSupport.probability;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.QuantumRegister;
import Quark2.Quark;
import Quark2.Simulation;
import Quark2.Views.GateContainerView;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class GateDialogsTest {

    Simulation simulation;

    /**
     * Sets amplitude[basis] to 1; the assertions below take every other amplitude of a new
     * register to be zero.
     */
    QuantumRegister start(int qubits, int basis) {
        simulation = new Simulation(new QuantumRegister(qubits), new GateContainer("Circuit", 0));
        Simulation.QZ.amplitude[basis].re = 1;
        return Simulation.QZ;
    }

    static void press(ActionListener l, String command) {
        l.actionPerformed(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, command));
    }

    void runToTheEnd() {
        simulation.initnext();
        while (Simulation.next != null) simulation.next();
    }

    /**
     * Leaf gates inside nested containers are listed as well, each by its toString name.
     */
    static List<String> gates() {
        Vector v = new Vector();
        Simulation.GC.getGateList(v);
        List<String> names = new ArrayList<>();
        for (Object g : v) names.add(g.toString());
        return names;
    }

    @Test
    public void standardGatesDialogAddsEachKindOnItsQubits() {
        start(3, 0);
        AddStandardGatesDialog d = new AddStandardGatesDialog(Quark.mainframe, simulation);
        // Each row holds the GateChoice index followed by the 1-based qubits for the three
        // QubitChoices; select takes 0-based indices, hence k[q + 1] - 1. Row {2, 3, 1, 2} gives
        // CCNot with target 3 and controls 1 and 2.
        int[][] kindTargetControls = {{0, 1, 1, 1}, {1, 2, 1, 1}, {2, 3, 1, 2}, {3, 1, 1, 1}, {4, 1, 1, 1},
            {5, 1, 1, 1}, {6, 1, 1, 1}, {7, 1, 1, 1}, {8, 1, 1, 1}, {9, 1, 1, 1}};
        for (int[] k : kindTargetControls) {
            d.GateChoice.select(k[0]);
            for (int q = 0; q < 3; q++) d.QubitChoice[q].select(k[q + 1] - 1);
            press(d, "Add this Gate");
        }
        // The gates appear in press order, each name giving the target first and then the
        // controls.
        assertEquals(List.of("Hadamard 1", "CNot 2 1", "CCNot 3 1 2", "Measure 1", "IGate 1", "SetTo1 1", "SetTo0 1",
                "SigmaX 1", "SigmaY 1", "SigmaZ 1"), gates());

        // The canvas draws the Hadamard box light blue on wire 1 in the first column.
        GateContainerView view = new GateContainerView(simulation);
        view.setSize(500, 200);
        BufferedImage image = new BufferedImage(500, 200, BufferedImage.TYPE_INT_RGB);
        view.paint(image.getGraphics());
        assertEquals(new Color(0.8f, 0.8f, 1).getRGB(), image.getRGB(38, 29));

        // GHZ, measured on qubit 1, then qubit 1 flipped around until it is 0 again.
        runToTheEnd();
        // H, CNot and CCNot give (|000> + |111>)/√2. Measure leaves |000> or |111>, and the
        // single-qubit gates on qubit 1 end on |000> or |011>, indices 0 and 3, so their
        // probabilities sum to 1 whichever way the measurement fell.
        assertEquals(1.0, probability(Simulation.QZ, 0) + probability(Simulation.QZ, 3), 1e-9);

        // show returns here without an answering thread, and Ready must hide the dialog again.
        d.show();
        press(d, "Ready");
        assertFalse(d.isVisible());
    }

    @Test
    public void functionAndPermutationDialogsAddTheirGates() {
        start(2, 0);
        AddFunctionGatesDialog f = new AddFunctionGatesDialog(Quark.mainframe, simulation);
        f.TF3.setText("1 0");
        press(f, "Add this Function Gate");
        AddPermutationGatesDialog p = new AddPermutationGatesDialog(Quark.mainframe, simulation);
        p.TF1.setText("2 1");
        press(p, "Add this Permutation Gate");
        // Each press adds exactly one gate to the circuit.
        assertEquals(2, gates().size());
        runToTheEnd();
        // f(0)=1 sets y to 1: |01>, then the qubits swap: |10>.
        assertState(Simulation.QZ, 0, 0, 0, 0, 1, 0, 0, 0);
    }

    @Test
    public void userGatesDialogReadsRootsOfUnityControlsAndStyle() {
        // Starts in |10>, index 2, so qubit 1, the control entered in TF7, is 1.
        start(2, 2);
        AddUserGatesDialog u = new AddUserGatesDialog(Quark.mainframe, simulation);
        u.TF1.setText("0");
        // TF1 to TF4 fill the 2x2 matrix; with E(4) read as i this is [[0, -i], [i, 0]], which
        // takes |0> on qubit 2 to i|1>.
        u.TF2.setText("-E(4)");
        u.TF3.setText("E(4)");
        u.TF4.setText("0");
        u.QubitChoice.select(1);
        u.TF7.setText("1");
        u.style.select(1);
        u.TF8.setText("Y");
        press(u, "Add this Usergate");
        // The gate's XML form lists the one-controls followed by a space.
        assertTrue(gates().get(0).contains("controlledbyone=\"1 \""));
        runToTheEnd();
        // A 1-controlled sigma_y: |10> becomes i|11>.
        assertState(Simulation.QZ, 0, 0, 0, 0, 0, 0, 0, 1);
        // Add is pressed again after a fresh start in |00>; with the control qubit 1 at 0, the
        // state is expected to stay unchanged.
        start(2, 0);
        press(u, "Add this Usergate");
        runToTheEnd();
        assertState(Simulation.QZ, 1, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void matrixGateDialogAsksForItsSizeThenAddsTheMatrix() throws Exception {
        start(2, 2);
        // The AddMatrixGateDialog constructor first shows MatrixGateNumberOfQubitsDialog, so the
        // constructor runs inside invokeAndWait; the answer picks "1" in the Choice and confirms
        // with a null event.
        Thread t = answer(MatrixGateNumberOfQubitsDialog.class, d -> {
            for (Component c : d.getComponents()) if (c instanceof Choice) ((Choice) c).select("1");
            ((MatrixGateNumberOfQubitsDialog) d).actionPerformed(null);
        });
        AddMatrixGateDialog[] made = new AddMatrixGateDialog[1];
        EventQueue.invokeAndWait(() -> made[0] = new AddMatrixGateDialog(Quark.mainframe, simulation));
        AddMatrixGateDialog m = made[0];
        t.join();
        // One qubit gives size 2, and the fields start as the identity matrix.
        assertEquals(2, m.size);
        assertEquals("1", m.M[1][1].getText());
        assertEquals("0", m.M[1][0].getText());
        // The entries are set to the NOT matrix; from |10> the run ends on |11>, index 3, so qubit
        // 2 is flipped while qubit 1 is 1.
        m.M[0][0].setText("0");
        m.M[0][1].setText("1");
        m.M[1][0].setText("1");
        m.M[1][1].setText("0");
        m.TF6.setText("2");
        m.TF8.setText("1");
        press(m, "Add this Matrixgate");
        runToTheEnd();
        assertState(Simulation.QZ, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    @Test
    public void removeLastGateRemovesTheLastLeafAndIgnoresAnEmptyCircuit() {
        // Hadamard on qubit 1 is followed by a container that holds SigmaX on qubit 2, so the last
        // leaf sits one level down.
        start(2, 0);
        Simulation.GC.addGateComponent(new Hadamard(2, 1));
        GateContainer c = new GateContainer("C", 1);
        c.addGateComponent(new SigmaX(2, 2));
        Simulation.GC.addGateComponent(c);
        // The three dialogs handle Remove last Gate the same way; the third press reaches a
        // circuit with no gates left, which must remain empty and must not throw.
        press(new AddStandardGatesDialog(Quark.mainframe, simulation), "Remove last Gate");
        assertEquals(List.of("Hadamard 1"), gates());
        press(new AddFunctionGatesDialog(Quark.mainframe, simulation), "Remove last Gate");
        assertEquals(List.of(), gates());
        press(new AddPermutationGatesDialog(Quark.mainframe, simulation), "Remove last Gate");
        assertEquals(List.of(), gates());
    }
}
