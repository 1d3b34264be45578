/*
 * Collects a user-defined matrix as a grid of text fields and adds it to the circuit as a matrix
 * gate. A nested dialog first asks how many qubits the matrix acts on, and the grid is built from
 * that count with the identity preset. On add, a permutation moves the target qubits to the
 * highest positions, and the control qubits are renumbered through it. Each entry is parsed and
 * scaled by the common factor, and the gate is added to Simulation.GC before the observers
 * refresh.
 */
package Quark2.Dialog;

import Quark2.Gates.Implementation.MatrixGate;
import Quark2.Gates.Implementation.Permutation;
import Quark2.ParseXML.ParseXML;
import Quark2.Quark;
import Quark2.Simulation;
import Quark2.Tool.RootsofUnity;

import com.imsl.math.Complex;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class AddMatrixGateDialog extends Dialog implements ActionListener
{
    Simulation SZ;

    /**
     * The grid of matrix entries is indexed [row][column], and each side has size fields.
     */
    TextField[][] M;
    TextField TF5=new TextField("1");
    TextField TF6=new TextField();
    TextField TF7=new TextField();
    TextField TF8=new TextField("");
    TextField TF9=new TextField("U");
    Choice QubitChoice;
    Choice style;
    /**
     * Qubit count chosen in the nested dialog; size below is 2 to that power, so 3 qubits give an
     * 8 by 8 grid of 64 fields.
     */
    int number;
    int size;

    /** Constructs a dialog to enter a user defined matrix gate. */
    public AddMatrixGateDialog(Frame parent,Simulation SZ)
    {
        super(parent,"Add user defined gates..");
        this.SZ=SZ;

        MatrixGateNumberOfQubitsDialog d=
            new MatrixGateNumberOfQubitsDialog(Quark.mainframe);
        d.show();
        number=d.getSelectedNumberOfQubits();

        Panel ma=new Panel();
        size=(int)Math.pow(2,number);
        M=new TextField[size][size];

        ma.setLayout(new GridLayout(size,size));
        for (int x=0;x<size;x++){
            for (int y=0;y<size;y++){
                // Diagonal fields start at 1 and all others at 0, so an untouched grid is the
                // identity.
                if (x==y){
                    M[x][y]=new TextField("1");
                }

                else
                {
                    M[x][y]=new TextField("0");
                }
                M[x][y].setColumns(10);
                ma.add(M[x][y]);}
        }

        Panel p2=new Panel();
        p2.setLayout(new GridLayout(5,2));
        p2.add(new Label("Common factor"));
        p2.add(TF5);
        p2.add(new Label("Targetqubits"));
        p2.add(TF6);

        p2.add(new Label("0-controlled"));
        p2.add(TF7);
        p2.add(new Label("1-controlled"));
        p2.add(TF8);
        p2.add(new Label("Name"));
        p2.add(TF9);

        Panel p5=new Panel();
        p5.setLayout(new FlowLayout());
        Button bb4=new Button("Add this Matrixgate");
        Button bb5=new Button("Ready");

        bb5.addActionListener(this);
        bb4.addActionListener(this);

        p5.add(bb4);
        p5.add(bb5);

        this.add(p5);
        this.add("North",ma);
        this.add("Center",p2);
        this.add("South",p5);
        this.pack();

        this.addWindowListener
            (
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        AddMatrixGateDialog.this.setVisible(false);
                    }
                }
                );

    }


    public void actionPerformed(ActionEvent e)
    {
        try
        {
            if (e.getActionCommand()=="Ready")
            {
                this.setVisible(false);
            }
            if (e.getActionCommand()=="Add this Matrixgate")
            {
                //get name
                String name=TF9.getText();

                //get sizes
                int numberOfQubits=Simulation.QZ.numberOfQubits;
                //control qubits
                int[] c0=ParseXML.parseQubitString(TF7.getText());
                int[] c1=ParseXML.parseQubitString(TF8.getText());
                //get common factor
                double fac=Double.valueOf(TF5.getText());
                //get target qubits
                int[] tq=ParseXML.parseQubitString(TF6.getText());

                // The gate acts on as many qubits as there are target qubits listed.
                int dimension=tq.length;


                int[] perm=new int[numberOfQubits];
                int[] invers=new int[numberOfQubits];

                //set quasi bits to target qubits
                int ii;
                // Target qubits are numbered from 1 and fill the top slots in order: with 4 qubits
                // and targets 2 3, perm[1]=3 and perm[2]=4. A qubit number out of range throws,
                // and the error dialog shows the exception.
                for( ii=0; ii<dimension; ii++){
                    perm[tq[ii]-1]=numberOfQubits-dimension+ii+1;
                }

                int q=1;
                //set all other qubits
                for(int k=0; k<numberOfQubits;k++)
                {
                    // Slots still at 0 were not targets and get 1, 2, ... in order. In the example
                    // this fills perm = {1,3,4,2}.
                    if (perm[k]==0)
                    {
                        perm[k]=q;
                        q++;
                    }
                }

                //control qubits
                int[] zc0=new int[c0.length];
                int[] zc1=new int[c1.length];

                for(int ik=0; ik<c0.length;ik++)
                {
                    // Controls are looked up through perm. In the example a 1-controlled qubit 1
                    // stays 1, and a 0-controlled qubit 4 becomes 2.
                    zc0[ik]= perm[c0[ik]-1];
                    System.out.println("Neu 0: "+zc0[ik]);
                }

                for(int ik=0; ik<c1.length;ik++)
                {
                    zc1[ik]= perm[c1[ik]-1];
                    System.out.println("Neu 1: "+zc1[ik]);
                }

                //get invers

                for(int k=0; k<numberOfQubits;k++)
                { for(int ki=0; ki<numberOfQubits;ki++)
                {
                    // invers[k] is the 1-based slot whose perm value is k+1, so it undoes perm. In
                    // the example, invers = {1,4,2,3}.
                    if (perm[ki]==k+1)
                    {
                        invers[k]=ki+1;
                    }
                }
                }

                /***********************set matrix********************************/
                /** new matrixgate*/
                MatrixGate mat= new MatrixGate(numberOfQubits, dimension,zc1,zc0,
                                               new Permutation(numberOfQubits,perm),
                                               new Permutation(numberOfQubits,invers), c1,c0,tq,name);

                // Every entry is its parsed value times the common factor; factor 0.5 on an entry
                // that parses to 1 gives 0.5. The loop runs over the grid size from the nested
                // dialog, not over the target count.
                for(int row=0; row<size;row++)
                {
                    for(int column=0; column<size;column++)
                    {
                        mat.matrix[row][column]=  Complex.times(fac,RootsofUnity.parseRootOfUnity(M[row][column].getText()));
                    }
                }



                // The gate is added only if every field parsed. Any exception skips both the add
                // and the refresh, and is shown.
                Simulation.GC.addGateComponent(mat);

                SZ.notifyObservers();
            }

        }
        catch (Exception e1){JOptionPane.showMessageDialog(this, e1.toString(), e.getActionCommand(), JOptionPane.ERROR_MESSAGE);}
    }
} // class
