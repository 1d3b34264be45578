/*
 * Applies a Toffoli gate to a state vector in place: two amplitudes whose indices differ only in
 * the target qubit are swapped when both control qubits are 1. Qubits are numbered from 1, and
 * qubit k is bit n-k of an index, so qubit 1 is the most significant bit. settoQubits remaps the
 * three stored indices, and applyTo, draw, getUsedQubits and the string forms all read them.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Graphics;

/**
 * This is an Implementation of the CCNOT-Gate
 *
 */
public class CCNot extends  Gate {
	private int targetqubit;
	private int controlbit1;
	private int controlbit2;

public CCNot(int numberOfQubits, int qubit, int controlbit1, int controlbit2) {
	super("CCNot");
	this.numberOfQubits=numberOfQubits;
	this.targetqubit=qubit;
	this.controlbit1=controlbit1;
	this.controlbit2=controlbit2;
}

public void applyTo(QuantumRegister QZ) {
	int z,s ,uebergsp, finblock, inblock;
	double hilfreal, hilfimag;

	uebergsp=targetqubit; // Uebergangspegel
	// Bit weight of the target qubit, which is also the distance between an index and its partner;
	// for 3 qubits and target 2 it is 2.
	finblock=(int)Math.pow(2.0, numberOfQubits-uebergsp);  //Groesse des Finalblocks
	// Counts the settings of the qubits above the target, while z counts those below it, so the
	// two loops visit half of all indices, each once.
	inblock=(int)Math.pow(2.0, uebergsp-1);  //Anzahl der Bloecke
	z=(int)Math.pow(2.0, numberOfQubits-uebergsp); //Zaehler des Untersystems
	uebergsp=numberOfQubits-uebergsp+1; //Hilfsvariable fuer die Berechnung von s

	for (int i=0; i< inblock; i++)
		for (int j=0; j< z; j++) {
			// Places i above the target bit and j below it, which leaves the target bit 0; for 3
			// qubits and target 2 this gives 0, 1, 4, 5, with partners 2, 3, 6, 7.
			s=(i << uebergsp) + j;
			int cb1, cb2;
			// Shifting by n minus the qubit number moves that qubit's bit to the lowest place,
			// where modulo 2 reads it.
			cb1=(s >> (numberOfQubits - controlbit1) );
			cb1=cb1%2;
			cb2=(s >> (numberOfQubits - controlbit2) );
			cb2=cb2%2;
			if (cb1==1 && cb2==1) { //Abfrage ob beide Kontrollbits=1
				int swap1, swap2;
				swap1=s;
				swap2=s+finblock;
				//Tauschen
				hilfreal=QZ.amplitude[swap1].re;
				hilfimag=QZ.amplitude[swap1].im;
				QZ.amplitude[swap1].re=QZ.amplitude[swap2].re;
				QZ.amplitude[swap1].im=QZ.amplitude[swap2].im;
				QZ.amplitude[swap2].re=hilfreal;
				QZ.amplitude[swap2].im=hilfimag;
			}
		}
};


@Override
public void draw(Graphics g, int xposition, int[] yqbitsinvolved) {
	g.drawArc(xposition-5, yqbitsinvolved[targetqubit]-5,10,10, 0, 360);      //Target = Dingsymbol
	g.drawLine(xposition, yqbitsinvolved[targetqubit]-5, xposition, yqbitsinvolved[targetqubit]+5);
	g.fillArc(xposition-3,yqbitsinvolved[controlbit1]-3,6,6,0,360);            //Kontrollpunkt
	g.drawLine(xposition,yqbitsinvolved[targetqubit],xposition,yqbitsinvolved[controlbit1]);
	g.fillArc(xposition-3,yqbitsinvolved[controlbit2]-3,6,6,0,360);            //Kontrollpunkt
	g.drawLine(xposition,yqbitsinvolved[controlbit2],xposition,yqbitsinvolved[controlbit1]);
}

@Override
public void getUsedQubits(boolean[] usedqubits) {
	usedqubits[targetqubit]=true;
	usedqubits[controlbit1]=true;
	usedqubits[controlbit2]=true;
}

@Override
public void settoQubits(int[] qubits) {
	// Each index becomes the entry of qubits at that index, so calling this twice applies the
	// mapping twice.
	targetqubit=qubits[targetqubit];
	controlbit1=qubits[controlbit1];
	controlbit2=qubits[controlbit2];
}


@Override
public String toLaTeXString() {
	StringBuffer bf=new StringBuffer("\\multCNOT[");
	bf.append(controlbit1);
	bf.append(", ");
	bf.append(controlbit2);
	bf.append("](");
	bf.append(targetqubit);
	bf.append(", ");
	bf.append(numberOfQubits);
	bf.append(")");
	return bf.toString();
}

@Override
public String toString() {
	StringBuffer bf=new StringBuffer("CCNot ");
	bf.append(targetqubit);
	bf.append(" ");
	bf.append(controlbit1);
	bf.append(" ");
	bf.append(controlbit2);
	return bf.toString();
}

@Override
public String toXMLString() {
	StringBuffer bf=new StringBuffer("<CCNot targetqubit=\"");
	bf.append(targetqubit);
	bf.append("\" controlqubit1=\"");
	bf.append(controlbit1);
	bf.append("\" controlqubit2=\"");
	bf.append(controlbit2);
	bf.append("\"/>");
	return bf.toString();
}

}
