/*
 * Modal dialog that reads three integers (defaults 21, 10 and 10) and, on "Build this Circuit",
 * replaces Simulation.GC and Simulation.QZ with a newly built circuit and register. The top-level
 * container holds, in order, an Id gate, container H of Hadamards on the x qubits, a Function gate
 * driven by a lookup table, container M of Measure gates on the y qubits, and container DFT.
 * "Abort" and closing the window only hide the dialog.
 */
package Quark2.Dialog;

import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.Function;
import Quark2.Gates.Implementation.GateStyle;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.Id;
import Quark2.Gates.Implementation.Measure;
import Quark2.Gates.Implementation.Permutation;
import Quark2.Gates.Implementation.SpecialGate;
import Quark2.Gates.QuantumRegister;
import Quark2.ParseXML.ParseXML;
import Quark2.Simulation;

import com.imsl.math.Complex;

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

public class ShorCircuitDialog extends Dialog implements ActionListener{
	Simulation SZ;
	TextField TF1=new TextField("21");
	TextField TF2=new TextField("10");
	TextField TF3=new TextField("10");
	public ShorCircuitDialog(Frame parent, Simulation SZ){
		super(parent,"Define Shor Circuit..");
		this.SZ=SZ;
		setSize(300,300);
		setResizable(true);
		setModal(true);
		Panel p4=new Panel();
		p4.setLayout(new GridLayout(3,2));
		p4.add(new Label("Number to factorize"));
		p4.add(TF1);
		p4.add(new Label("Random number"));
		p4.add(TF2);
		p4.add(new Label("Qubits in x-Register"));
		p4.add(TF3);
		Button b44=new Button("Build this Circuit");
		Button b54=new Button("Abort");
		b54.addActionListener(this);
		b44.addActionListener(this);
		Panel p5 = new Panel();
			p5.add(b44);
			p5.add(b54);
		add("Center",p4);
		add("South",p5);
		pack();
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){setVisible(false);}});
	}
	public void actionPerformed(ActionEvent e){
	if (e.getActionCommand()=="Build this Circuit"){
		
		// Non-numeric text makes Integer.valueOf throw here, before the dialog hides and before
		// anything is replaced.
		int number=Integer.valueOf(TF1.getText()).intValue();
		int zufall=Integer.valueOf(TF2.getText()).intValue();
		int xbits=Integer.valueOf(TF3.getText()).intValue();
		setVisible(false);
		double theta[] = new double[15];
		// theta[k] = π/2^k, e.g. theta[2] = π/4; only indexes 2 and up are read below.
		for (int i=1; i<15;i++)theta[i]=Math.PI/Math.pow(2,i);
		
		// ybits becomes the smallest count ≥ 1 with 2^ybits ≥ number: 21 lies between 16 and 32,
		// giving 5, so the defaults use 15 qubits.
		int ybits = 1;
		while (Math.pow(2,ybits)<number)ybits++;
		int numberOfQubits=xbits+ybits;
		//Hauptcontainer anlegen
		Simulation.GC=new GateContainer("Circuit",0);
		Simulation.GC.addGateComponent(new Id());
		Simulation.QZ=new QuantumRegister(numberOfQubits);
		//Da vorne Hadamards gehen...
		GateContainer H=new GateContainer("H",1);
		Simulation.GC.addGateComponent(H);
			//Ein Hadamard auf jedes der xbits Qubits
			for (int i = 1;i<=xbits;i++){
				System.out.println(i);
				H.addGateComponent(new Hadamard(numberOfQubits,i));
			}
		//Die Funktion machen
		int[] xb = new int[xbits];
		// Qubits are numbered from 1: the x register is 1..xbits and the y register is
		// xbits+1..xbits+ybits.
		for (int i=0;i<xbits;i++)xb[i]=i+1;
		int[] yb = new int[ybits];
		for (int i=0;i<ybits;i++)yb[i]=i+1+xbits;
		int val[]= new int[(int)Math.pow(2,xbits)];
		val[0]=1; int wert = 1;
		for (int i =1; i<Math.pow(2,xbits);i++){
			wert=(wert * zufall) % (number);
			val[i]= wert;
		}
		
		Simulation.GC.addGateComponent(new Function(numberOfQubits,xb,yb,val));
		//nun die Measurement der y-Bits
		GateContainer M=new GateContainer("M",1);
		Simulation.GC.addGateComponent(M);
		for (int i =xbits+1;i<=(xbits+ybits);i++){
		M.addGateComponent(new Measure(numberOfQubits,i));
		}
		
		GateContainer DFT=new GateContainer("DFT",1);
		Simulation.GC.addGateComponent(DFT);
		int permu[] = new int[numberOfQubits];
		// The x qubits are reversed (xbits = 3 gives 3, 2, 1, 4, 5, …), and the y qubits map to
		// themselves.
		for (int i=0;i<xbits;i++)permu[i]= xbits - i;
		for (int i=xbits;i<numberOfQubits;i++) permu[i] = i+1;
		DFT.addGateComponent( new Permutation(numberOfQubits,permu) );
		// For xbits = 3 this adds H(3), gate(3; ce 2), H(2), gate(3; ce 1), gate(2; ce 1), and
		// then H(1) after the loop.
		for (int i=xbits;i>1;i--){
		DFT.addGateComponent(new Hadamard(numberOfQubits,i));
			for (int j=xbits; j>=i;j--){	
				int ce[] = new int[1];
				// k = j-i+1 = 1 uses the exact value i = e^{iπ/2}; larger k use e^{iθ[k]}, rounded
				// through float.
				if (j-i+1==1){
					ce[0]=i-1;
					DFT.addGateComponent(new SpecialGate(numberOfQubits,
						j,
						ParseXML.parseQubitString(""),
						ce,new Complex(1.0,0.0),new Complex(0.0,0.0),new Complex(0.0,0.0),
						new Complex(0,1.0),1,
						new GateStyle(1,"T")));
				}else{
					ce[0]=i-1;
					DFT.addGateComponent(new SpecialGate(numberOfQubits,
						j,
						ParseXML.parseQubitString(""),
						ce,new Complex(1.0,0.0),new Complex(0.0,0.0),new Complex(0.0,0.0),
						new Complex((float)Math.cos(theta[j-i+1]),(float)Math.sin(theta[j-i+1])),1,
						new GateStyle(1,"T")));
				}
			}
		}
		DFT.addGateComponent(new Hadamard(numberOfQubits,1));
		
// GC and QZ are replaced before this call; the ground state then puts amplitude 1 on |0…0>.
SZ.initnext();
Simulation.QZ.doGroundState();
SZ.notifyObservers();
}
	if (e.getActionCommand()=="Abort"){setVisible(false);}	
}}
