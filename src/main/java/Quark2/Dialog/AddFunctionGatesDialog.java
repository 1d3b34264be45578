/*
 * Lets the user append function gates to the shared circuit or drop its last gate. Each add parses
 * the three text fields into integer arrays and builds a gate for the current qubit count. The
 * gate goes into Simulation.GC, and then notifyObservers lets the attached views redraw. Any parse
 * or construction error is swallowed, so a bad entry simply adds nothing.
 */
package Quark2.Dialog;

import Quark2.Gates.Gate;
import Quark2.Gates.Implementation.Function;
import Quark2.ParseXML.ParseXML;
import Quark2.Simulation;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class AddFunctionGatesDialog extends Dialog implements ActionListener
{
    Simulation SZ;
    /**
     * The fields are read again on every add, so their text at click time decides each gate, not
     * the preset values.
     */
    TextField TF1=new TextField("1");
    TextField TF2=new TextField("2");
    TextField TF3=new TextField("0 0");

    /** Constructs a dialog to add function gates to the circuit. */
    public AddFunctionGatesDialog(Frame parent,Simulation SZ)
    {
        super(parent,"Add Function Gates");
        this.SZ=SZ;
        this.setSize(300,300);
        this.setResizable(true);

        // **** input x y values *****
        Panel p4=new Panel();
        p4.setLayout(new GridLayout(3,2));
        p4.add(new Label("x-Register"));
        p4.add(TF1);
        p4.add(new Label("y-Register"));
        p4.add(TF2);
        p4.add(new Label("values"));
        p4.add(TF3);

        Button b44=new Button("Add this Function Gate");
        Button b54=new Button("Ready");
        Button b64=new Button("Remove last Gate");
        b54.addActionListener(this);
        b44.addActionListener(this);
        b64.addActionListener(this);

        Panel p5=new Panel();
        p5.add(b44);
        p5.add(b64);
        p5.add(b54);

        this.add("Center",p4);
        this.add("South",p5);
        this.pack();

        this.addWindowListener
            (
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        AddFunctionGatesDialog.this.setVisible(false);
                    }
                }
                );
    }


    /**
     * Buttons are told apart by their labels. The three checks are separate ifs, but each label
     * matches only one of them.
     */
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            if (e.getActionCommand()=="Ready")
            {
                this.setVisible(false);
            }
            if (e.getActionCommand()=="Remove last Gate")
            {
                // On an empty circuit lastElement throws and the catch leaves everything as it is.
                Vector gates=new Vector();
                Simulation.GC.getGateList(gates);
                Simulation.GC.removeGate((Gate) gates.lastElement());
                SZ.notifyObservers();
            }
            if (e.getActionCommand()=="Add this Function Gate")
            {
                int[] ar0 = ParseXML.parseQubitString(TF1.getText());
                int[] ar1 = ParseXML.parseQubitString(TF2.getText());
                int[] ar2 = ParseXML.parseQubitString(TF3.getText());
                // The qubit count is read from Simulation.QZ at click time, so the gate is sized
                // to the register as it is then.
                Simulation.GC.addGateComponent(new Function(Simulation.QZ.numberOfQubits, ar0, ar1, ar2));
                // This line is reached only after the gate was added; a throw above skips the
                // refresh.
                SZ.notifyObservers();
            }
        }
        catch (Exception e1){}
    }

} // class AddFunctionGatesDialog
