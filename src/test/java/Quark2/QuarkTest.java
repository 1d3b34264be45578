/*
 * Starts the whole program through main and checks the main window's title, its menus, its control
 * buttons in order and the size of the register it builds.
 */
package Quark2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.MenuBar;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class QuarkTest {

    /**
     * Gathers button labels depth first in component order and descends into every nested
     * container, so the list follows the order of the layout.
     */
    static void collectButtons(Container c, List<String> labels) {
        for (Component k : c.getComponents()) {
            if (k instanceof Button) labels.add(((Button) k).getLabel());
            if (k instanceof Container) collectButtons((Container) k, labels);
        }
    }

    @Test
    public void mainOpensTheCircuitWindowWithItsMenusAndButtons() throws Exception {
        // main returns once the frame is shown, which leaves the static Quark.mainframe available
        // for the checks below.
        Quark.main(new String[0]);
        assertTrue(Quark.mainframe.isVisible());
        assertEquals("Circuit", Quark.mainframe.getTitle());
        MenuBar mb = Quark.mainframe.getMenuBar();
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < mb.getMenuCount(); i++) menus.add(mb.getMenu(i).getLabel());
        assertEquals(List.of("File", "Gates", "States", "Demo Circuits", "?"), menus);
        List<String> buttons = new ArrayList<>();
        collectButtons(Quark.mainframe, buttons);
        assertEquals(List.of("Prepared State", "Ground State", "To the Start", "Forward", "To the End",
                "First to real"), buttons);
        assertEquals(10, Simulation.QZ.numberOfQubits);
    }
}
