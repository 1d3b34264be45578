/*
 * Lets the user append permutation gates to the shared circuit or drop its last gate. The single
 * text field is parsed into an integer array and wrapped in a Permutation sized to the current
 * qubit count. The gate is added to Simulation.GC, and then the observers redraw. Errors in
 * parsing or construction are swallowed, so a bad entry changes nothing.
 */
package Quark2.Dialog;

import Quark2.Gates.Gate;
import Quark2.Gates.Implementation.Permutation;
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

public class AddPermutationGatesDialog extends Dialog implements ActionListener
{
    Simulation SZ;
    /**
     * The field is read again on each add; "1 2" is only the starting text.
     */
    TextField TF1=new TextField("1 2");

    /** Constructs a dialog to add permutation gates to the circuit. */
    public AddPermutationGatesDialog(Frame parent,Simulation SZ)
    {
        super(parent,"Add Permutation Gates");
        this.SZ=SZ;
        this.setSize(300,300);
        this.setResizable(true);

        // **** input permutation *****
        Panel p4=new Panel();
        p4.setLayout(new GridLayout(3,2));
        p4.add(new Label("Permutation"));
        p4.add(TF1);

        Button b44=new Button("Add this Permutation Gate");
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
                        AddPermutationGatesDialog.this.setVisible(false);
                    }
                }
                );
    }


    /**
     * Buttons are matched by their labels, which also serve as their action commands.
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
            if (e.getActionCommand()=="Add this Permutation Gate")
            {

                int[] ar0 = ParseXML.parseQubitString(TF1.getText());
                // The qubit count is read at click time, so the permutation matches the register
                // at that moment.
                Simulation.GC.addGateComponent(new Permutation(Simulation.QZ.numberOfQubits, ar0));
                // This line is reached only when the add succeeded; a throw above skips the
                // refresh.
                SZ.notifyObservers();
            }
        }
        catch (Exception e1){}
    }

} // class AddPermutationGatesDialog
