/*
 * Shows a small fixed About window: a grid of centred text labels above one OK button. Both the
 * button and the window's close box only hide the dialog, so the same instance can be shown again.
 */
package Quark2.Dialog;

import Quark2.Simulation;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AboutDialog extends Dialog implements ActionListener
{
    Simulation SZ;

    /**
     * Builds a bare dialog with no components or listeners; only the two-argument constructor
     * fills it.
     */
    public AboutDialog(Frame owner)
    {
        super(owner);
    }

    /** Constructs the about dialog with an OK button. */
    public AboutDialog(Frame parent,Simulation SZ)
    {
        super(parent,"About");

        Panel p=new Panel();
        Button ok=new Button("OK");
        ok.addActionListener(this);
        p.add(ok);

        this.add("South",p);

        Panel q=new Panel();
        q.setLayout(new GridLayout(5,1));
        q.add(new Label("QuaSi2",Label.CENTER));
        q.add(new Label("Example Research Group"));
        q.add(new Label("Example University"));
        q.add(new Label("http://research.example/quasi/"));

        this.add("Center",q);

        // pack sizes the window to the labels and button, so it has to follow the add calls.
        this.pack();

        this.setResizable(false);

        this.addWindowListener
            (
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        AboutDialog.this.setVisible(false);
                    }
                }
                );
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // The button sets no action command, so its command is its label.
            if (e.getActionCommand()=="OK" )
            {
                this.setVisible(false);
            }
        }
        catch (Exception e1){}
    }

} // class AboutDialog
