/*
 * Exercises the file commands through FileCare.actionPerformed, writetoFile, writetoLaTeXFile and
 * ParseXML.parse, then checks the static Simulation.QZ and Simulation.GC they leave behind.
 * Commands that open a FileDialog, a NewCircuitDialog or a JOptionPane error run on the event
 * thread through EventQueue.invokeAndWait, while threads from answer fill in and close those
 * dialogs and are joined afterwards. Files live in a TemporaryFolder that JUnit removes after each
 * test. The round trip compares XML text and final amplitudes, and hand-written XML checks how
 * Prep, defined containers, matrix and special gates are parsed.
 */
package Quark2.Logic;

import static Quark2.TestSupport.answer;
import static Quark2.TestSupport.assertState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Quark2.Dialog.NewCircuitDialog;
import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.CCNot;
import Quark2.Gates.Implementation.CNot;
import Quark2.Gates.Implementation.Function;
import Quark2.Gates.Implementation.GateStyle;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.IGate;
import Quark2.Gates.Implementation.Id;
import Quark2.Gates.Implementation.MatrixGate;
import Quark2.Gates.Implementation.Measure;
import Quark2.Gates.Implementation.Permutation;
import Quark2.Gates.Implementation.SetTo0;
import Quark2.Gates.Implementation.SetTo1;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.Implementation.SigmaY;
import Quark2.Gates.Implementation.SigmaZ;
import Quark2.Gates.Implementation.SpecialGate;
import Quark2.Gates.QuantumRegister;
import Quark2.ParseXML.ParseXML;
import Quark2.Quark;
import Quark2.Simulation;
import Quark2.Tool.RootsofUnity;

