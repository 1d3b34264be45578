/*
 * Lets the user pick one of ten built-in gates and up to three qubits, then append the gate to the
 * shared circuit, or drop the circuit's last gate. The qubit lists are filled once at construction
 * from Simulation.QZ.numberOfQubits. On add, a list position becomes a 1-based qubit number. After
 * a gate is added or removed, notifyObservers lets the attached views redraw. Any exception is
 * swallowed without a message.
 */
package Quark2.Dialog;

import Quark2.Gates.Gate;
import Quark2.Gates.Implementation.CCNot;
import Quark2.Gates.Implementation.CNot;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.IGate;
import Quark2.Gates.Implementation.Measure;
import Quark2.Gates.Implementation.SetTo0;
import Quark2.Gates.Implementation.SetTo1;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.Implementation.SigmaY;
import Quark2.Gates.Implementation.SigmaZ;
import Quark2.Simulation;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class AddStandardGatesDialog extends Dialog implements ActionListener
{
    /**
     * Entries 1 and 2 hold the first and second control qubit. All three lists carry the same
     * qubit numbers.
     */
    Choice[] QubitChoice;
    /**
     * The order of items here sets the index each switch case in actionPerformed expects.
     * Inserting or reordering items must be matched there.
     */
    Choice GateChoice;
    Simulation SZ;

    /** Constructs a dialog to add standard gates to the circuit. */
    public AddStandardGatesDialog(Frame parent,Simulation SZ)
    {
        super(parent,"Add Standard Gates..");
        this.SZ=SZ;
        QubitChoice=new Choice[3];
        GateChoice=new Choice();
        GateChoice.add("Hadamard");
        GateChoice.add("CNot");
        GateChoice.add("CCNot");
        GateChoice.add("Measure-Gate");
        GateChoice.add("IGate");
        GateChoice.add("SetTo1");
        GateChoice.add("SetTo0");
        GateChoice.add("SigmaX");
        GateChoice.add("SigmaY");
        GateChoice.add("SigmaZ");
        //QubitChoice[0] ist immer das TargetQubit

        for (int i=0;i<3;i++)
        {
            QubitChoice[i]=new Choice();
            QubitChoice[i].removeAll();
        }

        // Each list gets "1" up to numberOfQubits; with 3 qubits every list shows 1, 2, 3. A
        // register resized later shows up only in a dialog built after the change.
        for (int i=1;i<=Simulation.QZ.numberOfQubits;i++)
        {
            for (int k=0;k<3;k++)
            {
                QubitChoice[k].add(Integer.toString(i));
            }
        }

        this.setSize(300,200);
        this.setResizable(false);

        Panel p1=new Panel();
        p1.setLayout(new GridLayout(4,2));
        p1.add(new Label("Operation"));
        p1.add(GateChoice);
        p1.add(new Label("TargetQubit"));
        p1.add(QubitChoice[0]);
        p1.add(new Label("1.Controlbit"));
        p1.add(QubitChoice[1]);
        p1.add(new Label("2.Controlbit"));
        p1.add(QubitChoice[2]);

        Panel p2=new Panel();
        Button b4=new Button("Add this Gate");
        Button b5=new Button("Ready");
        Button b6=new Button("Remove last Gate");
        b5.addActionListener(this);
        b4.addActionListener(this);
        b6.addActionListener(this);
        p2.add(b4);
        p2.add(b6);
        p2.add(b5);

        this.add("South",p2);
        this.add("Center",p1);
        // pack replaces the size set above with the components' preferred size.
        this.pack();

        this.addWindowListener
            (
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        AddStandardGatesDialog.this.setVisible(false);
                    }
                }
                );
    }


    /**
     * Commands are the button labels. The three checks are separate ifs, so only the matching
     * branch runs.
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
            if (e.getActionCommand()=="Add this Gate")
            {
                // The index follows the order the items were added, from 0 for Hadamard through 9
                // for SigmaZ.
                switch (GateChoice.getSelectedIndex())
                {
                    // The selected index plus one gives the qubit number: picking "3" is index 2,
                    // which gives qubit 3.
                    case 0: Simulation.GC.addGateComponent(new Hadamard(Simulation.QZ.numberOfQubits,
                                                                        QubitChoice[0].getSelectedIndex()+1));
                        break;
                    // The target is passed first and the first control second.
                    case 1: Simulation.GC.addGateComponent(new CNot(Simulation.QZ.numberOfQubits,
                                                                    QubitChoice[0].getSelectedIndex()+1,QubitChoice[1].getSelectedIndex()+1));
                        break;
                    // CCNot gets the target and both controls. Every case after it reads only the
                    // target list and ignores the two control lists.
                    case 2: Simulation.GC.addGateComponent(new CCNot(Simulation.QZ.numberOfQubits,QubitChoice[0].getSelectedIndex()+1,
                                                                     QubitChoice[1].getSelectedIndex()+1,QubitChoice[2].getSelectedIndex()+1));
                        break;
                    case 3: Simulation.GC.addGateComponent(new Measure(Simulation.QZ.numberOfQubits,
                                                                       QubitChoice[0].getSelectedIndex()+1));
                        break;
                    case 4: Simulation.GC.addGateComponent(new IGate(Simulation.QZ.numberOfQubits,
                                                                     QubitChoice[0].getSelectedIndex()+1));
                        break;
                    case 5: Simulation.GC.addGateComponent(new SetTo1(Simulation.QZ.numberOfQubits,
                                                                      QubitChoice[0].getSelectedIndex()+1));
                        break;
                    case 6: Simulation.GC.addGateComponent(new SetTo0(Simulation.QZ.numberOfQubits,
                                                                      QubitChoice[0].getSelectedIndex()+1));
                        break;
                    case 7: Simulation.GC.addGateComponent(new SigmaX(Simulation.QZ.numberOfQubits,
                                                                      QubitChoice[0].getSelectedIndex()+1));
                        break;
                    case 8: Simulation.GC.addGateComponent(new SigmaY(Simulation.QZ.numberOfQubits,
                                                                      QubitChoice[0].getSelectedIndex()+1));
                        break;
                    case 9: Simulation.GC.addGateComponent(new SigmaZ(Simulation.QZ.numberOfQubits,
                                                                      QubitChoice[0].getSelectedIndex()+1));
                        break;

                }
                // Runs after whichever case matched, so the views refresh once per added gate.
                SZ.notifyObservers();
            }
        }
        catch (Exception e1){}
    }

} // class AddStandardGatesDialog
