/*
 * Checks three things about StateCare: it opens three state views in their own frames, it adds a
 * States menu whose check items show and hide those views, and it registers the views as observers
 * of the simulation. Each test builds its own StateCare, and JUnit makes a new instance per test,
 * so each test starts with a fresh simulation and menu bar.
 */
package Quark2.Logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Quark2.Gates.GateContainer;
import Quark2.Gates.QuantumRegister;
import Quark2.Simulation;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StateCareTest {

    Simulation simulation = new Simulation(new QuantumRegister(2), new GateContainer("Circuit", 0));
    MenuBar menubar = new MenuBar();
    StateCare stateCare;

    /**
     * In AWT, setState alone fires no ItemEvent, so the event is built here and passed to the
     * listener the way a user's click would deliver it.
     */
    void toggle(CheckboxMenuItem item, boolean state) {
        item.setState(state);
        stateCare.itemStateChanged(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item,
                state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    @Test
    public void eachItemShowsAndHidesItsOwnView() throws Exception {
        // Snapshot of the windows that already exist, so the frames StateCare opens can be picked
        // out by title afterwards.
        List<Window> before = Arrays.asList(Window.getWindows());
        stateCare = new StateCare(simulation, menubar, null);
        Map<String, Frame> frames = new HashMap<>();
        for (Window w : Window.getWindows()) {
            if (!before.contains(w)) frames.put(((Frame) w).getTitle(), (Frame) w);
        }
        Frame text = frames.get("Cynthia: Quantum Output");
        Frame view1 = frames.get("States - real and imaginary parts");
        Frame view2 = frames.get("States - length and direction");
        assertTrue(text.isVisible() && view1.isVisible() && view2.isVisible());

        Menu m = menubar.getMenu(0);
        assertEquals("States", m.getLabel());
        CheckboxMenuItem[] items = {stateCare.textViewItem, stateCare.realImagViewItem, stateCare.lengthDirViewItem};
        Frame[] views = {text, view1, view2};
        for (int i = 0; i < 3; i++) {
            assertEquals(items[i], m.getItem(i));
            assertTrue(items[i].getState());
            toggle(items[i], false);
            // Only view i may be hidden; the other two must stay visible.
            for (int k = 0; k < 3; k++) assertEquals(k != i, views[k].isVisible());
            toggle(items[i], true);
            assertTrue(views[i].isVisible());
        }
        assertEquals(List.of("Text view", "Real and imaginary parts view", "Length and direction view"),
                List.of(items[0].getLabel(), items[1].getLabel(), items[2].getLabel()));

        // Closing a view's window hides it and unchecks its item.
        view2.dispatchEvent(new WindowEvent(view2, WindowEvent.WINDOW_CLOSING));
        assertFalse(view2.isVisible());
        assertFalse(items[2].getState());
        toggle(items[2], true);
        assertTrue(view2.isVisible());
    }

    @Test(timeout = 30000)
    public void theViewsShowARegisterWithoutQubits() throws Exception {
        stateCare = new StateCare(simulation, menubar, null);
        // A register of zero qubits has one basis state; after doGroundState its amplitude is real
        // 1, and notifyObservers passes it to every view.
        Simulation.QZ = new QuantumRegister(0);
        Simulation.QZ.doGroundState();
        simulation.notifyObservers();
        BufferedImage image = new BufferedImage(110, 110, BufferedImage.TYPE_INT_RGB);
        // Draws into an off-screen image at offset 5,5 with a size of 100 by 100, so the check
        // needs no visible window.
        stateCare.QRGraphicalView1.draw(image.getGraphics(), 5, 5, 100, 100);
        // Its one state is real 1: a blue bar from the zero line up to the +1 line.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(5, 30));
    }

    @Test
    public void theThreeViewsAreObserversOfTheSimulation() throws Exception {
        stateCare = new StateCare(simulation, menubar, null);
        // Observers is private in Simulation, so it is read through reflection; the list must hold
        // exactly the three views, in this order.
        Field observers = Simulation.class.getDeclaredField("Observers");
        observers.setAccessible(true);
        assertEquals(List.of(stateCare.QRTextView, stateCare.QRGraphicalView1, stateCare.QRGraphicalView2),
                observers.get(simulation));
    }
}