import com.imsl.math.Complex;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCareTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so each test starts from a 3-qubit register
     * and an empty root.
     */
    Simulation simulation = new Simulation(new QuantumRegister(3), new GateContainer("Circuit", 0));
    FileCare fileCare = new FileCare(simulation, new MenuBar(), null);

    static void runToTheEnd(Simulation s) {
        s.initnext();
        while (Simulation.next != null) s.next();
    }

    /**
     * Snapshots the state as plain amplitudes with commonfactor multiplied in, so it can be
     * compared after the register has been replaced.
     */
    static Complex[] copy(QuantumRegister qr) {
        Complex[] c = new Complex[qr.amplitude.length];
        for (int k = 0; k < c.length; k++) {
            c[k] = new Complex(qr.amplitude[k].re * qr.commonfactor, qr.amplitude[k].im * qr.commonfactor);
        }
        return c;
    }

    @Test
    public void newReplacesCircuitAndRegisterWithTheChosenSize() throws Exception {
        // Selects "4" in every Choice and sends OK from the dialog's button, the last Button
        // found.
        Thread t = answer(NewCircuitDialog.class, d -> {
            Button ok = null;
            for (Component c : d.getComponents()) {
                if (c instanceof Choice) ((Choice) c).select("4");
                if (c instanceof Button) ok = (Button) c;
            }
            ((NewCircuitDialog) d).actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK"));
        });
        ActionEvent item = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "New..");
        EventQueue.invokeAndWait(() -> fileCare.actionPerformed(item));
        t.join();
        // A new 4-qubit circuit has 2^4 = 16 amplitudes and holds a single Id gate.
        assertEquals(4, Simulation.QZ.numberOfQubits);
        assertEquals(16, Simulation.QZ.amplitude.length);
        Vector gates = new Vector();
        Simulation.GC.getGateList(gates);
        assertEquals(1, gates.size());
        assertTrue(gates.get(0) instanceof Id);
        assertEquals("Id", gates.get(0).toString());
    }

    @Test
    public void loadOfABrokenFileShowsTheErrorAndKeepsTheCircuit() throws Exception {
        File f = folder.newFile("broken.xml");
        // targetqubit is "x", which cannot be read as an integer.
        Files.writeString(f.toPath(), "<Circuit numberofqubits=\"2\">\n<Hadamard targetqubit=\"x\"/>\n</Circuit>");
        GateContainer circuit = Simulation.GC;
        QuantumRegister register = Simulation.QZ;
        // The answer sets the directory and file on the FileDialog and hides it, which hands
        // control back to the Load command with that file chosen.
        Thread chooser = answer(FileDialog.class, d -> {
            ((FileDialog) d).setDirectory(folder.getRoot().getPath());
            ((FileDialog) d).setFile("broken.xml");
            d.setVisible(false);
        });
        String[] shown = new String[1];
        // The error is a JOptionPane inside a JDialog; its title and message are joined so both
        // can be checked in one assertion.
        Thread error = answer(JDialog.class, d -> {
            shown[0] = d.getTitle() + ": " + ((JOptionPane) ((JDialog) d).getContentPane().getComponent(0)).getMessage();
            d.setVisible(false);
        });
        ActionEvent item = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Load..");
        EventQueue.invokeAndWait(() -> fileCare.actionPerformed(item));
        chooser.join();
        error.join();
        // The title is the command name and the message is the exception's toString.
        assertEquals("Load..: java.lang.NumberFormatException: For input string: \"x\"", shown[0]);
        // A failed load must leave the same circuit and register objects in place.
        assertSame(circuit, Simulation.GC);
        assertSame(register, Simulation.QZ);
    }

    @Test
    public void saveThenLoadGivesTheSameCircuitAndTheSameFinalState() throws Exception {
        GateContainer gc = Simulation.GC;
        // The random gates first, where their outcome is certain.
        gc.addGateComponent(new SetTo1(3, 3));
        gc.addGateComponent(new Measure(3, 3));
        gc.addGateComponent(new SetTo0(3, 3));
        gc.addGateComponent(new Hadamard(3, 1));
        gc.addGateComponent(new CNot(3, 2, 1));
        GateContainer c = new GateContainer("C", 1);
        c.addGateComponent(new IGate(3, 1));
        c.addGateComponent(new SigmaX(3, 3));
        c.addGateComponent(new SigmaY(3, 2));
        c.addGateComponent(new SigmaZ(3, 1));
        gc.addGateComponent(c);
        gc.addGateComponent(new CCNot(3, 3, 1, 2));
        gc.addGateComponent(new Function(3, new int[] {1}, new int[] {3}, new int[] {0, 1}));
        gc.addGateComponent(new Permutation(3, new int[] {2, 1, 3}));
        // Acts on qubit 3 when qubit 1 is 0 and qubit 2 is 1, with entries built from E(8) and -i.
        gc.addGateComponent(new SpecialGate(3, 3, new int[] {1}, new int[] {2}, RootsofUnity.parseRootOfUnity("E(8)"),
                new Complex(0), new Complex(0), new Complex(0, -1), 1, new GateStyle(1, "S")));
        MatrixGate m = new MatrixGate(3, 1, new int[0], new int[0], new Permutation(3, new int[] {1, 3, 2}),
                new Permutation(3, new int[] {1, 3, 2}), new int[0], new int[0], new int[] {2}, "U");
        // Each row of [[0.6, 0.8i], [0.8i, 0.6]] has norm 1.
        m.matrix[0][0] = new Complex(0.6);
        m.matrix[0][1] = new Complex(0, 0.8);
        m.matrix[1][0] = new Complex(0, 0.8);
        m.matrix[1][1] = new Complex(0.6);
        gc.addGateComponent(m);
        // The XML text is kept so that every gate kind can be checked for serialising to the same
        // text after a load.
        String xml = gc.firsttoXMLString();

        // Ground state first, so the run on the built circuit and the run after loading start from
        // the same state.
        Simulation.QZ.doGroundState();
        runToTheEnd(simulation);
        Complex[] before = copy(Simulation.QZ);

        File f = folder.newFile("circuit.xml");
        fileCare.writetoFile(gc, f);
        String text = new String(Files.readAllBytes(f.toPath()));
        // The file holds the root's XML, which opens with the qubit count and closes with
        // </Circuit>.
        assertTrue(text.startsWith("<Circuit numberofqubits=\"3\">"));
        assertTrue(text.endsWith("</Circuit>"));

        new ParseXML().parse(f, simulation);
        assertEquals(3, Simulation.QZ.numberOfQubits);
        // Loading replaces Simulation.QZ and Simulation.GC; matching text means every gate came
        // back with the same attributes.
        assertEquals(xml, Simulation.GC.firsttoXMLString());
        // No Prep was saved, so the loaded register is in the ground state.
        assertState(Simulation.QZ, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        runToTheEnd(simulation);
        // assertState takes real and imaginary parts in turn, so the 8 saved amplitudes spread
        // over 16 values.
        double[] expected = new double[16];
        for (int k = 0; k < 8; k++) {
            expected[2 * k] = before[k].re;
            expected[2 * k + 1] = before[k].im;
        }
        assertState(Simulation.QZ, expected);
    }

    @Test
    public void loadReadsPrepDefinedContainersMatrixAndSpecialGates() throws Exception {
        File f = folder.newFile("hand.xml");
        Files.writeString(f.toPath(), String.join("\n",
                "<Circuit numberofqubits=\"3\">",
                "<Prep number=\"0\" value=\"1\"/>",
                "<Prep number=\"1\" value=\"E(4)\"/>",
                "<defContainer name=\"B\">",
                "  <Hadamard targetqubit=\"1\"/>",
                "  <CNot targetqubit=\"2\" controlqubit=\"1\"/>",
                "</defContainer>",
                "<useContainer name=\"B\" qubits=\"2 3\"/>",
                "<MatrixGate targetqubits=\"1\" controlledbyone=\"3\" factor=\"0.5\">",
                "<Row>0 2</Row>",
                "<Row>2 0</Row>",
                "</MatrixGate>",
                "<SpecialGate targetqubit=\"1\" controlledbyzero=\"\" controlledbyone=\"\" factor=\"1\" name=\"Z\" style=\"1\">",
                "<Row>1 0</Row>",
                "<Row>0 -1</Row>",
                "</SpecialGate>",
                "</Circuit>"));
        // Prep sets index 0 to 1 and index 1 to E(4), read as i; after normalising, the state is
        // (|000> + i|001>)/√2.
        new ParseXML().parse(f, simulation);
        double h = Math.sqrt(0.5);
        assertState(Simulation.QZ, h, 0, 0, h, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        Vector gates = new Vector();
        Simulation.GC.getGateList(gates);
        // Using container B on qubits "2 3" maps its qubits 1 and 2 to 2 and 3, so its two gates
        // appear as Hadamard 2 and CNot 3 2, followed by the matrix gate and the special gate.
        assertEquals(4, gates.size());
        assertEquals("Hadamard 2", gates.get(0).toString());
        assertEquals("CNot 3 2", gates.get(1).toString());
        runToTheEnd(simulation);
        // H on 2 and CNot 3 2 give (|000> + |011> + i|001> + i|010>)/2. The matrix, 0.5 times [[0,
        // 2], [2, 0]], flips qubit 1 where qubit 3 is 1, giving |111> and i|101>. The special gate
        // then negates the terms with qubit 1 at 1, leaving 0.5 at index 0, 0.5i at 2, -0.5i at 5
        // and -0.5 at 7.
        assertState(Simulation.QZ, 0.5, 0, 0, 0, 0, 0.5, 0, 0, 0, 0, 0, -0.5, 0, 0, -0.5, 0);
    }

    @Test
    public void saveAsLatexWritesOneLineForEachGateWithALatexForm() throws Exception {
        GateContainer gc = Simulation.GC;
        gc.addGateComponent(new Id());
        gc.addGateComponent(new Hadamard(3, 1));
        gc.addGateComponent(new CNot(3, 2, 1));
        gc.addGateComponent(new Measure(3, 1));
        GateContainer c = new GateContainer("C", 1);
        c.addGateComponent(new IGate(3, 2));
        c.addGateComponent(new SigmaX(3, 3));
        gc.addGateComponent(c);
        File f = folder.newFile("circuit.tex");
        FileCare.writetoLaTeXFile(f);
        // Id and Measure add no line, while H, CNot, IGate and SigmaX each add one in circuit
        // order, including the gates inside container C; every line ends with 3.
        assertEquals(List.of("\\OneQubitGate(1, 3){$H$}", "\\CNOT(1, 2, 3)", "\\OneQubitGate(2, 3){$i$}",
                "\\OneQubitGate(3, 3){$\\sigma_x$}"),
                Files.readAllLines(f.toPath()));
    }

    @Test
    public void anEmptyCircuitHasNoNextGate() throws Exception {
        // A gate and initnext set Simulation.next first, so the null after loading shows that the
        // empty file cleared it.
        Simulation.GC.addGateComponent(new Hadamard(3, 1));
        simulation.initnext();
        File f = folder.newFile("empty.xml");
        Files.writeString(f.toPath(), "<Circuit numberofqubits=\"2\">\n</Circuit>");
        new ParseXML().parse(f, simulation);
        simulation.initnext();
        assertNull(Simulation.next);
        // Forward on it changes nothing.
        new SimulationCare(simulation, new java.awt.Panel())
                .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Forward"));
        // The loaded register has 2 qubits, hence 4 amplitudes, and is still in its ground state
        // after Forward.
        assertState(Simulation.QZ, 1, 0, 0, 0, 0, 0, 0, 0);
    }
}
