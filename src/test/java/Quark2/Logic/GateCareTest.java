/*
 * Drives GateCare and GateContainerView on a small two-qubit circuit by sending clicks and menu
 * commands straight to their listeners, then checks the selection, the gate list, the register and
 * the windows that open. Each test rebuilds the circuit in the @Before method and reads it back
 * through the static Simulation.GC and Simulation.QZ.
 */
package Quark2.Logic;

import static Quark2.TestSupport.assertState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.QuantumRegister;
import Quark2.Simulation;
import Quark2.Views.GateContainerView;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class GateCareTest {

    Simulation simulation;
    GateContainerView view;
    GateCare gateCare;
    /**
     * JUnit 4 makes a new instance for each test, so each test gets a fresh menu bar; GateCare
     * puts its gate menu at index 0.
     */
    MenuBar menubar = new MenuBar();
    GateContainer container = new GateContainer("C", 1);
    /**
     * The first gate inside container C, so it fills the second column, after the Hadamard; tests
     * compare against this exact instance with assertSame.
     */
    SigmaX x = new SigmaX(2, 2);

    @Before
    public void circuit() throws Exception {
        simulation = new Simulation(new QuantumRegister(2), new GateContainer("Circuit", 0));
        // Columns from x=30 are the Hadamard at 30 to 60, then the two gates of C at 60 to 90 and
        // 90 to 120.
        Simulation.GC.addGateComponent(new Hadamard(2, 1));
        container.addGateComponent(x);
        container.addGateComponent(new SigmaX(2, 1));
        Simulation.GC.addGateComponent(container);
        simulation.initnext();
        Simulation.QZ.doGroundState();
        view = new GateContainerView(simulation);
        simulation.attach(view);
        gateCare = new GateCare(simulation, menubar, view);
    }

    /**
     * Calls the view's listener directly, so no screen or event thread is needed; x and y are
     * pixels within the view.
     */
    void click(int x, int y) {
        view.mouseClicked(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
    }

    void press(String command) {
        gateCare.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }

    @Test
    public void menuHoldsRemoveAndSimulateBesideTheOthers() {
        Menu m = menubar.getMenu(0);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < m.getItemCount(); i++) items.add(m.getItem(i).getLabel());
        assertEquals(List.of("Add Standard Gates", "Add Function Gates", "Add Permutation Gates", "Add User Gates",
                "Add Matrix Gates", "Remove selected Gate", "Simulate Circuit!",
                "View Information about selected Gate"), items);
    }

    @Test
    public void clickOnAGateColumnSelectsItAndRemoveSelectedRemovesIt() {
        // Depth 2: wires start below 40 pixels; columns are 30 wide from x=30.
        click(30 + 30 + 10, 70);
        assertSame(x, view.getSelectedGate());
        // Beside the last column nothing is hit, and the selection stays.
        click(30 + 3 * 30 + 10, 70);
        assertSame(x, view.getSelectedGate());
        // Removes the gate selected by the previous clicks, which is x inside container C.
        press("Remove selected Gate");
        Vector gates = new Vector();
        // Of the three gates (the Hadamard, x and the second SigmaX), two remain.
        Simulation.GC.getGateList(gates);
        assertEquals(2, gates.size());
        assertFalse(gates.contains(x));
    }

    @Test
    public void simulateCircuitAppliesTheNextGate() {
        // One step from the ground state applies the Hadamard on qubit 1, which splits basis state
        // 0 into amplitudes sqrt(0.5) at states 0 and 2.
        press("Simulate Circuit!");
        double h = Math.sqrt(0.5);
        assertState(Simulation.QZ, h, 0, 0, 0, h, 0, 0, 0);
    }

    @Test
    public void clicksOnAContainerBarSelectThenCollapseAndOpenIt() {
        // Applies the Hadamard first, so the later reset shows up as a return to the ground state.
        simulation.next();
        // y=25 is above the wires, which start at 40, and falls on the bar of container C; the
        // first click only selects it.
        click(30 + 30 + 10, 25);
        assertSame(container, view.getSelectedGate());
        assertFalse(container.collapsed);
        // A second click on the selected container collapses it.
        click(30 + 30 + 10, 25);
        assertTrue(container.collapsed);
        // Once collapsed, C takes a single column beside the Hadamard, so two columns of 30 give
        // 60.
        assertEquals(60, Simulation.GC.getXSize());
        // The width changed: ground state, and stepping starts again at the first gate.
        assertState(Simulation.QZ, 1, 0, 0, 0, 0, 0, 0, 0);
        simulation.next();
        assertSame(container, Simulation.next);
        click(30 + 30 + 10, 25);
        assertFalse(container.collapsed);
    }

    @Test
    public void viewInformationShowsTheSelectedGateAndClosesOnlyItsFrame() {
        // x=40 falls in the first column and selects the Hadamard.
        click(30 + 10, 70);
        press("View Information about selected Gate");
        Frame info = null;
        // The info frame is taken to be the visible frame whose only component is a TextArea; if
        // several match, the last one wins.
        for (Window w : Window.getWindows()) {
            if (w instanceof Frame && w.isVisible() && ((Frame) w).getComponentCount() == 1
                    && ((Frame) w).getComponent(0) instanceof TextArea) info = (Frame) w;
        }
        assertEquals("<Hadamard targetqubit=\"1\"/>", ((TextArea) info.getComponent(0)).getText());
        // Delivers the close request as the window system would; a frame stops being displayable
        // only once it is disposed.
        info.dispatchEvent(new WindowEvent(info, WindowEvent.WINDOW_CLOSING));
        assertFalse(info.isDisplayable());
    }
}
