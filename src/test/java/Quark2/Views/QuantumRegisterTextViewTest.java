/*
 * Checks the text the register view shows after refresh, and whether refresh also writes
 * QuantumOutput.xml to the working directory, which depends on Quark.runsasapplet.
 */
package Quark2.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Quark2.Gates.GateContainer;
import Quark2.Gates.QuantumRegister;
import Quark2.Quark;
import Quark2.Simulation;

import java.awt.CheckboxMenuItem;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class QuantumRegisterTextViewTest {

    @Test
    public void refreshListsTheStatesAndWritesQuantumOutputOutsideAppletMode() throws Exception {
        new Simulation(new QuantumRegister(2), new GateContainer("Circuit", 0));
        Simulation.QZ.amplitude[1].re = 1;
        Simulation.QZ.amplitude[3].im = -1;
        // Displayed values are the stored value times commonfactor, so state 1 reads 0.5 and state
        // 3 reads -0.5i; states with zero amplitude are left out.
        Simulation.QZ.commonfactor = 0.5;
        File out = new File("QuantumOutput.xml");
        // Deleted first, so that the file's presence afterwards proves this refresh wrote it.
        out.delete();
        QuantumRegisterTextView view = new QuantumRegisterTextView(new CheckboxMenuItem("Text view", true));
        view.refresh();
        assertEquals("|01> 0.5 + 0.0i\n|11> 0.0 + -0.5i\n", view.TA.getText());
        assertTrue(Files.readString(out.toPath()).contains("<State>11</State>"));
        view.dispose();
    }

    @Test
    public void inAppletModeRefreshFillsTheTextAndWritesNoFile() throws Exception {
        new Simulation(new QuantumRegister(1), new GateContainer("Circuit", 0));
        Simulation.QZ.doGroundState();
        File out = new File("QuantumOutput.xml");
        out.delete();
        QuantumRegisterTextView view = new QuantumRegisterTextView(new CheckboxMenuItem("Text view", true));
        Quark.runsasapplet = true;
        try {
            view.refresh();
        } finally {
            // runsasapplet is static, so it is reset even when the test fails, keeping later tests
            // out of applet mode.
            Quark.runsasapplet = false;
        }
        assertEquals("|0> 1.0 + 0.0i\n", view.TA.getText());
        assertFalse(out.exists());
        view.dispose();
    }
}
