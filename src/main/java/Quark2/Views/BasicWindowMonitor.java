package Quark2.Views;

import java.awt.CheckboxMenuItem;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a window closes only that window, never the program. A window shown through a
 * CheckboxMenuItem is hidden and the item unchecked, so that checking it again shows the window.
 */
public class BasicWindowMonitor extends WindowAdapter {

    CheckboxMenuItem forRestart;

    public BasicWindowMonitor() {
    }

    public BasicWindowMonitor(CheckboxMenuItem forRestart) {
        this.forRestart = forRestart;
    }

    public void windowClosing(WindowEvent e) {
        Window w = e.getWindow();
        if (forRestart == null) {
            w.dispose();
        } else {
            w.setVisible(false);
            forRestart.setState(false);
        }
    }
}
